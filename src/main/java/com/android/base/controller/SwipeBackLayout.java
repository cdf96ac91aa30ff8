package com.android.base.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a fragment's page so that, when the fragment has swipeEnabled, the page can be dragged
 * away from the left edge; released past the scroll threshold it slides out and the listeners
 * hear onSwipeFinished.
 */
public class SwipeBackLayout extends FrameLayout {

    public interface SwipeListener {
        void onStateChanged(int state);

        void onScrolled(float scrollPercent);

        void onSwipeFinished();

        void onEdgeTouched(int edgeFlag);
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final ViewDragHelper dragHelper;
    private float scrollThreshold = 0.3f;
    private SwipeBackFragment fragment;
    private View content;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The helper's callback is an inner class, so it reads content, listeners and the
        // threshold live on each event.
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        // Only the left edge is tracked. tryCaptureView also needs that edge touch, so a drag that
        // starts elsewhere reaches the page.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void attachToFragment(SwipeBackFragment fragment, View view) {
        this.fragment = fragment;
        this.content = view;
        addView(view);
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void setScrollThreshold(float threshold) {
        scrollThreshold = threshold;
    }

    private boolean swipeEnabled() {
        return fragment != null && fragment.swipeEnabled;
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With swiping off, touches go through normal dispatch and the helper never sees them.
        return swipeEnabled() ? dragHelper.shouldInterceptTouchEvent(ev) : super.onInterceptTouchEvent(ev);
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled()) return super.onTouchEvent(event);
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture, from DOWN on, coming here for the helper.
        return true;
    }

    @Override public void computeScroll() {
        // This advances the slide begun in onViewReleased. It repeats each frame until the helper
        // reports it done, so the page does not stop part way.
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this);
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == content && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override public int getViewHorizontalDragRange(@NonNull View child) {
            return getWidth();
        }

        @Override public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Keeps the page between its own spot and one full width to the right; it never moves
            // left.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override public void onEdgeTouched(int edgeFlags, int pointerId) {
            for (SwipeListener listener : listeners) listener.onEdgeTouched(edgeFlags);
        }

        @Override public void onViewPositionChanged(@NonNull View child, int left, int top, int dx, int dy) {
            // Math.max(1, width) avoids dividing by zero before layout. For example, left 270 of
            // width 900 reports 0.3.
            for (SwipeListener listener : listeners) listener.onScrolled(left / (float) Math.max(1, getWidth()));
        }

        @Override public void onViewReleased(@NonNull View child, float xvel, float yvel) {
            // Any rightward fling finishes the swipe whatever the distance. Otherwise, at width
            // 1000 and threshold 0.3, left must pass 300.
            boolean away = xvel > 0 || child.getLeft() > getWidth() * scrollThreshold;
            dragHelper.settleCapturedViewAt(away ? getWidth() : 0, 0);
            // Starts the computeScroll loop that animates the settle.
            invalidate();
        }

        @Override public void onViewDragStateChanged(int state) {
            for (SwipeListener listener : listeners) listener.onStateChanged(state);
            // The swipe is finished only once settled and fully off to the right. width > 0 keeps
            // an unlaid-out view, at left 0, from counting as gone.
            if (state == ViewDragHelper.STATE_IDLE && content != null && content.getLeft() >= getWidth() && getWidth() > 0) {
                for (SwipeListener listener : listeners) listener.onSwipeFinished();
            }
        }
    }
}
