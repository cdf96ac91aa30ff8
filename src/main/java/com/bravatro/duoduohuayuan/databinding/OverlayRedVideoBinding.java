/*
 * Keeps direct references to the views of a ConstraintLayout-rooted overlay that has an ad
 * container, two image views and a relative layout, but no text. inflate builds the tree from a
 * layout resource and hands the root to bind. bind looks up each child in turn and either returns
 * a populated instance or throws, naming the first missing id. rootView and constraintLayout both
 * hold the root.
 */
package com.bravatro.duoduohuayuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * All fields are final, and bind only constructs an instance after every lookup has found a view.
 */
public final class OverlayRedVideoBinding implements ViewBinding {
    @NonNull
    public final AdContainerLightBinding adContainer;
    @NonNull
    public final ImageView icon1;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final ImageView icon2;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Assigns the views as passed, without checking that they come from the same tree.
     */
    public OverlayRedVideoBinding(@NonNull ConstraintLayout rootView, @NonNull AdContainerLightBinding adContainer, @NonNull ImageView icon1, @NonNull RelativeLayout relativeLayout, @NonNull ImageView icon2, @NonNull ConstraintLayout constraintLayout) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.icon1 = icon1;
        this.relativeLayout = relativeLayout;
        this.icon2 = icon2;
        this.constraintLayout = constraintLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static OverlayRedVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; attaching, if requested, happens by hand on the next line.
        View root = inflater.inflate(2131427618, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OverlayRedVideoBinding bind(@NonNull View rootView) {
        // i holds the id of the view being looked up, reported if it is missing
        int i = 2131230828;
        // Everything else is skipped if the ad container is absent, so its id is the one reported
        // in that case.
        View adContainerView = rootView.findViewById(2131230828);
        if (adContainerView != null) {
            AdContainerLightBinding adContainer = AdContainerLightBinding.bind(adContainerView);
            // Unlike icon1 in OverlayRedRewardBinding, this lookup uses a different id, so these
            // two similar overlays do not share that view.
            i = 2131231202;
            ImageView icon1 = (ImageView) rootView.findViewById(2131231202);
            if (icon1 != null) {
                i = 2131231576;
                RelativeLayout ivback = (RelativeLayout) rootView.findViewById(2131231576);
                if (ivback != null) {
                    i = 2131231627;
                    ImageView icon2 = (ImageView) rootView.findViewById(2131231627);
                    if (icon2 != null) {
                        // The root becomes the constraintLayout field without a lookup; it must be
                        // a ConstraintLayout or the cast throws.
                        ConstraintLayout clLayout = (ConstraintLayout) rootView;
                        return new OverlayRedVideoBinding(clLayout, adContainer, icon1, ivback, icon2, clLayout);
                    }
                }
            }
        }
        // Only reached when a lookup returned null; the icon2 check is the last one that can lead
        // here.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
