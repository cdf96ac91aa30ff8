/*
 * Implements ViewBinding with a public ConstraintLayout root field that getRoot returns as is;
 * that field has no initializer here, so callers must assign it first.
 */
package com.bravatro.duoduohuayuan.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class OverlayRankRulerBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout root;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
