package common;

/**
 * A call back with no value, such as "the invite code is bound" or "logged out".
 */
public interface Action {
    /**
     * It takes and returns nothing; the caller only learns that the event happened.
     */
    void run();
}
