package drawloader;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdDataTTTemplate;

import callback.AdCallback;

/** Pangle's (穿山甲) draw video templates (type 1021), played in their container. */
public final class DrawAdLoader {
    private static final DrawAdLoader INSTANCE = new DrawAdLoader();

    public static DrawAdLoader getInstance() {
        return INSTANCE;
    }

    public void loadAd(BaseAdRequestConfig config, AdCallback callback) {
        // No activity is given, as in AdLoaderFacade's non-Activity forms; the loader reports
        // through the callback.
        new CAdDataTTTemplate(null, config, callback, CAdDataTTTemplate.DRAW);
    }
}
