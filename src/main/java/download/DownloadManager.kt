package download

import android.content.Intent
import android.os.Environment
import androidx.core.content.FileProvider
import com.android.base.application.BaseApp
import com.bravatro.duoduohuayuan.wxapi.AppFileProvider
import org.json.JSONObject
import util.ThreadUtils
import java.io.File

/**
 * Downloads files (app packages) into cacheDirName on external storage, one worker thread each;
 * listeners hear of the progress on the main thread, and a finished package is opened for install.
 */
class DownloadManager private constructor() {

    private var nextId = 1L

    /** Downloads the URL and opens the package for install when done. */
    fun download(url: String?) {
        start(url, null, null)
    }

    /**
     * Downloads what json names: an object with the package's apkUrl (or url), or the URL itself;
     * version, when given, goes into the file name.
     */
    fun start(json: String?, version: String?, listener: DownloadTask.Listener?) = start(json, version, listener, true)

    /** As start, opening the installer on a finished package only when openInstaller is true. */
    fun start(json: String?, version: String?, listener: DownloadTask.Listener?, openInstaller: Boolean) {
        val url = urlOf(json)
        if (url.isNullOrEmpty()) {
            listener?.onFailure("no url")
            return
        }
        // For ".../app.apk?x=1" the name is "app.apk"; a URL ending in "/" gets "download.apk".
        val name = url.substringAfterLast('/').substringBefore('?').ifEmpty { "download.apk" }
        // With version "2.1" the file is "2.1-app.apk", so versions do not overwrite each other.
        val file = File(downloadDir(), if (version.isNullOrEmpty()) name else "$version-$name")
        val id = nextId++
        listener?.onReady(id)
        ThreadUtils.execute(DownloadTask(id, url, file, object : DownloadTask.Listener {
            // The start has already been reported, above.
            override fun onReady(id: Long) {}

            override fun onLoading(loadingBytes: Long, tatBytes: Long) {
                ThreadUtils.runOnUiThread { listener?.onLoading(loadingBytes, tatBytes) }
            }

            override fun onSuccess(file: File) {
                ThreadUtils.runOnUiThread {
                    listener?.onSuccess(file)
                    // Only packages are opened, and only after the listener has heard of the
                    // success.
                    if (openInstaller && file.name.endsWith(".apk")) install(file)
                }
            }

            override fun onFailure(errorMsg: String) {
                ThreadUtils.runOnUiThread { listener?.onFailure(errorMsg) }
            }
        }))
    }

    private fun urlOf(json: String?): String? {
        // Text not starting with "{" is taken as the URL itself.
        if (json == null || !json.trim().startsWith("{")) return json
        // A malformed object throws JSONException out of start.
        val data = JSONObject(json)
        // apkUrl wins; url is read only when apkUrl is missing or empty.
        return data.optString("apkUrl").ifEmpty { data.optString("url") }
    }

    /** Opens the system installer on the package. */
    fun install(file: File) {
        val context = BaseApp.instance()
        // The authority is AppFileProvider's class name and must match the provider's manifest
        // entry.
        val uri = FileProvider.getUriForFile(context, AppFileProvider::class.java.name, file)
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The read grant lets the installer open the content URI.
        context.startActivity(intent)
    }

    companion object {
        /** The downloads' folder under external storage. */
        const val cacheDirName = "duoduohuayuan/download"

        private val instance = DownloadManager()

        @JvmStatic
        fun getInstance() = instance

        /**
         * This is the same folder on every call; it is created only when a download starts.
         */
        fun downloadDir() = File(Environment.getExternalStorageDirectory(), cacheDirName)
    }
}
