/*
 * Deletes cached files: the h5Resource folder under the app's external cache directory and the
 * folder named by ResourcePaths.resourceDir. The init block creates the h5Resource folder when the
 * object is first used. deleteCache picks the thread for the work: from the main looper it hands
 * deletion to a DeleteFileTask through ThreadUtils, and on any other thread it deletes at once.
 */
package app.deeplink

import android.os.Looper
import android.text.TextUtils
import com.android.base.application.BaseApp
import java.io.File
import resource.ResourcePaths
import util.FileUtils
import util.Task
import util.ThreadUtils

object CacheUtil {
    /** The object itself, for callers that use the instance form. */
    val instance: CacheUtil get() = this


    private val TAG = CacheUtil::class.java.simpleName

    val cacheDir: String = BaseApp.instance().externalCacheDir.toString() + File.separator + "h5Resource"

    init {
        ensureDirExists()
    }

    /**
     * 清除资源缓存目录
     */
    fun clearResources() {
        deleteCache(ResourcePaths.resourceDir)
    }

    /**
     * 清除默认缓存目录，这里是清除h5资源目录下的所有文件
     */
    fun clearDefaultCache() {
        deleteCache(cacheDir)
    }

    fun ensureDirExists() {
        val file = File(cacheDir)

        if (!file.exists()) {
            file.mkdirs()
        }
    }

    /**
     * 删除指定目录的缓存
     *
     * @param path 指定的缓存目录
     */
    fun deleteCache(path: String?) {
        // A null or empty path returns without deleting anything.
        if (TextUtils.isEmpty(path)) {
            return
        }
        try {
            // Deletion runs in a background task when called from the main thread, so file work
            // does not block the UI thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ThreadUtils.runInBackground(DeleteFileTask(path))
            } else {
                FileUtils.delete(File(path))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class DeleteFileTask(private val path: String?) : Task() {

        override fun run() {
            FileUtils.delete(File(path))
        }

    }
}
