package com.talmetec.sdk.client.feedlist;

import android.view.View;

import com.talmetec.sdk.common.lifecycle2.IRecycler;

/**
 * One template feed ad: its view goes into the page, then render() draws it.
 */
public interface AdView extends IRecycler {

    View getView();

    /**
     * Called after the view from getView is placed in the page.
     */
    void render();
}
