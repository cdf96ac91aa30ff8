package util;

/**
 * Work handed to ThreadUtils to run off the main thread.
 */
public abstract class Task implements Runnable {
}
