package com.talmetec.sdk.common.utils;

import java.io.Closeable;
import java.io.IOException;

public class FileHelper {

    /**
     * Closes the stream if there is one; a failure to close is ignored.
     */
    public static void closeIO(Closeable closeable) {
        // Null is accepted, so a stream that never opened can be passed as it is.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
