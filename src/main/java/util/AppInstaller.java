package util;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.android.base.application.BaseApp;

/**
 * Whether an app is installed on this device, and starting it.
 */
public final class AppInstaller {

    private AppInstaller() {
    }

    public static boolean isInstalled(String pkgName) {
        // A null or empty name counts as not installed, without asking the package manager.
        if (pkgName == null || pkgName.isEmpty()) {
            return false;
        }
        try {
            // Flags 0: only the package's presence matters.
            BaseApp.instance().getPackageManager().getPackageInfo(pkgName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void launch(String pkgName) {
        Intent intent = BaseApp.instance().getPackageManager().getLaunchIntentForPackage(pkgName);
        // With no launch intent (not installed, or no launcher activity), nothing happens.
        if (intent != null) {
            // Started from a non-activity context, which needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApp.instance().startActivity(intent);
        }
    }
}
