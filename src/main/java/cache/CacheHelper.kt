package cache

import android.content.Context
import image.CacheCleaner

/** Clears the app's cache folders, internal and external. */
object CacheHelper {
    fun clear(context: Context, deleteDir: Boolean) {
        CacheCleaner.getInstance().clearDir(context.cacheDir.path, deleteDir)
        // External storage may be unavailable; then only the internal cache is cleared.
        context.externalCacheDir?.let { CacheCleaner.getInstance().clearDir(it.path, deleteDir) }
    }
}
