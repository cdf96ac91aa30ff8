/*
 * Response that can write its 200 body to a file: saveToFile reads the bytes through the base
 * class, and writeToFile copies them to the path, creating parent directories first.
 */
package com.talmetec.sdk.common.net;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class FileNetResponse extends AbstractNetResponse {
    public FileNetResponse(HttpURLConnection connection) {
        super(connection);
    }

    private void closeQuietly(Closeable closeable) {
        if (null != closeable) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public File writeToFile(String path, byte[] body) throws IOException {
        File destFile = new File(path);
        // Parent directories are created even when there is no body. A non-200 response therefore
        // leaves the directories in place but returns the File without writing it.
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }
        if (null == body) {
            return destFile;
        }
        BufferedOutputStream bos = null;
        InputStream in = null;
        try {
            in = new ByteArrayInputStream(body);
            FileOutputStream out = new FileOutputStream(destFile);
            bos = new BufferedOutputStream(out);
            // The descriptor is kept so the data can be synced to storage. The sync must come
            // after the flush, or buffered bytes would not yet have reached the file.
            FileDescriptor fd = out.getFD();
            int n;
            byte[] buffer = new byte[1024];
            while ((n = in.read(buffer)) != -1) {
                bos.write(buffer, 0, n);
            }
            bos.flush();
            fd.sync();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Closing bos also closes the FileOutputStream under it. Close failures are only
            // printed, while a write failure is rethrown after the streams are closed.
            closeQuietly(in);
            closeQuietly(bos);
        }
        return destFile;
    }

    public File saveToFile(String path) throws IllegalStateException, IOException {
        return writeToFile(path, readBytes());
    }
}
