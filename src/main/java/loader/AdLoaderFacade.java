package loader;

import android.app.Activity;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdDataTTNative;
import com.meltezo.adsdkgroup.model.CAdDataTTTemplate;
import com.meltezo.adsdkgroup.model.splash.CAdDataTTSplash;
import com.meltezo.adsdkgroup.model.video.CAdVideoTTFull;
import com.meltezo.adsdkgroup.model.video.CAdVideoTTReward;

import callback.AdCallback;

/**
 * Pangle's (穿山甲) loaders for the types the router sends here: full-screen video (1004, 1016),
 * template reward video (1005, 1029, 1017), splash (1001), feed templates (1005, 1017) and native
 * feed ads (1002, 1014). The "Activity" forms load for the given screen, the others with the app's
 * context.
 */
public final class AdLoaderFacade {
    private static final AdLoaderFacade INSTANCE = new AdLoaderFacade();

    public static AdLoaderFacade getInstance() {
        return INSTANCE;
    }

    public void loadVideo(BaseAdRequestConfig config, AdCallback callback) {
        // Each loader starts on creation and reports through the callback; the object is not kept
        // here.
        new CAdVideoTTFull(config, callback);
    }

    public void loadTemplateVideo(BaseAdRequestConfig config, AdCallback callback) {
        new CAdVideoTTReward(null, config, callback);
    }

    public void loadActivityTemplateVideo(Activity activity, BaseAdRequestConfig config, AdCallback callback) {
        new CAdVideoTTReward(activity, config, callback);
    }

    public void loadSplash(BaseAdRequestConfig config, AdCallback callback) {
        new CAdDataTTSplash(config, callback);
    }

    public void loadTemplateAd(BaseAdRequestConfig config, AdCallback callback) {
        // TEMPLATE here and DRAW in DrawAdLoader pick the kind of template ad from the same class.
        new CAdDataTTTemplate(null, config, callback, CAdDataTTTemplate.TEMPLATE);
    }

    public void loadActivityTemplateAd(Activity activity, BaseAdRequestConfig config, AdCallback callback) {
        new CAdDataTTTemplate(activity, config, callback, CAdDataTTTemplate.TEMPLATE);
    }

    public void loadActivityNativeAd(Activity activity, BaseAdRequestConfig config, AdCallback callback) {
        new CAdDataTTNative(activity, config, callback);
    }

    public void loadNativeAd(BaseAdRequestConfig config, AdCallback callback) {
        new CAdDataTTNative(null, config, callback);
    }
}
