/*
 * Locates, copies and loads the ad plugin jar through a DexClassLoader and hands out the resulting
 * AdPlugin. The singleton constructor drives startup: it resolves homeDir and the base paths, then
 * either prepares a tools package found by SdkToolsLoader or runs updatePlugin. updatePlugin may
 * switch to a versioned subdirectory, checks native libraries against the device ABI and calls
 * loadPlugin. Load failures call rollbackPlugin, which resets the stored version to sdkVersion,
 * clears homeDir and loads again, bounded by initRetryCount and maxRetryTimes. Callers read the
 * result through getAdPlugin, and reloadPlugin can swap in another plugin whose init runs on the
 * main thread.
 */
package com.talmetec.sdk.client.plugin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bravatro.duoduohuayuan.R;
import com.talmetec.sdk.client.SdkConfiguration;
import com.talmetec.sdk.client.config.ClientGlobalConfig;
import com.talmetec.sdk.client.plugin.interfaces.AdPlugin;
import com.talmetec.sdk.client.plugin.interfaces.AdPluginDefaultImpl;
import com.talmetec.sdk.client.report.ReportManager;
import com.talmetec.sdk.client.update.UpdateCallback;
import com.talmetec.sdk.client.update.UpdateManager;
import com.talmetec.sdk.common.log.ClientLogger;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicInteger;

public class AdPluginLoader {
    /**
     * Set on every getInstance call before InstanceHolder is first touched. The constructor runs
     * during InstanceHolder's class initialization and reads both. Later calls replace them
     * without rebuilding the singleton.
     */
    public static Context appContext;

    public static SdkConfiguration sdkConfiguration;

    // 广告插件运行时jar的路径
    public String pluginJarPath;

    // 广告插件运行时，存放Dex的路径
    public File dexOutputDir;
    /**
     * The plugin handed out by getAdPlugin; reloadPlugin replaces it from a Runnable on the main
     * thread, so reads and writes cross threads.
     */
    public volatile AdPlugin adPlugin;
    /**
     * Instance created by reflection in loadPlugin or getAdPlugin, kept apart from adPlugin so
     * reloadPlugin can fall back to it when a swapped-in plugin throws during init.
     */
    public volatile AdPlugin dexAdPlugin;
    /**
     * Assigned before loadClass runs, so it stays non-null after a failed load. getAdPlugin then
     * reports errorCode and lastException rather than a missing class loader.
     */
    public volatile DexClassLoader dexClassLoader;
    public static String adPluginClassName = "com.talmetec.sdk.facade.AdPluginImpl";
    /**
     * Bounds three loops: asset copy attempts, native library extraction attempts, and rollback
     * retries in loadPlugin.
     */
    public static int maxRetryTimes = 2;
    /**
     * Counts rollbacks started by loadPlugin; reset only by a successful load.
     */
    public AtomicInteger initRetryCount = new AtomicInteger(0);
    public Throwable lastException = null;
    /**
     * 0 after a successful reflective load; each catch branch stores its own code, which
     * loadPlugin also sends as the report id.
     */
    public int errorCode = 0;
    public boolean pluginMode = true;
    public String cpuAbi;
    /**
     * True when SdkToolsLoader found a signature-matching tools or demo package with its flag set;
     * switches both startup and getAdPlugin to the tools path.
     */
    public boolean useSdkTools = false;
    // 客户端sdk版本号
    public int sdkVersion;
    // sdk插件版本号
    public int pluginVersion;
    /**
     * Home for the current sdkVersion: the base jar and dex directory sit directly under it,
     * versioned jars under numbered subdirectories.
     */
    public File homeDir;

