package com.talmetec.sdk.client.view;

import android.graphics.Canvas;

/**
 * Told of an AdLayout's drawing, attaching and visibility.
 */
public interface AdLayoutStatusListener {

    /**
     * A listener that ignores every call, for when no status reports are wanted.
     */
    AdLayoutStatusListener EMPTY = new AdLayoutStatusListener() {
        @Override
        public void dispatchDraw(Canvas canvas) {
        }

        @Override
        public void onAttachedToWindow() {
        }

        @Override
        public void onDetachedFromWindow() {
        }

        @Override
        public void onWindowVisibilityChanged(int visibility) {
        }
    };

    void dispatchDraw(Canvas canvas);

    void onAttachedToWindow();

    void onDetachedFromWindow();

    /**
     * The visibility is one of View's VISIBLE, INVISIBLE or GONE.
     */
    void onWindowVisibilityChanged(int visibility);
}
