package com.talmetec.sdk.client.update;

import android.content.Context;
import android.content.SharedPreferences;

import com.talmetec.sdk.client.config.ClientGlobalConfig;
import com.talmetec.sdk.common.net.FileNetResponse;
import com.talmetec.sdk.common.net.GetRequest2;
import com.talmetec.sdk.common.net.NetRequest;
import com.talmetec.sdk.common.net.NetResponse;
import com.talmetec.sdk.common.net.NetResponseListener;
import com.talmetec.sdk.common.net.NetSubmitter;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Keeps the plugin's version code and .so folder, and checks the plugin update host
 * (ClientGlobalConfig.getUrlFetchPlugin). The host answers {"versionCode": n, "url": jar}: a
 * higher version is downloaded to homeDir/n/run_plugin.jar, which AdPluginLoader loads from the
 * next start on; -1000 asks AdPluginLoader to roll back to the bundled plugin.
 */
public class UpdateManager {

    /**
     * Codes given to UpdateCallback, with the detail: the answered version code, the new plugin
     * file, or the failure.
     */
    public static final int UPDATE_NONE = 0;
    public static final int UPDATE_DONE = 1;
    public static final int UPDATE_ROLLBACK = 2;
    public static final int UPDATE_FAIL = -1;

    /**
     * Saved as the version code after a rollback. Because -1000 is below every real version, the
     * next check downloads whatever version the host offers.
     */
    public static final int ROLLBACK_VERSION = -1000;
    public static final String PREFS_NAME = "jh_ads_plugin";
    public static final String KEY_SO_DIR = "plugin_so_dir";
    public static final String KEY_VERSION_CODE = "plugin_version_code";

    public static final UpdateManager DEFAULT = new UpdateManager();

    public static UpdateManager getDefault() {
        return DEFAULT;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getPluginSoDir(Context context) {
        return prefs(context).getString(KEY_SO_DIR, null);
    }

    public void setPluginSoDir(Context context, String dir) {
        // commit writes synchronously, so the value is stored before this returns.
        prefs(context).edit().putString(KEY_SO_DIR, dir).commit();
    }

    /**
     * Until an update or a rollback is saved, the bundled plugin's version: the SDK version.
     */
    public int getLastPluginVersionCode(Context context) {
        // The default applies only while no code has been saved.
        return prefs(context).getInt(KEY_VERSION_CODE, ClientGlobalConfig.getInstance().getSdkVersion());
    }

    public void saveLastPluginVersionCode(Context context, int versionCode) {
        // commit, not apply, so the version is stored before the callback reports success.
        prefs(context).edit().putInt(KEY_VERSION_CODE, versionCode).commit();
    }

    /**
     * Runs on the network threads; the callback is called there once.
     */
    public void update(final Context context, final UpdateCallback callback) {
        ClientGlobalConfig config = ClientGlobalConfig.getInstance();
        GetRequest2 request = new GetRequest2(config.getUrlFetchPlugin());
        request.queryParams.put("sdkVersion", String.valueOf(config.getSdkVersion()));
        // Sends the saved version, which is -1000 after a rollback.
        request.queryParams.put("pluginVersion", String.valueOf(getLastPluginVersionCode(context)));
        request.queryParams.put("pkgName", context.getPackageName());
        NetSubmitter.DEFAULT_PROVIDER.getSubmitter().submit(request, NetSubmitter.Priority.Low, new NetResponseListener() {
            @Override
            public void onResponse(NetRequest request, NetResponse response) {
                try {
                    String text = response.readText();
                    // A missing body counts as a failure, and the status code goes into the
                    // message.
                    if (text == null) {
                        throw new IOException("update check status " + response.getStatusCode());
                    }
                    JSONObject answer = new JSONObject(text);
                    // getInt throws on a missing or non-numeric field, which ends in UPDATE_FAIL.
                    int versionCode = answer.getInt("versionCode");
                    if (versionCode == ROLLBACK_VERSION) {
                        saveLastPluginVersionCode(context, versionCode);
                        callback.callback(UPDATE_ROLLBACK, versionCode);
                    } else if (versionCode > getLastPluginVersionCode(context)) {
                        // The callback is called later, from download, not here.
                        download(context, answer.getString("url"), versionCode, callback);
                    } else {
                        callback.callback(UPDATE_NONE, versionCode);
                    }
                } catch (Exception e) {
                    callback.callback(UPDATE_FAIL, e);
                }
            }

            @Override
            public void onException(Exception exception) {
                callback.callback(UPDATE_FAIL, exception);
            }
        });
    }

    private void download(final Context context, String url, final int versionCode, final UpdateCallback callback) {
        GetRequest2 request = new GetRequest2(url) {
            @Override
            public NetResponse createResponse(HttpURLConnection connection) {
                // Streams the body to a file instead of memory.
                return new FileNetResponse(connection);
            }
        };
        NetSubmitter.DEFAULT_PROVIDER.getSubmitter().submit(request, NetSubmitter.Priority.Low, new NetResponseListener() {
            @Override
            public void onResponse(NetRequest request, NetResponse response) {
                try {
                    // Only 200 counts. Any other status fails, and nothing is saved.
                    if (response.getStatusCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("plugin download status " + response.getStatusCode());
                    }
                    ClientGlobalConfig config = ClientGlobalConfig.getInstance();
                    String fileName = config.getRunPluginFileName();
                    // Written to the temp dir first, so a partial download never sits at the
                    // plugin path.
                    File temp = response.saveToFile(new File(config.getPluginDownloadTempDir(context), fileName).getPath());
                    // Version 13 goes to the home dir's folder 13, under the run plugin file name.
                    File pluginDir = new File(config.getPluginHomeDirWithSdkVersion(context), String.valueOf(versionCode));
                    pluginDir.mkdirs();
                    File pluginFile = new File(pluginDir, fileName);
                    // renameTo can fail, for instance across mounts. A failed mkdirs also shows up
                    // here.
                    if (!temp.renameTo(pluginFile)) {
                        throw new IOException("cannot move " + temp + " to " + pluginFile);
                    }
                    // Saved only once the file is in place, so a failed move keeps the old version
                    // and the next check tries again.
                    saveLastPluginVersionCode(context, versionCode);
                    callback.callback(UPDATE_DONE, pluginFile);
                } catch (Exception e) {
                    callback.callback(UPDATE_FAIL, e);
                }
            }

            @Override
            public void onException(Exception exception) {
                callback.callback(UPDATE_FAIL, exception);
            }
        });
    }
}
