/*
 * Frame layout base that records the position and timing of each press and release on the ad into
 * its ApiAdUrlDefine object, so they can be used later as request parameters.
 */
package com.talmetec.sdk.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 事件处理 & 位置采集
 */
public abstract class BasicAdLayout extends FrameLayout {
    /**
     * Overwritten on every down and up event, so it holds only the latest gesture's values.
     */
    public ApiAdUrlDefine juHeApiAdUrlDefine = new ApiAdUrlDefine();

    public BasicAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN and ACTION_UP are recorded; moves and cancels pass through unchanged,
        // and every event is handed on afterwards. Coordinates are relative to this view and
        // truncated, e.g. 120.7 becomes 120.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // 记录触摸点坐标
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                // API请求所需要的参数
                juHeApiAdUrlDefine.downX = x;
                juHeApiAdUrlDefine.downY = y;
                juHeApiAdUrlDefine.eventStartTime = System.currentTimeMillis();
                break;
            }
            case MotionEvent.ACTION_UP: {
                // 记录触摸点坐标
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                // API请求所需要的参数
                juHeApiAdUrlDefine.upX = x;
                juHeApiAdUrlDefine.upY = y;
                juHeApiAdUrlDefine.eventEndTime = System.currentTimeMillis();
                // The view size is captured together with the up point, so both reflect the layout
                // at release time.
                juHeApiAdUrlDefine.viewHeight = getHeight();
                juHeApiAdUrlDefine.viewWidth = getWidth();
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
