package adcallback;

/** The download of the app an ad advertises. */
public interface DownloadListener {
    /**
     * totalBytes arrives as text, unlike the long sizes of onDownloading.
     */
    void onDownLoadStart(String totalBytes, String fileName);

    void onDownloading(long progress, long totalLength);

    void onIdle();

    void onDownloadFinished();

    void onDownloadFailed();

    void onInstalled();

    void onDownloadPaused();
}
