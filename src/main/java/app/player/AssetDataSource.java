/*
 * Feeds a content URI to the ijk player by reading the whole file into memory. open() gets an
 * asset descriptor from the ContentResolver. getSize() returns the descriptor's length and, on its
 * first call, fills the byte cache, and readAt() then copies from that cache. close() releases the
 * descriptor and drops the cache.
 */
package app.player;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class AssetDataSource implements IMediaDataSource {
    public byte[] cache;
    public AssetFileDescriptor descriptor;

    public AssetDataSource(AssetFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public static AssetDataSource open(Context context, Uri uri) {
        try {
            ContentResolver resolver = context.getContentResolver();
            AssetFileDescriptor descriptor = resolver.openAssetFileDescriptor(uri, "r");
            return new AssetDataSource(descriptor);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Returns null when the URI cannot be opened, so the caller gets no data source instead of
        // an exception.
        return null;
    }

    public final byte[] readAll(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        // Reads in 1024-byte chunks until read returns -1 at end of stream.
        while ((len = inputStream.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer, 0, len);
        }
        return byteArrayOutputStream.toByteArray();

    }

    @Override
    public void close() throws IOException {
        if (descriptor != null) {
            descriptor.close();
        }
        descriptor = null;
        cache = null;
    }

    @Override
    public long getSize() throws IOException {
        long size = descriptor.getLength();
        if (cache == null) {
            //可根据实际情况设置缓存
            cache = readAll(descriptor.createInputStream());
        }
        return size;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        if (position >= cache.length) {
            return -1;
        }
        // Clamps the copy at the end of the cache. With 1000 cached bytes, position 900 and size
        // 200, remaining is 100, so 100 bytes are copied and 100 is returned. Fewer are copied if
        // the buffer has less room after offset.
        if (position + size >= cache.length) {
            // 修正越界的情况
            int remaining = (int) (cache.length - position);
            size = remaining > buffer.length - offset ? buffer.length - offset : remaining;
        }
        System.arraycopy(cache, (int) position, buffer, offset, size);
        return size;
    }
}
