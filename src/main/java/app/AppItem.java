package app;

import util.ActionListener;

/** An advertised app the user is downloading, installing and opening, which may earn an award. */
public interface AppItem {
    /** Seconds the app must be used to be activated. */
    int interval();

    String packageName();

    int source();

    void setPackageName(String packageName);

    void onDownload();

    void onDownloadFinish();

    void onInstalled();

    void onActivate();

    void onOpen();

    boolean isDownloaded();

    String downloadUrl();

    void uiChange(UiChangeListener listener);

    boolean hasAward();

    ActionListener downloadedCall();
}
