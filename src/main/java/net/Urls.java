package net;

import com.android.base.application.BaseApp;
import com.bravatro.duoduohuayuan.R;

/**
 * The server addresses for the current API environment. The hosts are settings
 * (res/values/settings.xml); "production" uses api_host, every other environment api_test_host.
 */
public final class Urls {

    /**
     * Set the environment before the first ApiServiceManager call, because that call fixes the
     * host for the life of the process.
     */
    private static String env = "production";

    private Urls() {
    }

    public static void setEnv(String env) {
        Urls.env = env;
    }

    public static String env() {
        return env;
    }

    public static boolean isDebugHost() {
        // "preview" is neither production nor debug. For example, "test" is a debug host and
        // "preview" is not.
        return !"production".equals(env) && !isPreview();
    }

    public static boolean isPreview() {
        return "preview".equals(env);
    }

    public static String host() {
        return "production".equals(env) ? setting(R.string.api_host) : testHost();
    }

    public static String testHost() {
        return setting(R.string.api_test_host);
    }

    /** Base of the H5 pages; page names are appended to it. */
    public static String baseUrl() {
        // No separator is added, so host() must end in "/".
        return host() + "h5/";
    }

    public static String sensorsUrl() {
        return host() + "sa";
    }

    public static String apiLeadingApp() {
        return baseUrl() + "leadApp.html";
    }

    private static String setting(int id) {
        return BaseApp.instance().getString(id);
    }
}
