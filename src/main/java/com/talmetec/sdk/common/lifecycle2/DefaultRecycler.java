/*
 * Base recycler holding only a volatile flag, so a recycle on one thread is seen by isRecycled on
 * other threads. recycle always returns true, even when called again.
 */
package com.talmetec.sdk.common.lifecycle2;

import com.talmetec.sdk.common.log.ClientLogger;

public abstract class DefaultRecycler implements IRecycler {
    public volatile boolean isRecycled = false;

    @Override
    public boolean isRecycled() {
        return isRecycled;
    }

    @Override
    public boolean recycle() {
        ClientLogger.i("Recycler", this.getClass().getName() + " recycle enter");
        isRecycled = true;
        return true;
    }
}
