// Stand-in for the vendor push SDK (not rebuilt here): one message from the push service.
package com.meltezo.pushsdk.core;

public class PushMessage {
    /** The payload the app's server sent, as text (JSON for pass-through messages). */
    public String data;

    public PushMessage(String data) {
        this.data = data;
    }
}
