package device;

import android.provider.Settings;

import com.android.base.application.BaseApp;
import com.android.base.helper.Pref;
import com.bravatro.duoduohuayuan.R;

import java.util.UUID;

/**
 * This device's identity as the server and the ad and analytics calls see it, read once.
 */
public final class DeviceInfo2 {

    /** ANDROID_ID, or where the device has none, an id made once for this install. */
    public static String deviceId = deviceId();
    /** Apps may not read the IMEI since Android 10; the device id stands for it. */
    public static String imei = deviceId;
    /** The store channel this package was published through (res/values/product.xml). */
    public static String channel = BaseApp.instance().getString(R.string.channel);
    /** Android answers every app with this address since Android 6. */
    public static String mac = "02:00:00:00:00:00";
    public static String appVersion = "1.0.0";

    private DeviceInfo2() {
    }

    /**
     * This runs once, at class load; imei copies the field afterwards, so the order of the fields
     * matters.
     */
    private static String deviceId() {
        String id = Settings.Secure.getString(BaseApp.instance().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Some devices give no ANDROID_ID; the saved install id comes next.
        if (id == null) {
            id = Pref.getString("install_id");
        }
        if (id == null) {
            // The id is made once and saved, so later runs read the same one.
            id = UUID.randomUUID().toString();
            Pref.editor().putString("install_id", id).apply();
        }
        return id;
    }
}
