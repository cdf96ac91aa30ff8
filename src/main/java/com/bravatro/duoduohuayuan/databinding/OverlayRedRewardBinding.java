/*
 * Keeps direct references to the views of a ConstraintLayout-rooted reward overlay: an ad
 * container binding, two image views, a relative layout and one text view stored as tvAmount.
 * inflate creates the tree from a layout resource and passes the root to bind. bind looks up each
 * child by id in a fixed order and returns an instance only when all of them are found. Otherwise
 * it throws, naming the first missing view.
 */
package com.bravatro.duoduohuayuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Every field is final; bind fills each one with a view it has checked is non-null.
 */
public final class OverlayRedRewardBinding implements ViewBinding {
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
    /**
     * Stores the constructor's label1 argument, the only text view in this layout.
     */
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Stores its arguments as given; label1 is stored in the tvAmount field.
     */
    public OverlayRedRewardBinding(@NonNull ConstraintLayout rootView, @NonNull AdContainerLightBinding adContainer, @NonNull ImageView icon1, @NonNull RelativeLayout relativeLayout, @NonNull ImageView icon2, @NonNull ConstraintLayout constraintLayout, @NonNull TextView label1) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.icon1 = icon1;
        this.relativeLayout = relativeLayout;
        this.icon2 = icon2;
        this.constraintLayout = constraintLayout;
        this.tvAmount = label1;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static OverlayRedRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the root view is returned; parent only supplies layout
        // params.
        View root = inflater.inflate(2131427617, parent, false);
        // If attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OverlayRedRewardBinding bind(@NonNull View rootView) {
        // i holds the id of the view being looked up, reported if it is missing
        int i = 2131230828;
        // The ad container is searched for first, and its view is wrapped by
        // AdContainerLightBinding.bind before any other lookup runs.
        View adContainerView = rootView.findViewById(2131230828);
        if (adContainerView != null) {
            AdContainerLightBinding adContainer = AdContainerLightBinding.bind(adContainerView);
            // icon1 shares an id with icon1 in the gift and fly-box overlays, but icon2 below uses
            // an id those overlays do not look up.
            i = 2131231174;
            ImageView icon1 = (ImageView) rootView.findViewById(2131231174);
            if (icon1 != null) {
                i = 2131231576;
                RelativeLayout ivback = (RelativeLayout) rootView.findViewById(2131231576);
                if (ivback != null) {
                    i = 2131231627;
                    ImageView icon2 = (ImageView) rootView.findViewById(2131231627);
                    if (icon2 != null) {
                        // The root is cast instead of looked up, so i still holds icon2's id; a
                        // root that is not a ConstraintLayout throws ClassCastException.
                        ConstraintLayout clLayout = (ConstraintLayout) rootView;
                        i = 2131232041;
                        TextView label1 = (TextView) rootView.findViewById(2131232041);
                        if (label1 != null) {
                            // clLayout serves as both rootView and constraintLayout, and ivback
                            // becomes relativeLayout.
                            return new OverlayRedRewardBinding(clLayout, adContainer, icon1, ivback, icon2, clLayout, label1);
                        }
                    }
                }
            }
        }
        // If the text view is missing, i was last set to its id, so the message names it even
        // though all the other views were found.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
