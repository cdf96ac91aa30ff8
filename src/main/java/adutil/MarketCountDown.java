package adutil;

import android.os.Handler;
import android.os.Looper;

/**
 * The wait for an install that a download task started: when no install has ended it after
 * SECONDS, an app market took the install over (the market's package earns nothing).
 */
public final class MarketCountDown {
    public static final int SECONDS = 120;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish;

    public interface OnFinishListener {
        void onFinish();
    }

    /** Starts counting. */
    public MarketCountDown(String name, OnFinishListener listener) {
        // One Runnable is kept, because removeCallbacks matches only the same instance.
        finish = listener::onFinish;
        restart();
    }

    public void restart() {
        // Removing first keeps a single pending finish, so a restart moves the end a full SECONDS
        // later instead of firing twice.
        handler.removeCallbacks(finish);
        handler.postDelayed(finish, SECONDS * 1000L);
    }
}