    // 对于外部进程异常回滚插件用
    public void autoRollbackPlugin() {
        ClientLogger.clientLog("PLG", "externalAutoRollbackPlugin enter  ");
        String fileName = ClientGlobalConfig.getInstance().getRunPluginFileName();
        File destDir = ClientGlobalConfig.getInstance().getPluginHomeDirWithSdkVersion(appContext);
        File pluginJarFile = new File(destDir, fileName);
        try {
            File dexOutputDir = new File(pluginJarFile.getParent(), "dex");
            if (!dexOutputDir.exists()) {
                dexOutputDir.mkdirs();
            }
            // Builds a separate class loader over the base jar, not stored in the dexClassLoader
            // field, and assigns adPlugin at once. reloadPlugin then extracts its native libraries
            // and runs init on the main thread.
            DexClassLoader dexClassLoader = new DexClassLoader(pluginJarFile.getPath(), dexOutputDir.getAbsolutePath(), null, AdPluginLoader.class.getClassLoader());
            Class clzz = dexClassLoader.loadClass(adPluginClassName);
            adPlugin = (AdPlugin) clzz.getDeclaredMethod("getInstance").invoke(clzz);//实例化对象
            reloadPlugin(pluginJarFile, adPlugin, 1);  //加载插件
            // Storing sdkVersion as the last plugin version makes needsUpdate return false on the
            // next startup, so the base jar is used. A failure anywhere above is only logged.
            UpdateManager.getDefault().saveLastPluginVersionCode(appContext, sdkVersion);
            pluginVersion = UpdateManager.getDefault().getLastPluginVersionCode(appContext);
            ClientLogger.i("PLG", "externalAutoRollbackPlugin pluginVersion = " + pluginVersion);
        } catch (Exception e) {
            ClientLogger.i("PLG", "externalAutoRollbackPlugin Exception = " + Log.getStackTraceString(e));
        }

    }

    public boolean hasClassLoader() {
        return dexClassLoader != null;
    }

    public DexClassLoader getDexClassLoader() {
        return dexClassLoader;
    }


    private AdPluginLoader() {
        ClientLogger.init(sdkConfiguration);
        // 上报与插件更新的地址来自设置
        ClientGlobalConfig.getInstance().reportUrl = appContext.getString(R.string.ad_plugin_report_url);
        ClientGlobalConfig.getInstance().fetchPluginUrl = appContext.getString(R.string.ad_plugin_update_url);
        if (!pluginMode) {
            return;
        }
        // Order matters: homeDir needs sdkVersion, and initPaths needs homeDir before updatePlugin
        // or loadDebugPlugin read the paths.
        sdkVersion = ClientGlobalConfig.getInstance().getSdkVersion();
        homeDir = ClientGlobalConfig.getInstance().getPluginHomeDirWithSdkVersion(appContext);
        initPaths();
        // 检查是否使用debug类库插件
        useSdkTools = SdkToolsLoader.isUseSdkTools(appContext);
        if (useSdkTools) {
            loadDebugPlugin();
        } else {
            ClientLogger.clientLog("PLG", "sdkVersion = %s", sdkVersion);
            updatePlugin();
            // The callback only logs the result. This class picks up new versions solely through
            // the stored version code read in needsUpdate.
            UpdateManager.getDefault().update(appContext, new UpdateCallback() {
                @Override
                public boolean callback(int code, Object arg) {
                    ClientLogger.i("PLG", "pluginUpdate --- code = " + code + " arg = " + arg);
                    return false;
                }
            });
        }
    }

    /****************
     * 单例实例化
     **************************/
    public static class InstanceHolder {
        /**
         * Created on first access to InstanceHolder; all loading in the constructor happens
         * synchronously on the calling thread.
         */
        public static AdPluginLoader instance = new AdPluginLoader();

        public static AdPluginLoader get() {
            return instance;
        }
    }

    /**
     * 获取单例
     */
    public static AdPluginLoader getInstance(Context context) {
        // Reuses whatever sdkConfiguration is already stored, which is null if no two-argument
        // call came first.
        return getInstance(context, sdkConfiguration);
    }

