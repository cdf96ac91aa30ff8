package com.android.base.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** A view binding for the download_progress.xml layout file. */
public final class DownloadProgressBinding implements ViewBinding {
    /** The root view of this layout. */
    @NonNull public RelativeLayout rootView;

    /**
     * Returns whatever rootView currently holds, which is the root of download_progress.xml.
     */
    @Override @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }


}
