/*
 * Holds one shared set of plugin settings, reached through getInstance: SDK version, report and
 * plugin-fetch URLs, an HTTP security flag and the native library directory. It builds the
 * plugin's on-disk layout under the app's private directory, nesting a child folder and then a
 * folder named after sdkVersion, which holds the plugin jar and a download_temp folder. The native
 * library directory is stored through UpdateManager, and getPluginSoDir reads it back from there.
 */
package com.talmetec.sdk.client.config;

import android.content.Context;
import android.text.TextUtils;

import com.talmetec.sdk.client.update.UpdateManager;
import com.talmetec.sdk.common.log.ClientLogger;

import java.io.File;

public class ClientGlobalConfig {

	/**
	 * 插件Jar包的文件名称
	 */
	public static final String RUN_PLUGIN_FILE_NAME = "run_plugin.jar";

    public String getRunPluginFileName() {
        return RUN_PLUGIN_FILE_NAME;
    }

	/**
	 * 插件根目录名称
	 */
	public static final String RUN_PLUGIN_FILE_PATH = "sdk_analytics_com_plugin";

	public static final String RUN_PLUGIN_FILE_CHILD_PATH = "jhads_plugin";

	public static final String DEX_DIR_NAME = "dex";

	public static final String LIB_DIR_NAME = "lib";

	public static final String URL_FETCH_PLUGIN = "http://sdk.plugin-host.example:8100/api/getAppVersion";

	public static final String URL_REPORT = "http://s.report-host.example:8100/api/sdklogV2";

	/**
	 * sdk_version
	 */
	public int sdkVersion = 96000;

	/**
	 * 日志上报的地址
	 */
	public String reportUrl = URL_REPORT;

	/**
	 * 升级插件地址
	 */
	public String fetchPluginUrl = URL_FETCH_PLUGIN;

	public File pluginSoDir;

	public boolean httpRequestSecurity = false;

	/**
	 * Created once when the class loads, so getInstance needs no locking; its fields are public
	 * and mutable, so a change affects every caller of getInstance.
	 */
	public static final ClientGlobalConfig GLOBAL_CONFIG = new ClientGlobalConfig();

	public static ClientGlobalConfig getInstance() {
		return GLOBAL_CONFIG;
	}

	public String getUrlReport() {
		return reportUrl;
	}

	public String getUrlFetchPlugin() {
		return fetchPluginUrl;
	}

	public boolean isHttpRequestSecurity() {
		return httpRequestSecurity;
	}

	/**
	 * With sdkVersion 96000 this is run_plugin.jar inside jhads_plugin/96000 under the plugin home
	 * dir; only jhads_plugin is made here, so the 96000 folder may not exist yet.
	 */
	public File getDownloadPluginFile(Context context) {
		File pluginDir = getPluginDir(context);
		return new File(pluginDir, getRunPluginFileName());
	}

	public File getPluginHomeDir(Context context) {
		// context.getDir already creates the directory, so the mkdirs check only covers a folder
		// removed afterwards.
		File file = context.getDir(RUN_PLUGIN_FILE_PATH, Context.MODE_PRIVATE);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}

	public File getPluginHomeDirWithSdkVersion(Context context) {
		StringBuffer fileName = new StringBuffer();
		// Gives the same path as getPluginDir, for example jhads_plugin/96000, but also creates
		// the version folder.
		fileName.append(RUN_PLUGIN_FILE_CHILD_PATH).append("/").append(ClientGlobalConfig.getInstance().getSdkVersion());
		File file = new File(getPluginHomeDir(context), fileName.toString());
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}
	/**
	 * 插件目录，按 sdk_version 区分子目录
	 *
	 * @param context
	 * @return
	 */
	public File getPluginDir(Context context) {
		File file = new File(getPluginHomeDir(context), RUN_PLUGIN_FILE_CHILD_PATH );
		if (!file.exists()) {
			file.mkdirs();
		}

		// Unlike getPluginHomeDirWithSdkVersion, this step does not create the version folder
		// itself.
		return new File(file, String.valueOf(getSdkVersion()));
	}
	/**
	 * 插件下载的临时目录
	 * @param context
	 * @return
	 */
	public File getPluginDownloadTempDir(Context context) {
		// mkdirs also creates any missing folders above it, including the version folder from
		// getPluginDir.
		File file = new File(getPluginDir(context), "download_temp");
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}

	public int getSdkVersion() {
		return sdkVersion;
	}

	
	public File getPluginSoDir(Context context){
		String pluginSoPath = UpdateManager.getDefault().getPluginSoDir(context);
		// A null or empty stored path leaves pluginSoDir unchanged, so it stays null until a path
		// is stored or setPluginSoDir is called.
		if(!TextUtils.isEmpty(pluginSoPath)){
			pluginSoDir = new File(pluginSoPath);
		}
		ClientLogger.i("ClientGlobalConfig  getPluginSoDir = ",pluginSoPath);
		return pluginSoDir;
	}
	
	public void setPluginSoDir(Context context,File dir){
		ClientLogger.i("ClientGlobalConfig  setPluginSoDir = ",dir.getAbsolutePath());
		// The path is stored before the field is cached; a null dir throws at the log line before
		// either happens.
		UpdateManager.getDefault().setPluginSoDir(context,dir.getAbsolutePath());
		pluginSoDir = dir;
	}

}
