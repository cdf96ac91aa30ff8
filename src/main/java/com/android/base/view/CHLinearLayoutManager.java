package com.android.base.view;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.base.application.BaseApp;

/**
 * A vertical LinearLayoutManager made without a context, on the app's.
 */
public class CHLinearLayoutManager extends LinearLayoutManager {

    public CHLinearLayoutManager() {
        // Built on the application context, so it holds no activity. The orientation stays
        // LinearLayoutManager's default, vertical.
        super(BaseApp.instance());
    }
}
