package com.meltezo.adsdkgroup.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltezo.adsdkgroup.service.AppActivateService;

import app.AppItem;

import java.util.ArrayList;
import java.util.List;

import utils.ListUtils;
import util.StringUtil;

/**
 * Tracks ad items waiting for an app install; the list is static, so every receiver instance and
 * caller shares one registry for the whole process.
 */
public class ReceiverApps extends BroadcastReceiver {

    public static List<AppItem> apps = new ArrayList<>();

    /**
     * Refuses duplicates by equals, so one item is never queued twice; returns false when it was
     * already present.
     */
    public static boolean addApp(AppItem app) {
        if (apps.contains(app)) return false;
        return apps.add(app);
    }

    public static boolean removeApp(AppItem app) {
        return apps.remove(app);
    }

    /**
     * 找到对应的下载Item然后执行拉活
     *
     * @param pkgName 安装应用成功之后的包名
     */
    public final AppItem findApp(String pkgName) {
        // Null or empty registry yields null, which onReceive treats as "nothing to do".
        if (ListUtils.isEmpty(apps)) return null;

        for (AppItem appItem : apps) {
            if (StringUtil.isEqual(appItem.packageName(), pkgName)) {
                return appItem;
            }
        }

        // No item waits for this package (an item with no package name never matches): another
        // app's install takes and credits nothing.
        return null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Only added and replaced packages are handled; any other action falls through the switch
        // and does nothing.
        switch (intent.getAction()) {
            case Intent.ACTION_PACKAGE_ADDED:
            case Intent.ACTION_PACKAGE_REPLACED:
                String pkgName = intent.getData().getSchemeSpecificPart();
                AppItem app = findApp(pkgName);
                if (app != null) {
                    // A known package name must match the installed one exactly before activation.
                    if (StringUtil.isNotEmpty(app.packageName()) && !StringUtil.isEqual(app.packageName(), "get_no_package_name")) {
                        if (StringUtil.isEqual(app.packageName(), pkgName)) {
                            if (app.hasAward()) {
                                AppActivateService.activate(app);
                            }
                        }
                    } else { // 没有包名时，使用安装完成的包名
                        app.setPackageName(pkgName);
                        if (app.hasAward()) {
                            AppActivateService.activate(app);
                        }
                    }
                    // The item leaves the list, so a second broadcast for the package credits nothing.
                    app.onInstalled();           // 安装完成
                    ReceiverApps.removeApp(app); // 从广播接收列表中移除
                }
                break;
        }
    }
}
