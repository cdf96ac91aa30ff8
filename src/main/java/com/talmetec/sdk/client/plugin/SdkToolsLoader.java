/*
 * Decides whether the SDK should run against a locally installed tools or demo package instead of
 * its own plugin, and builds a class loader over that package's APK. isUseSdkTools checks the
 * tools package and, when its flag is false, falls back to the demo package through isRunDemo. A
 * package counts only if its resources load, its signature matches the host app's, and it defines
 * the bool flag. The matching package's name and APK path go into static fields, so isUseSdkTools
 * must run before createDexClassLoader or getSourceDir.
 */
package com.talmetec.sdk.client.plugin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.talmetec.sdk.common.log.ClientLogger;

import dalvik.system.DexClassLoader;

public class SdkToolsLoader {
    public static String toolsPackage = "com.talmetec.sdk.tools";
    public static String demoPackage = "com.adsdk.demo";
    /**
     * Written by whichever check passes its signature test; isRunDemo can overwrite values the
     * tools check stored.
     */
    public static String packageSourceDir;
    public static String packageName;
    public static String extraInfo;

    public static boolean isUseSdkTools(Context context) {
        boolean isReturn = false;
        try {
            // Resources serve as the installation probe: getResourcesForApplication fails for a
            // missing package, and getToolsResources turns that failure into null.
            Resources resources = SdkToolsLoader.getToolsResources(context, toolsPackage);
            if (resources != null) {
                PackageInfo packageInfo = SdkToolsLoader.getPackageInfoQuietly(context, toolsPackage);
                // 只加载与本应用同一签名的工具包
                if (packageInfo != null && context.getPackageManager().checkSignatures(context.getPackageName(), toolsPackage) == PackageManager.SIGNATURE_MATCH) {
                    packageName = packageInfo.packageName;
                    packageSourceDir = packageInfo.applicationInfo.sourceDir;
                    // getIdentifier returns 0 for a missing flag, leaving the result false.
                    // Example: a tools flag of false plus a matching demo with is_run_demo true
                    // gives true, and packageSourceDir then holds the demo APK path.
                    int flagId = resources.getIdentifier("is_open_dex_debug", "bool", toolsPackage);
                    if (flagId > 0) {
                        isReturn = resources.getBoolean(flagId);
                        if (isReturn) {
                            ClientLogger.i("SdkToolsLoader", "run tools ----");
                        } else {
                            isReturn = SdkToolsLoader.isRunDemo(context);
                            ClientLogger.i("SdkToolsLoader", "run demo ----");
                        }
                    }
                }
            }
        } catch (Exception e) {
            ClientLogger.i("SdkToolsLoader", "checkUseTools Exception = " + e.getMessage());
        }
        ClientLogger.i("SdkToolsLoader", "checkUseTools isReturn = " + isReturn);
        return isReturn;
    }

    public static boolean isRunDemo(Context context) {
        try {
            Resources resources = SdkToolsLoader.getToolsResources(context, demoPackage);
            if (resources != null) {
                PackageInfo packageInfo = SdkToolsLoader.getPackageInfoQuietly(context, demoPackage);
                if (packageInfo != null && context.getPackageManager().checkSignatures(context.getPackageName(), demoPackage) == PackageManager.SIGNATURE_MATCH) {
                    // Overwrites the stored values once the signature matches, even if the flag
                    // lookup below then fails.
                    packageName = packageInfo.packageName;
                    packageSourceDir = packageInfo.applicationInfo.sourceDir;
                    int flagId = resources.getIdentifier("is_run_demo", "bool", demoPackage);
                    if (flagId > 0) {
                        return resources.getBoolean(flagId);
                    }
                }
            }
        } catch (Exception e) {
            ClientLogger.i("SdkToolsLoader", "checkUseDome Exception = " + e.getMessage());
        }
        return false;
    }


    public static DexClassLoader createDexClassLoader(Context context, String dexOutputDir) {
        DexClassLoader dexClassLoader = null;
        try {
            ClientLogger.i("SdkToolsLoader", "getDexClassLoader -- packageCodePath = " + packageSourceDir);
            // Uses packageSourceDir from the last passing check. An exception is logged and yields
            // null; loadDebugPlugin then skips library setup.
            dexClassLoader = new DexClassLoader(packageSourceDir,
                    dexOutputDir,
                    null,
                    SdkToolsLoader.class.getClassLoader());
            ClientLogger.i("SdkToolsLoader", " ToolsOrDemo dexClassLoader get success ");
        } catch (Exception e) {
            e.printStackTrace();
            ClientLogger.i("SdkToolsLoader", "ToolsOrDemo dexClassLoader = " + e.getMessage());
        }
        return dexClassLoader;
    }

    public static PackageInfo getPackageInfoQuietly(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            // Any lookup failure, including a package that is not installed, becomes null.
            packageInfo = getPackageInfo(context, packageName, PackageManager.GET_ACTIVITIES | PackageManager.GET_META_DATA);
        } catch (Exception ex) {
        }
        return packageInfo;
    }

    public static Resources getToolsResources(Context context, String packageName) {
        Resources resources = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            resources = packageManager.getResourcesForApplication(packageName);
        } catch (Exception ex) {
        }
        return resources;
    }

    public static PackageInfo getPackageInfo(Context context, String packageName, int flags) throws Exception {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (Exception e) {
            // Rethrows unchanged; callers that want no exception use getPackageInfoQuietly.
            throw e;
        }
        return packageInfo;
    }


    public static String getSourceDir() {
        return packageSourceDir;
    }

}
