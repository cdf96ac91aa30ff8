package templateloader;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import callback.AdCallback;

/**
 * Placeholder for this loader, which is not written yet: every request fails, so the position's
 * next ad is tried.
 */
public final class TemplateAdLoader {
    private static final TemplateAdLoader INSTANCE = new TemplateAdLoader();

    public static TemplateAdLoader getInstance() {
        return INSTANCE;
    }

    public void loadAd(BaseAdRequestConfig config, AdCallback callback) {
        if (callback != null) {
            callback.onAdFail("adType " + config.getAdType() + ": TemplateAdLoader is not available");
        }
    }
}
