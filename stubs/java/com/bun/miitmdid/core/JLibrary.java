// Stand-in for the MSA device-identifier (OAID) SDK, which is not served by any registry here.
package com.bun.miitmdid.core;

import android.content.Context;

public final class JLibrary {
    private JLibrary() {
    }

    /** The real SDK loads its native part here; the stand-in has none. */
    public static void InitEntry(Context context) {
    }
}