    public static AdPluginLoader getInstance(
            final Context context,
            SdkConfiguration configuration) {
        // Both statics are written before InstanceHolder.get(), so a first call's constructor sees
        // them.
        AdPluginLoader.appContext = context.getApplicationContext();
        AdPluginLoader.sdkConfiguration = configuration;
        return InstanceHolder.get();
    }


    /**
     * 初始化于插件相关的目录、文件
     */
    private void initPaths() {
        // Resets both paths to the base location under homeDir, undoing any versioned path chosen
        // by updatePlugin; rollbackPlugin relies on this reset.
        dexOutputDir = new File(homeDir, "dex");
        //创建存放 DEX 的目录 如果有了就不创建
        if (!dexOutputDir.exists()) {
            dexOutputDir.mkdirs();
        }
        // 保证dex目录可读写
        NativeLibHelper.checkFileReadWritable(appContext, dexOutputDir);
        // 广告插件文件名
        String pluginFileName = ClientGlobalConfig.getInstance().getRunPluginFileName();
        File destFile = new File(homeDir, pluginFileName);
        pluginJarPath = destFile.getAbsolutePath();
        // 获取cpu信息
        cpuAbi = NativeLibHelper.getReleaseCpuAbi(appContext, AdPluginLoader.class.getClassLoader());
    }

