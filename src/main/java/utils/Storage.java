package utils;

import android.content.Context;

import java.io.File;

/**
 * The app's storage folders.
 */
public final class Storage {

    private final Context context;

    private Storage(Context context) {
        this.context = context;
    }

    /**
     * Each call wraps the context anew and nothing is cached, so every lookup asks the context
     * again.
     */
    public static Storage with(Context context) {
        return new Storage(context);
    }

    /** The external cache folder, or the internal one when there is no external storage. */
    public File getExternalCacheDir() {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }
}
