package utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.android.base.application.BaseApp;

/**
 * Puts a text on the clipboard.
 */
public final class ClipboardUtil {

    private ClipboardUtil() {
    }

    public static void copy(String text) {
        ClipboardManager manager = (ClipboardManager) BaseApp.instance().getSystemService(Context.CLIPBOARD_SERVICE);
        // A null text is put as an empty clip. With no clipboard service, nothing happens.
        if (manager != null) manager.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
    }
}
