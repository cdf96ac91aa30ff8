package adcommon;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.meltezo.adsdkgroup.model.task.ApkInfo;

/** Reads a package file's app name and icon; null when the file is not a readable package. */
public final class ApkParser {

    private ApkParser() {
    }

    public static ApkInfo parse(String path, Context context) {
        if (path == null) return null;
        PackageManager manager = context.getPackageManager();
        PackageInfo info = manager.getPackageArchiveInfo(path, 0);
        if (info == null || info.applicationInfo == null) return null;
        ApplicationInfo app = info.applicationInfo;
        // Archive info may carry no source path, and loadLabel and loadIcon read the package's
        // resources through these fields, so both are pointed at the file first.
        app.sourceDir = path;
        app.publicSourceDir = path;
        ApkInfo apk = new ApkInfo();
        apk.appName = String.valueOf(app.loadLabel(manager));
        apk.appIcon = app.loadIcon(manager);
        return apk;
    }
}
