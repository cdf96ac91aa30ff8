package download;

import java.io.File;

/**
 * The ad layer's name for DownloadManager's downloads: the same download of a file, which leaves the
 * install to the caller; the listener hears of it on the main thread (onReady with the length, at
 * the first bytes).
 */
public final class Downloader {
    private static final Downloader INSTANCE = new Downloader();

    private Downloader() {
    }

    public static Downloader getInstance() {
        return INSTANCE;
    }

    public void download(String url, DownloadCallbacks.Listener listener) {
        // With false, the package is not opened for install.
        DownloadManager.getInstance().start(url, null, new DownloadTask.Listener() {
            // This is kept per download; onReady goes out once, at the first bytes, when the
            // length is known.
            private boolean ready;

            @Override
            public void onReady(long id) {
            }

            @Override
            public void onLoading(long loadingBytes, long tatBytes) {
                // An empty body never reaches onLoading, so onSuccess then comes without onReady.
                if (!ready) {
                    ready = true;
                    // The length is -1 when the server gives none.
                    listener.onReady(tatBytes);
                }
                listener.onLoading(loadingBytes, tatBytes);
            }

            @Override
            public void onSuccess(File file) {
                listener.onSuccess(file);
            }

            @Override
            public void onFailure(String errorMsg) {
                listener.onFailure(errorMsg);
            }
        }, false);
    }
}
