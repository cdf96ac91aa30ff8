package drawloader;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import callback.AdCallback;

/**
 * Placeholder for this loader, which is not written yet: every request fails, so the position's
 * next ad is tried.
 */
public final class DrawAdLoader {
    private static final DrawAdLoader INSTANCE = new DrawAdLoader();

    public static DrawAdLoader getInstance() {
        return INSTANCE;
    }

    public void loadAd(BaseAdRequestConfig config, AdCallback callback) {
        if (callback != null) {
            callback.onAdFail("adType " + config.getAdType() + ": DrawAdLoader is not available");
        }
    }
}
