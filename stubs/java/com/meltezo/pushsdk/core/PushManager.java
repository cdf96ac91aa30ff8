// Stand-in for the vendor push SDK, a service that is not rebuilt here. Binding an alias only
// records it on the device, where the push receiver's tests can read it.
package com.meltezo.pushsdk.core;

import android.content.Context;

public final class PushManager {
    private PushManager() {
    }

    public static void bindAll(Context context, String alias, String appVersion) {
        context.getSharedPreferences("push_stub", Context.MODE_PRIVATE).edit()
                .putString("alias", alias).putString("appVersion", appVersion).apply();
    }
}
