package navigation;

/**
 * A page that FragmentManager2 shows in a container: both fragment families (com.android.base.controller
 * and com.mivono.base.ui) implement it, each with its own names; the defaults fill the other family's.
 */
public interface Navigator extends Tagged {

    /**
     * By default the tag is the class's full name, so two open pages of one class carry the same
     * tag.
     */
    default String getNavigatorTag() { return getClass().getName(); }

    /**
     * Tagged's name for the same value, so both lookups agree.
     */
    @Override default String getPageTag() { return getNavigatorTag(); }

    /**
     * 0 is not a layout resource id.
     */
    default int layoutId() { return 0; }

    void onInit();

    /** @return true when the page consumed Back. */
    boolean onBackPressed();

    Navigator onOpen();

    Navigator onClose();

    Navigator close();

    default Navigator withUniqueTag() { return this; }

    /**
     * Falls through to withUniqueTag, which by default returns this page with its tag unchanged.
     */
    default Navigator withGeneratedTag() { return withUniqueTag(); }

    default void onReset() {}

    default void onEnter() {}

    default void dismissKeyboard() {}

    default void checkActivity() {}

    interface OnOpenListener {
        void onOpened();
    }

    interface OnCloseListener {
        void onClosed(CloseResult result);
    }

    /** What a closed page hands back to its OnCloseListener. */
    class CloseResult {
        private static final CloseResult EMPTY = new CloseResult();

        public static CloseResult empty() { return EMPTY; }

        /**
         * Both factories return the one shared empty result.
         */
        public static CloseResult defaultResult() { return EMPTY; }
    }
}
