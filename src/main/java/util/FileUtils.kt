package util

import java.io.File

object FileUtils {
    /** Deletes the file, or the folder with all it holds; a missing file is left alone. */
    fun delete(file: File?) {
        // The result is dropped, so a partial failure goes unreported.
        file?.deleteRecursively()
    }
}
