package util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on a background pool or on the main thread.
 */
public final class ThreadUtils {

    /**
     * A cached pool: threads grow with demand, and idle ones end after a minute.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }

    public static void runInBackground(Runnable task) {
        execute(task);
    }

    public static void post(Runnable runnable) {
        // Always queued, even when called from the main thread.
        MAIN.post(runnable);
    }

    /** Runs at once on the main thread, else posts there. */
    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable finishes before this returns; on other threads it runs
        // later.
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else post(runnable);
    }
}
