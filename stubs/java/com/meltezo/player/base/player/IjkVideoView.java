package com.meltezo.player.base.player;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the in-house player library's video view, which is not had here: a plain view
 * that holds the player's surface; release() clears it.
 */
public class IjkVideoView extends FrameLayout {

    public IjkVideoView(Context context) {
        super(context);
    }

    public void release() {
        removeAllViews();
    }
}
