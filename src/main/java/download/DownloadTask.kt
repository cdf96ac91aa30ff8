package download

import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * One download of a URL into a file, run on a worker thread; the listener hears of its start,
 * progress, end and failure.
 */
class DownloadTask(val id: Long, private val url: String, private val file: File, private val listener: Listener) : Runnable {

    interface Listener {
        fun onReady(id: Long)

        fun onLoading(loadingBytes: Long, tatBytes: Long)

        fun onSuccess(file: File)

        fun onFailure(errorMsg: String)
    }

    override fun run() {
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            // Any status but 200 fails the download.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IllegalStateException("HTTP " + connection.responseCode)
            }
            // This is -1 when the server sends no length; listeners get it as it is.
            val total = connection.contentLengthLong
            // The folder may not exist yet.
            file.parentFile?.mkdirs()
            var loaded = 0L
            connection.inputStream.use { input ->
                FileOutputStream(file).use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val count = input.read(buffer)
                        if (count < 0) break
                        output.write(buffer, 0, count)
                        loaded += count
                        // This runs on this worker thread after every read of up to 8 KB.
                        listener.onLoading(loaded, total)
                    }
                }
            }
            listener.onSuccess(file)
        } catch (e: Exception) {
            // A partial file is removed, so it is never taken for a finished one.
            file.delete()
            // An exception without a message is reported by its toString.
            listener.onFailure(e.message ?: e.toString())
        }
    }
}
