/*
 * Implements ViewBinding with a single public, non-final ConstraintLayout field, root, which
 * getRoot returns unchanged.
 */
package com.bravatro.duoduohuayuan.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentRankHisitoriesBinding implements ViewBinding {

    @NonNull
    public  ConstraintLayout root;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
