package image

import com.android.base.application.BaseApp
import com.bumptech.glide.Glide
import util.FileUtils
import util.ThreadUtils
import java.io.File

/**
 * Clears the image cache: Glide's memory cache at once and its disk cache in the background, and
 * folders of downloaded files.
 */
class CacheCleaner private constructor() {

    fun clear() {
        val glide = Glide.get(BaseApp.instance())
        // Glide wants clearMemory on the main thread and clearDiskCache off it, hence the split.
        glide.clearMemory()
        ThreadUtils.execute { glide.clearDiskCache() }
    }

    /** Deletes what the folder holds, and the folder too when deleteDir is true. */
    fun clearDir(path: String?, deleteDir: Boolean) {
        // A null path does nothing.
        val dir = File(path ?: return)
        // listFiles is null for a missing folder, which is then left alone.
        if (deleteDir) FileUtils.delete(dir) else dir.listFiles()?.forEach { FileUtils.delete(it) }
    }

    companion object {
        private val instance = CacheCleaner()

        @JvmStatic
        fun getInstance() = instance
    }
}
