package adutil;

import android.app.Activity;

import java.io.File;

import download.AppUtils;
import download.DownloadManager;

/** The download tasks' app calls: download.AppUtils's checks, and the install of a package file. */
public final class ApkUtils {

    private ApkUtils() {
    }

    public static boolean isInstalled(String packageName) {
        return AppUtils.isInstalled(packageName);
    }

    public static boolean openApp(String packageName) {
        return AppUtils.openApp(packageName);
    }

    /** Opens the system installer on the package file. */
    public static void install(String path, Activity activity) {
        // The path is wrapped in a File as it is; nothing here checks that the file exists.
        DownloadManager.getInstance().install(new File(path));
    }
}
