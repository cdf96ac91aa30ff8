package com.talmetec.sdk.common.lifecycle2;

/**
 * Something that holds ad resources until it is recycled.
 */
public interface IRecycler {

    /**
     * This is true once recycle has run; the resources are not to be used after that.
     */
    boolean isRecycled();

    boolean recycle();
}
