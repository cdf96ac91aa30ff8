package com.talmetec.sdk.client.feedlist;

/**
 * Wanted ad size in pixels.
 */
public class AdSize {

    /**
     * Public and mutable; the getters return the fields as set.
     */
    public int width;
    public int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
