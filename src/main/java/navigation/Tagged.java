package navigation;

/**
 * A page that the navigator finds by its tag.
 */
public interface Tagged {
    /**
     * The key the navigator finds this page by.
     */
    String getPageTag();
}
