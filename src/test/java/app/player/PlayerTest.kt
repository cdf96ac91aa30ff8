package app.player

import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayerTest {

    private val app = RuntimeEnvironment.getApplication()

    /** A 0.25 s mono 8 kHz 8-bit WAV clip. */
    private fun clip(): File {
        // 2000 samples at 8000 Hz is 0.25 s. 8-bit PCM is unsigned and centred on 128, and an
        // amplitude of 100 keeps every sample within 28..228.
        val samples = ByteArray(2000) { (128 + 100 * Math.sin(it / 4.0)).toInt().toByte() }
        // 44-byte header. The RIFF size of 36 + 2000 is the file length minus 8. fmt: 16 bytes,
        // PCM (1), 1 channel, 8000 Hz, byte rate 8000, block align 1, 8 bits.
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + samples.size).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8)
            .put("data".toByteArray()).putInt(samples.size)
        val file = File(app.cacheDir, "clip.wav")
        file.writeBytes(ByteArrayOutputStream().apply { write(header.array()); write(samples) }.toByteArray())
        return file
    }

    @Test
    fun assetDataSourceReadsEveryByte() {
        val file = clip()
        val fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        val source = AssetDataSource(AssetFileDescriptor(fd, 0, file.length()))
        assertEquals(file.length(), source.getSize())
        val read = ByteArrayOutputStream()
        val buffer = ByteArray(300)
        // Reads until readAt returns 0 or less, each time from the count read so far: 2044 bytes
        // is six 300-byte reads plus 244.
        var n = source.readAt(0, buffer, 0, buffer.size)
        while (n > 0) {
            read.write(buffer, 0, n)
            n = source.readAt(read.size().toLong(), buffer, 0, buffer.size)
        }
        assertArrayEquals(file.readBytes(), read.toByteArray())
    }

    @Test
    fun assetDataSourceReadsTheTailIntoTheRoomLeftAfterTheOffset() {
        val file = clip()
        val source = AssetDataSource(AssetFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0, file.length()))
        val size = source.getSize()
        val buffer = ByteArray(300)
        // Only 50 bytes fit after offset 250 in a 300-byte buffer, so 50 of the 100 remaining
        // bytes are read, taken from size − 100.
        assertEquals(50, source.readAt(size - 100, buffer, 250, 300))
        assertArrayEquals(file.readBytes().copyOfRange(size.toInt() - 100, size.toInt() - 50), buffer.copyOfRange(250, 300))
    }

    @Test
    fun playerPreparesAndCompletesAClip() {
        val uri = Uri.fromFile(clip())
        // The MediaPlayer shadow only prepares a data source it has media info for: 250 ms long,
        // with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri, emptyMap()), ShadowMediaPlayer.MediaInfo(250, 0))
        val events = mutableListOf<String>()
        val player = IjkPlayerAdapter(app)
        player.callback = object : MediaPlayerBase.Callback {
            override fun onError() { events.add("error") }
            override fun onCompletion() { events.add("completed") }
            override fun onInfo(what: Int, extra: Int) {}
            override fun onPrepared() { events.add("prepared") }
            override fun onVideoSizeChanged(width: Int, height: Int) {}
        }
        player.createPlayer()
        player.setDataSourceUri(uri.toString(), emptyMap())
        player.prepareAsync()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("prepared"), events)
        assertEquals(250L, player.getDuration())
        player.start()
        // 300 ms passes the 250 ms duration, so completion fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(listOf("prepared", "completed"), events)
        player.release()
    }
}
