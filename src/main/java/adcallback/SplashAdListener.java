package adcallback;

/** A shown splash ad: it ends by time-over, skip or error. */
public interface SplashAdListener {
    void onAdShow();

    void onAdClicked();

    void onAdTimeOver();

    /**
     * An error ends the ad too, like time-over and skip.
     */
    void onError(String message);

    void onAdSkip();
}
