/*
 * Exposes a ScrollView through ViewBinding: getRoot returns the public root field, which has no
 * initializer here and must be assigned before getRoot is used.
 */
package com.bravatro.duoduohuayuan.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class OverlayRankRewardBinding implements ViewBinding {
    @NonNull
    public ScrollView root;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ScrollView getRoot() {
        return this.root;
    }
}
