/*
 * Fragment that wraps its content in a SwipeBackLayout. The layout is created in onCreate at full
 * size with a transparent background, and subclasses return it from onCreateView through
 * attachSwipeLayout. After the activity is created, the content gets the theme's window background
 * if it has none and is made clickable.
 */
package com.android.base.controller;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class SwipeBackFragment extends Fragment { // 滑动监听fragment

    public SwipeBackLayout swipeLayout;
    public boolean swipeEnabled = false;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSwipeLayout();
    }

    public final void initSwipeLayout() {
        swipeLayout = new SwipeBackLayout(getActivity());
        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        swipeLayout.setLayoutParams(layoutParams);
        swipeLayout.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        applyWindowBackground(view);
        // Making the root clickable lets it consume touches rather than letting them fall through
        // to views below.
        if (view != null) view.setClickable(true);
    }

    public final void applyWindowBackground(@Nullable View view) {
        // When the root is the swipe wrapper, the background goes on its first child, the real
        // content, so the wrapper itself stays transparent.
        if (view instanceof SwipeBackLayout) {
            final View childView = ((SwipeBackLayout) view).getChildAt(0);
            setWindowBackground(childView);
        } else {
            setWindowBackground(view);
        }
    }

    public void setWindowBackground(@Nullable View view) {
        // An existing background is kept; only views without one get the theme default.
        if (view != null && view.getBackground() == null) {
            view.setBackgroundResource(getWindowBackgroundResId());
        }
    }

    // 获取默认System背景颜色
    public int getWindowBackgroundResId() {
        final TypedArray a = getActivity().getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.windowBackground});
        // Yields 0 when the theme defines no windowBackground; the TypedArray is recycled before
        // returning.
        int resId = a.getResourceId(0, 0);
        a.recycle();
        return resId;
    }

    public View attachSwipeLayout(View childView) {
        swipeLayout.attachToFragment(this, childView);
        return swipeLayout;
    }

    public SwipeBackLayout getSwipeLayout() {
        return this.swipeLayout;
    }

}
