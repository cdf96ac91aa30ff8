package config;

import android.content.res.Resources;

import com.android.base.application.BaseApp;
import com.bravatro.duoduohuayuan.R;

/**
 * The product's ids on the game server (res/values/product.xml) and its product name.
 */
public final class ProductConfig {

    /**
     * It holds no state; every getter reads the app's resources on each call.
     */
    private static final ProductConfig INSTANCE = new ProductConfig();

    private ProductConfig() {
    }

    public static ProductConfig getInstance() {
        return INSTANCE;
    }

    public static ProductConfig instance() {
        return INSTANCE;
    }

    public int getAppId() {
        // app_id and pkg_id are integer resources; the other ids are strings.
        return resources().getInteger(R.integer.app_id);
    }

    /**
     * appId, pkgId and instance repeat getAppId, getPkgId and getInstance.
     */
    public int appId() {
        return getAppId();
    }

    public int getPkgId() {
        return resources().getInteger(R.integer.pkg_id);
    }

    public int pkgId() {
        return getPkgId();
    }

    public String getProduct() {
        return resources().getString(R.string.app_eng_name);
    }

    /** The company that makes the product, shown on the about page. */
    public String getCompanyName() {
        return resources().getString(R.string.company_name);
    }

    /** The ad networks' app ids for this app, and the ad SDK's key of the novel reader. */
    public String getGdtAppId() {
        return resources().getString(R.string.gdt_app_id);
    }

    public String getKsAppId() {
        return resources().getString(R.string.ks_app_id);
    }

    public String getTtAppId() {
        return resources().getString(R.string.tt_app_id);
    }

    public String getNovelAppKey() {
        return resources().getString(R.string.novel_app_key);
    }

    /** The channel the ad SDK reports: the store channel. */
    public String getChannelId() {
        return resources().getString(R.string.channel);
    }

    private static Resources resources() {
        return BaseApp.instance().getResources();
    }
}
