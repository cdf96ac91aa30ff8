package download;

import android.net.Uri;

import com.android.base.application.BaseApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import util.ThreadUtils;

/**
 * Downloads a file (an advertised app's package) into the app's cache, in the background; the
 * listener hears of it on the main thread.
 */
public final class Downloader {
    private static final Downloader INSTANCE = new Downloader();
    private final OkHttpClient client = new OkHttpClient();

    private Downloader() {
    }

    public static Downloader getInstance() {
        return INSTANCE;
    }

    public void download(String url, DownloadCallbacks.Listener listener) {
        ThreadUtils.execute(() -> {
            File dir = new File(BaseApp.instance().getCacheDir(), "downloads");
            String name = Uri.parse(url).getLastPathSegment();
            File file = new File(dir, name == null || name.isEmpty() ? "download" : name);
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                long length = response.body().contentLength();
                ThreadUtils.post(() -> listener.onReady(length));
                dir.mkdirs();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        long progress = done;
                        ThreadUtils.post(() -> listener.onLoading(progress, length));
                    }
                }
                ThreadUtils.post(() -> listener.onSuccess(file));
            } catch (Exception e) {
                ThreadUtils.post(() -> listener.onFailure(String.valueOf(e.getMessage())));
            }
        });
    }
}
