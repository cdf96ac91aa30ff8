package callback;

/**
 * Hands back one value; a Java interface so that Kotlin passes lambdas and overrides with T or T?.
 */
public interface Callback<T> {
    /**
     * t may be null when an implementation declares T as nullable.
     */
    void back(T t);
}
