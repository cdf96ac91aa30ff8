/*
 * Keeps direct references to the views of a ConstraintLayout-rooted reward overlay: an ad
 * container binding, a content view, a spacer, six image views, a relative layout and one text
 * view. inflate builds the view tree from a layout resource and passes the root to bind. bind
 * resolves each child by id in a fixed order and builds the instance only when every lookup
 * succeeds; otherwise it throws, naming the first missing view. The first four image views are
 * stored under role names such as btnConfirm, not as icon1 to icon4.
 */
package com.bravatro.duoduohuayuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.cocos2dx.lib.R;

/**
 * Every field is final and is non-null whenever the instance comes from bind.
 */
public final class OverlayRewardBinding implements ViewBinding {
    @NonNull
    public final AdContainerLightBinding adContainer;
    @NonNull
    public final View content;
    @NonNull
    public final Space space;
    /**
     * Receives the constructor's icon1 argument, the image view bind finds first.
     */
    @NonNull
    public final ImageView btnConfirm;
    /**
     * Receives icon2; ivRotate and btnVideo likewise take icon3 and icon4, in that order.
     */
    @NonNull
    public final ImageView ivReward;
    @NonNull
    public final ImageView ivRotate;
    @NonNull
    public final ImageView btnVideo;
    @NonNull
    public final ImageView icon5;
    @NonNull
    public final ImageView icon6;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final ConstraintLayout constraintLayout;
    /**
     * Stores the constructor's label1 argument, the single text view.
     */
    @NonNull
    public final TextView tvConsume;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Parameter positions decide the fields: swapping icon1 through icon4 at the call site
     * silently swaps btnConfirm, ivReward, ivRotate and btnVideo.
     */
    public OverlayRewardBinding(@NonNull ConstraintLayout rootView, @NonNull AdContainerLightBinding adContainer, @NonNull View content, @NonNull Space space, @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull ImageView icon4, @NonNull ImageView icon5, @NonNull ImageView icon6, @NonNull RelativeLayout relativeLayout, @NonNull ConstraintLayout constraintLayout, @NonNull TextView label1) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.content = content;
        this.space = space;
        this.btnConfirm = icon1;
        this.ivReward = icon2;
        this.ivRotate = icon3;
        this.btnVideo = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.relativeLayout = relativeLayout;
        this.constraintLayout = constraintLayout;
        this.tvConsume = label1;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static OverlayRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the layout root comes back; parent still supplies layout
        // params.
        View root = inflater.inflate(2131427619, parent, false);
        // With attachToParent true, a null parent throws before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OverlayRewardBinding bind(@NonNull View rootView) {
        // i holds the id of the view being looked up, reported if it is missing
        int i = 2131230828;
        // The ad container lookup comes first; if it fails, no other view is searched for.
        View adContainerView = rootView.findViewById(2131230828);
        if (adContainerView != null) {
            AdContainerLightBinding adContainer = AdContainerLightBinding.bind(adContainerView);
            // Resolved through the imported library R class rather than a numeric literal.
            i = R.id.content;
            View content = rootView.findViewById(R.id.content);
            if (content != null) {
                i = 2131231108;
                Space space = (Space) rootView.findViewById(2131231108);
                if (space != null) {
                    i = 2131231174;
                    ImageView icon1 = (ImageView) rootView.findViewById(2131231174);
                    if (icon1 != null) {
                        i = 2131231182;
                        ImageView icon2 = (ImageView) rootView.findViewById(2131231182);
                        if (icon2 != null) {
                            i = 2131231183;
                            ImageView icon3 = (ImageView) rootView.findViewById(2131231183);
                            if (icon3 != null) {
                                i = 2131231207;
                                // This id is the one OverlayGiftsBinding stores as icon4, so here
                                // the view sits in btnVideo.
                                ImageView icon4 = (ImageView) rootView.findViewById(2131231207);
                                if (icon4 != null) {
                                    i = 2131231211;
                                    ImageView icon5 = (ImageView) rootView.findViewById(2131231211);
                                    if (icon5 != null) {
                                        i = 2131231575;
                                        ImageView icon6 = (ImageView) rootView.findViewById(2131231575);
                                        if (icon6 != null) {
                                            i = 2131231576;
                                            RelativeLayout ivback = (RelativeLayout) rootView.findViewById(2131231576);
                                            if (ivback != null) {
                                                // Cast in place of a lookup, so i keeps the relative
                                                // layout's id; a root of another type throws
                                                // ClassCastException.
                                                ConstraintLayout clLayout = (ConstraintLayout) rootView;
                                                i = 2131232059;
                                                TextView label1 = (TextView) rootView.findViewById(2131232059);
                                                if (label1 != null) {
                                                    // clLayout fills both the rootView and
                                                    // constraintLayout parameters, and ivback becomes
                                                    // relativeLayout.
                                                    return new OverlayRewardBinding(clLayout, adContainer, content, space, icon1, icon2, icon3, icon4, icon5, icon6, ivback, clLayout, label1);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the id of the failed lookup; for example, if icon4 is missing, the message names
        // that id and icon5 onward are never looked up.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
