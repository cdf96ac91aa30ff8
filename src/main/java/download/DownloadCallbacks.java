package download;

import java.io.File;

/** The progress of one download. */
public final class DownloadCallbacks {

    private DownloadCallbacks() {
    }

    public interface Listener {
        /**
         * The length is the full size in bytes, or -1 when the server sends none.
         */
        void onReady(long length);

        void onLoading(long progress, long length);

        void onSuccess(File file);

        void onFailure(String tip);
    }
}
