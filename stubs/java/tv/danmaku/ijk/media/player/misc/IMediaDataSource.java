package tv.danmaku.ijk.media.player.misc;

import java.io.IOException;

/**
 * Stand-in for IjkPlayer's media data source (the native player is not had here): bytes that the
 * player reads by position.
 */
public interface IMediaDataSource {
    /** Copies up to size bytes at position into buffer at offset; -1 at the end. */
    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    long getSize() throws IOException;

    void close() throws IOException;
}
