// Stand-in for the iBookStar novel-reader SDK, a content service with no registry artifact: only
// the members the app calls. It keeps the app key and user id it is given; opening the reader
// shows the reader SDK's own screens, which are not rebuilt, so it records the book asked for.
package com.iBookStar.views;

import android.content.Context;

public final class YmConfig {
    public static String appKey, outUserId, openedBook;

    private YmConfig() {
    }

    public static void initNovel(Context context, String key) {
        appKey = key;
    }

    public static void setOutUserId(String userId) {
        outUserId = userId;
    }

    public static void openReader() {
        openedBook = "";
    }

    public static void openReader(String bookId) {
        openedBook = bookId;
    }
}
