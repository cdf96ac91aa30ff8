package download;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.android.base.application.BaseApp;

/** Opening other apps: installed ones, and deep links into them. */
public final class AppUtils {

    private AppUtils() {
    }

    private static Context context() {
        return BaseApp.instance();
    }

    public static boolean isInstalled(String packageName) {
        // A null name counts as not installed.
        if (packageName == null) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not there; flags 0
            // ask for nothing extra.
            context().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** @return whether the app is installed and was started. */
    public static boolean openApp(String packageName) {
        Intent intent = packageName == null ? null : context().getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        // NEW_TASK is needed because the application context, not an activity, starts it.
        context().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    /** @return whether an app (the given package's, when named) takes the link and was started. */
    public static boolean openDeepLink(String packageName, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // An empty name lets any app take the link.
        if (packageName != null && !packageName.isEmpty()) {
            intent.setPackage(packageName);
        }
        // This is checked first, since startActivity throws when no app takes the intent.
        if (intent.resolveActivity(context().getPackageManager()) == null) {
            return false;
        }
        context().startActivity(intent);
        return true;
    }
}