    /**
     * 开始更新插件到最新版
     */
    private void updatePlugin() {
        ClientLogger.clientLog("PLG", "try update plg");
        if (needsUpdate()) {
            // -1000 表示回滚
            if (pluginVersion == UpdateManager.ROLLBACK_VERSION) {
                // 进行回滚逻辑处理
                rollbackPlugin();
                ClientLogger.clientLog("PLG", "update end , reason rb");
                // Returning here skips validateSoDir and a second loadPlugin, because
                // rollbackPlugin has already loaded.
                return;
            } else {
                // 进行更新逻辑处理或新安装
                File pluginDir = new File(homeDir, pluginVersion + "");
                File pluginDexDir = new File(pluginDir, "dex");
                File pluginLibDir = new File(pluginDir, "lib");
                File pluginFile = new File(
                        pluginDir,
                        ClientGlobalConfig.getInstance().getRunPluginFileName());
                if (pluginFile.exists()) {
                    // Libraries are extracted only when the versioned lib directory is absent or
                    // empty.
                    if (!pluginLibDir.exists() || pluginLibDir.list().length <= 0) {
                        ClientLogger.i("PLG", "updatePluginLibDir = " + pluginLibDir + " no exists -- go release");
                        releaseSoLibs(pluginFile);
                    }
                    try {
                        // A failure here is reported as 198126 but does not stop the switch to the
                        // versioned jar below.
                        NativeLibHelper.deleteDirsContaining(homeDir, pluginVersion + "", sdkVersion + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        ClientLogger.clientLog("PLG", "update fail = %s", Log.getStackTraceString(e));
                        ReportManager.getDefault().startReport(appContext, 198126, e);
                    }
                    // dexOutputDir moves with the jar, so optimized dex output is kept per
                    // version.
                    pluginJarPath = pluginFile.getAbsolutePath();
                    dexOutputDir = pluginDexDir;
                }
            }
        }
        // 校验so目录与设备cpu架构是否匹配
        validateSoDir();
        loadPlugin();
    }

    // 判断是否需要更新当前插件版本
    private boolean needsUpdate() {
        pluginVersion = UpdateManager.getDefault().getLastPluginVersionCode(appContext);
        // pluginVersion is also stored as a side effect for updatePlugin. Example with sdkVersion
        // 10: stored 8 or 10 gives false; stored 12 or ROLLBACK_VERSION gives true.
        if (pluginVersion > sdkVersion || pluginVersion == UpdateManager.ROLLBACK_VERSION) {
            ClientLogger.clientLog("PLG", "check version：" + pluginVersion + " is update or rollback");
            // 需要更新
            return true;
        } else {
            ClientLogger.clientLog("PLG", "check version：" + pluginVersion + " no update");
            // 无需更新
            return false;
        }
    }


    /**
     * 加载插件
     */
    private void loadPlugin() {
        // The paths come from initPaths or updatePlugin; a null path is reported as 180072 with a
        // state snapshot.
        if (pluginJarPath != null && dexOutputDir != null) {
            ClientLogger.clientLog("PLG", "start init cl");
        } else {
            ClientLogger.clientLog("PLG", "pi path not found!");
            ReportManager.getDefault().startReport(appContext, 180072, getStateReport());
            return;
        }
        boolean result = copyPluginFile();//失败则上报并返回
        if (result) {
            try {
                // 使用 DexClassLoader 从插件jar中加载插件实现类
                dexClassLoader = new DexClassLoader(pluginJarPath,
                        dexOutputDir.getAbsolutePath(),
                        null,
                        this.getClass().getClassLoader());
                ClientLogger.i("PLG", "this.pluginJarPath = " + pluginJarPath + "  this.dexOutputDir = " + dexOutputDir);
                // The parent is this class's loader, so AdPlugin resolves to the same interface
                // class on both sides and the cast below holds.
                Class clzz = dexClassLoader.loadClass(adPluginClassName);
                // getInstance is static, so the argument passed to invoke is ignored.
                dexAdPlugin = (AdPlugin) clzz.getDeclaredMethod("getInstance").invoke(clzz);//实例化对象
                adPlugin = dexAdPlugin;
                // Success clears the error state and the retry counter, so a later failure gets
                // the full retry budget again.
                lastException = null;
                errorCode = 0;
                initRetryCount.set(0);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                lastException = e;
                errorCode = 198162;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                lastException = e;
                errorCode = 198144;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                lastException = e;
                errorCode = 198198;
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                lastException = e;
                errorCode = 198180;
            } catch (Throwable e) {
                lastException = e;
                errorCode = 180000;
            }
            // Example with maxRetryTimes 2: the first failure moves the counter from 0 to 1 and
            // rolls back, which reloads. A second failure moves it to 2 and rolls back again. A
            // third failure finds 2 < 2 false and stops, so one startup makes at most three load
            // attempts.
            if (errorCode > 0 && initRetryCount.get() < maxRetryTimes) {
                Object[] extMessages = {
                        initRetryCount.get(),
                        lastException == null ? "empty" : Log.getStackTraceString(lastException)};
                ClientLogger.clientLog("PLG", "init cl fail , times = %s, exception = %s", extMessages);
                initRetryCount.incrementAndGet();
                // 先上报：回滚后的重试会清空 errorCode 和 lastException
                ReportManager.getDefault().startReport(appContext, errorCode, getErrorReport(lastException));
                rollbackPlugin();// 会回滚然后再次执行loadPlugin
            } else {
                ClientLogger.clientLog("PLG", "init cl success");// 加载成功
            }
        }
    }

    /**
     * 若本地无该对应版本号jar,则复制相关的插件包到手机指定的目录下
     */
    private boolean copyPluginFile() {
        ClientLogger.clientLog("PLG", "copy enter");
        File outputFile = new File(pluginJarPath);
        // The parent may be missing because pluginJarPath can point into a versioned or freshly
        // cleared directory.
        if (!outputFile.getParentFile().exists()) {
            outputFile.getParentFile().mkdirs();
        }
        // 若本地无该对应版本号jar,则复制相关的插件包到手机指定的目录下
        if (!outputFile.exists()) {
            // The asset name equals the run file name. Up to maxRetryTimes attempts are made, and
            // only the last IOException is kept for the report.
            int copyTimes = 1;
            boolean result = false; // copy文件结果
            IOException exception = null;
            while (copyTimes <= maxRetryTimes) {
                try {
                    result = NativeLibHelper.copyAssetToFile(appContext,
                            ClientGlobalConfig
                                    .getInstance()
                                    .getRunPluginFileName(), outputFile);
                } catch (IOException e) {
                    exception = e;
                    e.printStackTrace();
                    ClientLogger.clientLog("PLG", "copy fail = %s", Log.getStackTraceString(e));
                }
                ClientLogger.clientLog("PLG", "copy result = %s, times = %s", result, copyTimes);
                if (result) {
                    break;
                }
                copyTimes++;
            }
            if (!result) {// copy失败——直接返回,不再调用 releaseSoLibs
                ClientLogger.clientLog("PLG", "copy fail");
                ReportManager.getDefault().startReport(appContext, 180018, getErrorReport(exception));
                // A partial file is removed so that a later call does not skip the copy just
                // because the jar exists.
                if (outputFile.exists()) {
                    outputFile.delete();//移除对应文件
                }
                return false;
            } else {
                ClientLogger.clientLog("PLG", "copy success");
                // copy成功后则相应释放对应so包
                releaseSoLibs(outputFile);
                return true;
            }
        }
        ClientLogger.clientLog("PLG", "copy end");
        return true;
    }

    /**
     * 校验so目录与设备cpu架构是否匹配
     */
    private void validateSoDir() {
        try {
            ClientLogger.clientLog("PLG", "validate enter");
            File soDir = ClientGlobalConfig.getInstance().getPluginSoDir(appContext);
            if (soDir == null) {
                ClientLogger.clientLog("PLG", "so dir not found");
            } else {
                ClientLogger.i("PLG", "soDir = " + (soDir == null ? null : soDir.getAbsolutePath()) + "  /  deviceCpuABI = " + cpuAbi);
                // A substring test on the stored library path. Example: a path under arm64-v8a
                // with cpuAbi armeabi-v7a fails it and triggers re-extraction from the current
                // jar. A null cpuAbi makes contains throw, which the catch logs.
                if (soDir.exists() && !soDir.getAbsolutePath().contains(cpuAbi)) {
                    File outputFile = new File(pluginJarPath);
                    if (!outputFile.getParentFile().exists()) {
                        outputFile.getParentFile().mkdirs();
                    }
                    ClientLogger.clientLog("PLG", "discover problem , soDir = %s , deviceCpuABI = %s", soDir.getAbsolutePath(), cpuAbi);
                    releaseSoLibs(outputFile);
                } else {
                    ClientLogger.clientLog("PLG", "no problem");
                }
            }
        } catch (Exception e) {
            ClientLogger.clientLog("PLG", "validate Exception = %s", Log.getStackTraceString(e));
        }
    }

    private boolean releaseSoLibs(File pluginFile) {
        ClientLogger.clientLog("PLG", "start release , cpuABI = %s", cpuAbi);
        File pluginLibFile = null;
        int copyTimes = 1;
        // extractSoFromJar returns the library directory or null. The first non-null result is
        // recorded as the plugin so dir; after maxRetryTimes nulls the failure is reported as
        // 198108.
        while (copyTimes <= maxRetryTimes) {
            pluginLibFile = NativeLibHelper.extractSoFromJar(
                    pluginFile.getAbsolutePath(),
                    cpuAbi);
            ClientLogger.i("PLG", "releaseResult soDir = " + (pluginLibFile == null ? " not found" : pluginLibFile.getAbsolutePath()));
            if (pluginLibFile != null) {
                ClientGlobalConfig.getInstance().setPluginSoDir(appContext, pluginLibFile);//记录so目录
                break;
            }
            copyTimes++;
        }
        if (pluginLibFile == null) {
            ClientLogger.clientLog("PLG", "so dir is null");
            ReportManager.getDefault().startReport(appContext, 198108);
            return false;
        } else {
            ClientLogger.clientLog("PLG", "release success");
            return true;
        }
    }


    /**
     * 回滚
     */
    private void rollbackPlugin() {
        ClientLogger.clientLog("PLG", "auto rb plg enter");
        UpdateManager.getDefault().saveLastPluginVersionCode(appContext, sdkVersion);// 以sdk自身版本作为本地最新插件版本
        // Clearing homeDir and re-running initPaths points the loader back at the base jar.
        // loadPlugin re-copies it from assets if it is gone, and may call rollbackPlugin again
        // while retries remain.
        NativeLibHelper.deleteDirContents(homeDir, true);
        initPaths();                                  //重新初始化路径
        loadPlugin();
        // Reads back the stored version, so after a rollback pluginVersion equals sdkVersion.
        pluginVersion = UpdateManager.getDefault().getLastPluginVersionCode(appContext);
        ClientLogger.clientLog("PLG", "last plg version = %s", pluginVersion);
    }

    private void loadDebugPlugin() {
        ClientLogger.i("PLG", "-- debug mode -- ");
        try {
            // dexOutputDir was set by initPaths in the constructor; the loader reads the APK path
            // that isUseSdkTools recorded.
            dexClassLoader = SdkToolsLoader.createDexClassLoader(appContext, dexOutputDir.getAbsolutePath());
            if (dexClassLoader != null && pluginJarPath != null && dexOutputDir != null) {
                File soDir = NativeLibHelper.extractSoFromApk(
                        SdkToolsLoader.getSourceDir(),
                        homeDir.getAbsolutePath(),
                        cpuAbi);
                ClientLogger.i("PLG", "SdkTools soDir= " + (soDir == null ? null : soDir.getPath()));
                // If the APK yields no libraries, the bundled asset jar is copied and its
                // libraries released instead. The plugin class itself is still loaded through the
                // tools loader in getAdPlugin.
                if (soDir == null) {
                    copyPluginFile();
                } else {
                    ClientGlobalConfig.getInstance().setPluginSoDir(appContext, soDir);
                }
            }
        } catch (Exception e) {
            ClientLogger.i("PLG", "loadSdkTools Exception = " + e.getMessage());
        }
    }

    public AdPlugin getAdPlugin() {
        ClientLogger.clientLog("PLG", "load plg enter , plgMode = %s, sdkTools = %s", pluginMode, useSdkTools);
        // This branch loads the class lazily on the first call. The plugin-mode branch below never
        // loads; it only returns what loadPlugin produced, or a new AdPluginDefaultImpl carrying
        // the reason.
        if (!pluginMode || useSdkTools) {
            // 非插件模式或使用本地工具包时直接实例化插件
            if (adPlugin != null) {
                return adPlugin;
            } else if (dexAdPlugin != null) {
                adPlugin = dexAdPlugin;
                return adPlugin;
            }
            try {
                // 调试工具包模式下插件类在工具包的 dexClassLoader 里
                Class clzz = Class.forName(adPluginClassName, true, useSdkTools ? dexClassLoader : getClass().getClassLoader());
                dexAdPlugin = (AdPlugin) clzz.getDeclaredMethod("getInstance").invoke(clzz);//实例化对象
                adPlugin = dexAdPlugin;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                lastException = e;
                errorCode = 198288;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                lastException = e;
                errorCode = 198270;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                lastException = e;
                errorCode = 198324;
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                lastException = e;
                errorCode = 198306;
            } catch (Throwable e) {
                lastException = e;
                ClientLogger.i("PLG", "exception while init class" + e.getMessage());
                errorCode = 198342;
            }
        } else {
            ClientLogger.i("PLG", "loadAdPlugin plugin enter");
            if (adPlugin != null) {//1.已存在直接返回
                return adPlugin;
            } else if (dexAdPlugin != null) {//2.同上
                adPlugin = dexAdPlugin;
                return adPlugin;
            } else if (dexClassLoader == null) {//3.类加载器不存在
                ReportManager.getDefault().startReport(appContext, 198234);
                return new AdPluginDefaultImpl("ClassLoader NotFound");
            } else if (adPlugin == null) {
                // Reached when a class loader exists but loading failed. The message carries the
                // code, for example "code = 198144 message = ..." after a ClassNotFoundException.
                if (lastException != null) {
                    return new AdPluginDefaultImpl(
                            "code = " + errorCode
                                    + " message = " + lastException.getMessage());
                } else {
                    return new AdPluginDefaultImpl("adPlugin == null");
                }
            }
        }
        // After a failed load in the tools branch, adPlugin is still null, and null is returned.
        return adPlugin;
    }


    /**
     * 重新加载dex插件
     */
    public void reloadPlugin(final File pluginFile, final AdPlugin plugin, int update) {
        ClientLogger.clientLog("PLG", "reload enter , update = %s", update);
        try {
            // Libraries are extracted for any update value; only update 1 also initializes and
            // installs the plugin.
            releaseSoLibs(pluginFile);
            if (update == 1) {
                // Init is posted to the main looper, so adPlugin keeps its previous value until
                // the Runnable runs. The Runnable reaches the outer instance through the static
                // helpers.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (getSdkConfiguration() == null) {
                                plugin.init(getAppContext());
                            } else {
                                // The one-argument init is chosen when getInstance was only ever
                                // called with a context, leaving sdkConfiguration null.
                                plugin.init(getAppContext(), getSdkConfiguration());
                            }
                            setAdPlugin(AdPluginLoader.this, plugin);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ClientLogger.i("PLG", "reload adPlugin init exception = " + e.getMessage());
                            // 异常后回滚
                            setAdPlugin(AdPluginLoader.this, getDexAdPlugin(AdPluginLoader.this));
                        }
                    }
                });
            }
        } catch (Exception e) {
            ClientLogger.clientLog("PLG", "reload Exception = %s", Log.getStackTraceString(e));
            adPlugin = dexAdPlugin;
        }
    }


    /**
     * Static helpers used by reloadPlugin's Runnable to write and read this instance's plugin
     * fields.
     */
    public static AdPlugin setAdPlugin(AdPluginLoader loader, AdPlugin plugin) {
        loader.adPlugin = plugin;
        return plugin;
    }

    public static AdPlugin getDexAdPlugin(AdPluginLoader loader) {
        return loader.dexAdPlugin;
    }

    public static SdkConfiguration getSdkConfiguration() {
        return sdkConfiguration;
    }

    public static Context getAppContext() {
        return appContext;
    }

    private String getStateReport() {
        return buildStateReport(null, null);
    }

    private String getErrorReport(Throwable e) {
        return buildStateReport(null, e);

    }

    /**
     * Builds a comma-separated snapshot such as "pluginJarPath exists = false , path =
     * ...,dexOutputDir null,homeDir exists = true , path = ...,sdkVersion = 10,pluginVersion =
     * 12," followed by "exp = " and the stack trace when e is given. Both callers pass a null
     * extMessage.
     */
    private String buildStateReport(String extMessage, Throwable e) {
        StringBuilder sb = new StringBuilder();
        if (pluginJarPath == null) {
            sb.append("pluginJarPath null");
        } else {
            File check = new File(pluginJarPath);
            sb.append("pluginJarPath exists = ").append(check.exists()).append(" , path = ").append(check.getAbsolutePath());
        }
        sb.append(",");
        if (dexOutputDir == null) {
            sb.append("dexOutputDir null");
        } else {
            sb.append("dexOutputDir exists = ").append(dexOutputDir.exists()).append(" , path = ").append(dexOutputDir.getAbsolutePath());
        }
        sb.append(",");

        if (homeDir == null) {
            sb.append("homeDir null");
        } else {
            sb.append("homeDir exists = ").append(homeDir.exists()).append(" , path = " + homeDir.getAbsolutePath());
        }
        sb.append(",");

        sb.append("sdkVersion = ").append(sdkVersion);
        sb.append(",");
        sb.append("pluginVersion = ").append(pluginVersion);
        sb.append(",");
        if (e != null) {
            sb.append("exp = ").append(Log.getStackTraceString(e));
        }
        if (!TextUtils.isEmpty(extMessage)) {
            sb.append("extMessage = ").append(extMessage);
        }
        return sb.toString();
    }
}
