package templateloader;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdDataGdtNative;

import callback.AdCallback;

/** GDT's (广点通) native ads (type 1011), drawn by the app's native renderer. */
public final class TemplateAdLoader {
    /**
     * One shared instance, built when the class loads.
     */
    private static final TemplateAdLoader INSTANCE = new TemplateAdLoader();

    public static TemplateAdLoader getInstance() {
        return INSTANCE;
    }

    public void loadAd(BaseAdRequestConfig config, AdCallback callback) {
        // The new object is not kept; everything after this goes through the callback.
        new CAdDataGdtNative(config, callback);
    }
}
