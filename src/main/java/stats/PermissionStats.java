package stats;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

import com.android.base.application.BaseApp;

/**
 * The usage-access permission that the download tasks need to see how long an app was tried:
 * whether it is missing, and the system page that grants it.
 */
public final class PermissionStats {

    private PermissionStats() {
    }

    public static boolean needsPermission() {
        Context context = BaseApp.instance();
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Only MODE_ALLOWED counts as granted; the default and ignored modes still need the
        // permission.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                != AppOpsManager.MODE_ALLOWED;
    }

    /** Opens the system's usage-access page. */
    public static void onOpenButtonClick() {
        // The start comes from a non-activity context, which needs FLAG_ACTIVITY_NEW_TASK.
        BaseApp.instance().startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
