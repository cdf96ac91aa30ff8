package qrcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import java.io.FileOutputStream

/**
 * QR codes drawn with ZXing.
 */
object QrCodeUtil {

    /**
     * Writes the QR code of content, width by height pixels, as a PNG file at filePath; true when
     * the file was written.
     */
    fun createQrImage(content: String?, width: Int, height: Int, filePath: String): Boolean {
        // Empty content and non-positive sizes are refused before ZXing, which throws on them.
        if (content.isNullOrEmpty() || width <= 0 || height <= 0) return false
        return try {
            // A margin of 1 keeps a one-module quiet zone, and UTF-8 lets non-ASCII text encode.
            val hints = mapOf(EncodeHintType.CHARACTER_SET to "utf-8", EncodeHintType.MARGIN to 1)
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
            // Row-major order: index i is column i % width and row i / width. For example, with
            // width 200, i = 401 is (1, 2).
            val pixels = IntArray(width * height) { matrix.get(it % width, it / width).let { dark -> if (dark) Color.BLACK else Color.WHITE } }
            val bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
            // use closes the stream even when compress fails; compress's result becomes the return
            // value.
            FileOutputStream(File(filePath)).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
