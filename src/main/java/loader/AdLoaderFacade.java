package loader;

import android.app.Activity;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import callback.AdCallback;

/**
 * Placeholder for the loaders of one network's video, template, native and splash ads, which are
 * not written yet: every request fails, so the position's next ad is tried.
 */
public final class AdLoaderFacade {
    private static final AdLoaderFacade INSTANCE = new AdLoaderFacade();

    public static AdLoaderFacade getInstance() {
        return INSTANCE;
    }

    private static void refuse(BaseAdRequestConfig config, AdCallback callback) {
        if (callback != null) {
            callback.onAdFail("adType " + config.getAdType() + ": AdLoaderFacade is not available");
        }
    }

    public void loadVideo(BaseAdRequestConfig config, AdCallback callback) {
        refuse(config, callback);
    }

    public void loadTemplateVideo(BaseAdRequestConfig config, AdCallback callback) {
        refuse(config, callback);
    }

    public void loadActivityTemplateVideo(Activity activity, BaseAdRequestConfig config, AdCallback callback) {
        refuse(config, callback);
    }

    public void loadSplash(BaseAdRequestConfig config, AdCallback callback) {
        refuse(config, callback);
    }

    public void loadTemplateAd(BaseAdRequestConfig config, AdCallback callback) {
        refuse(config, callback);
    }

    public void loadActivityTemplateAd(Activity activity, BaseAdRequestConfig config, AdCallback callback) {
        refuse(config, callback);
    }

    public void loadActivityNativeAd(Activity activity, BaseAdRequestConfig config, AdCallback callback) {
        refuse(config, callback);
    }

    public void loadNativeAd(BaseAdRequestConfig config, AdCallback callback) {
        refuse(config, callback);
    }
}
