package app;

import util.ActionListener;

/**
 * An advertised app the user is downloading, installing and opening, which may earn an award. An
 * item that only waits for the install (a download task) needs no download or open steps.
 */
public interface AppItem {
    /** Seconds the app must be used to be activated. */
    int interval();

    String packageName();

    int source();

    void setPackageName(String packageName);

    default void onDownload() {
    }

    default void onDownloadFinish() {
    }

    /**
     * The one step every item must handle; the other steps do nothing by default.
     */
    void onInstalled();

    default void onActivate() {
    }

    default void onOpen() {
    }

    boolean isDownloaded();

    /**
     * An item without a download of its own has no URL.
     */
    default String downloadUrl() {
        return null;
    }

    default void uiChange(UiChangeListener listener) {
    }

    boolean hasAward();

    ActionListener downloadedCall();
}
