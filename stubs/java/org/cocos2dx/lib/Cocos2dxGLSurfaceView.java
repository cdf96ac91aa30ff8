package org.cocos2dx.lib;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the Cocos engine's game view (the engine, which draws the game, is not rebuilt
 * here): a plain green area with a word on it, where the game would be drawn.
 */
public class Cocos2dxGLSurfaceView extends TextView {

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(46, 125, 50));
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setText("Game");
    }
}
