package com.mivono.base.ui;

import android.view.View;

/**
 * A page's click handling. Declared in Java so that pages override it with View or View?.
 */
public interface ViewClickHandler {
    /**
     * Java leaves nullness open, so pages may declare View or View?.
     */
    void onViewClick(View v);
}
