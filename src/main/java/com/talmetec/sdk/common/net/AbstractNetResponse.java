/*
 * Wraps an HttpURLConnection whose status code is read at construction, which sends the request. A
 * 200 response can then be turned into bytes or text. Any other status yields null from readBytes
 * and readString, and saveToFile is left to subclasses.
 */
package com.talmetec.sdk.common.net;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Locale;

public abstract class AbstractNetResponse implements NetResponse {

    public final HttpURLConnection connection;
    public int statusCode = 0;

    public AbstractNetResponse(HttpURLConnection connection) {
        // A null connection, or a failure to read the status, surfaces as AssertionError, an Error
        // rather than an Exception. In the second case the connection is disconnected first.
        if (connection == null) throw new AssertionError("AbstractNetResponse parameter is null");
        this.connection = connection;
        try {
            this.statusCode = connection.getResponseCode();
        } catch (IOException e) {
            connection.disconnect();
            throw new AssertionError(e);
        }
    }

    public InputStream getInputStream() throws IllegalStateException, IOException {
        return this.connection.getInputStream();
    }

    @Override
    public void disconnect() throws IllegalStateException, IOException {
        connection.disconnect();
    }

    public byte[] readBytes() throws IllegalStateException, IOException {
        // Only exactly 200 counts as having a body; 201 or 206, for instance, also give null.
        if (HttpURLConnection.HTTP_OK != getStatusCode()) {
            return null;
        }
        InputStream is = getInputStream();
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int len = -1;
        try {
            // Copies the stream in 1 KB chunks until end of stream, and closes it even when a read
            // fails.
            while ((len = (is.read(buffer))) > 0)
                os.write(buffer, 0, len);
        } finally {
            is.close();
        }
        return os.toByteArray();
    }

    @Override
    public String readText() throws IOException {
        return readString("UTF-8");
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public File saveToFile(String downloadFilePath) throws IllegalStateException, IOException {
        throw new IllegalStateException("not support");
    }

    public String readString(String defaultEncode) throws IOException {
        byte[] bytes = readBytes();
        // Null means a non-200 status. An empty body returns "" before the charset is examined.
        if (bytes == null) return null;
        if (bytes.length == 0) return "";
        String contentType = null;
        try {
            contentType = this.connection.getContentType();
        } catch (Throwable ignore) {
        }
        // The charset is the Content-Type's charset parameter; Content-Encoding names a
        // compression, not a charset.
        int at = (contentType != null) ? contentType.toLowerCase(Locale.US).indexOf("charset=") : -1;
        // Example: Content-Type text/html; Charset="GBK" is matched case-insensitively, then the
        // text after charset= is cut at the next semicolon and unquoted to GBK. Without a charset
        // parameter, defaultEncode is used. An unknown charset name makes new String throw
        // UnsupportedEncodingException.
        String charset = (at >= 0) ? contentType.substring(at + 8).split(";")[0].replace("\"", "").trim() : defaultEncode;
        return new String(bytes, charset);
    }
}
