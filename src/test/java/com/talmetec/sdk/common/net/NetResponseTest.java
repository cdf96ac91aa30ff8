package com.talmetec.sdk.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

public class NetResponseTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A connection that answers 200 with these headers and body. */
    static HttpURLConnection answer(String contentType, String contentEncoding, byte[] body) throws Exception {
        // connect and disconnect do nothing, so the URL is never opened; the body always comes
        // from the given bytes.
        return new HttpURLConnection(new URL("http://127.0.0.1/")) {
            @Override public int getResponseCode() { return 200; }
            @Override public String getContentType() { return contentType; }
            @Override public String getContentEncoding() { return contentEncoding; }
            @Override public InputStream getInputStream() { return new ByteArrayInputStream(body); }
            @Override public void connect() { }
            @Override public void disconnect() { }
            @Override public boolean usingProxy() { return false; }
        };
    }

    @Test
    public void textIsDecodedInTheContentTypesCharsetWhateverTheContentEncoding() throws Exception {
        // GBK bytes, which would be garbled if decoded as UTF-8.
        byte[] body = "{\"msg\":\"插件\"}".getBytes(Charset.forName("GBK"));

        // The charset comes from Content-Type; an "identity" Content-Encoding says nothing about
        // it.
        assertEquals("{\"msg\":\"插件\"}", new FileNetResponse(answer("application/json; charset=GBK", "identity", body)).readText());
        // With no charset parameter, UTF-8 is expected.
        assertEquals("插件", new FileNetResponse(answer("text/plain", "identity", "插件".getBytes("UTF-8"))).readText());
    }

    @Test
    public void aDownloadThatCannotBeWrittenFailsInsteadOfReturningTheFile() throws Exception {
        // A folder already holds the target path, so the file cannot be created there.
        File taken = tmp.newFolder("run_plugin.jar");
        FileNetResponse response = new FileNetResponse(answer("application/java-archive", null, "jar".getBytes("UTF-8")));

        assertThrows(IOException.class, () -> response.saveToFile(taken.getPath()));
    }
}
