/*
 * Keeps direct references to the views of a ConstraintLayout-rooted overlay: an ad container, a
 * content view, a spacer, six image views, a relative layout and three text views. inflate turns a
 * layout resource into a view tree and hands the root to bind. bind resolves each child by id in a
 * fixed order and builds the instance only when every lookup succeeds; otherwise it throws, naming
 * the view it stopped at. The rootView and constraintLayout fields both refer to the root.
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
 * Every field is final, and all of them are guaranteed non-null when the instance comes from bind.
 */
public final class OverlayGiftsBinding implements ViewBinding {
    @NonNull
    public final AdContainerLightBinding adContainer;
    @NonNull
    public final View content;
    @NonNull
    public final Space space;
    @NonNull
    public final ImageView icon1;
    @NonNull
    public final ImageView icon2;
    @NonNull
    public final ImageView icon3;
    @NonNull
    public final ImageView icon4;
    @NonNull
    public final ImageView icon5;
    @NonNull
    public final ImageView icon6;
    /**
     * Filled from the view bind calls ivback.
     */
    @NonNull
    public final RelativeLayout relativeLayout;
    /**
     * The same object as rootView; bind passes clLayout for both.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final TextView label1;
    @NonNull
    public final TextView label2;
    @NonNull
    public final TextView label3;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Assigns its arguments as given, so a directly constructed instance has no check that the
     * views belong together.
     */
    public OverlayGiftsBinding(@NonNull ConstraintLayout rootView, @NonNull AdContainerLightBinding adContainer, @NonNull View content, @NonNull Space space, @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull ImageView icon4, @NonNull ImageView icon5, @NonNull ImageView icon6, @NonNull RelativeLayout relativeLayout, @NonNull ConstraintLayout constraintLayout, @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView label3) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.content = content;
        this.space = space;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.relativeLayout = relativeLayout;
        this.constraintLayout = constraintLayout;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
    }

    /**
     * Returns the root ConstraintLayout, which a host attaches to show the overlay.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static OverlayGiftsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the root view comes back rather than the parent; parent
        // only provides layout params.
        View root = inflater.inflate(2131427611, parent, false);
        // attachToParent true with a null parent throws here, before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing child is reported only after the root has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static OverlayGiftsBinding bind(@NonNull View rootView) {
        // i holds the id of the view being looked up, reported if it is missing
        int i = 2131230828;
        View adContainerView = rootView.findViewById(2131230828);
        if (adContainerView != null) {
            AdContainerLightBinding adContainer = AdContainerLightBinding.bind(adContainerView);
            // Taken from the imported library R class instead of a numeric literal.
            i = R.id.content;
            View content = rootView.findViewById(R.id.content);
            if (content != null) {
                i = 2131231108;
                Space space = (Space) rootView.findViewById(2131231108);
                if (space != null) {
                    i = 2131231174;
                    ImageView icon1 = (ImageView) rootView.findViewById(2131231174);
                    if (icon1 != null) {
                        i = 2131231183;
                        // This lookup uses the id that OverlayFlyBoxBinding uses for icon3, so an
                        // iconN field name does not mean the same view across these bindings.
                        ImageView icon2 = (ImageView) rootView.findViewById(2131231183);
                        if (icon2 != null) {
                            i = 2131231206;
                            ImageView icon3 = (ImageView) rootView.findViewById(2131231206);
                            if (icon3 != null) {
                                i = 2131231207;
                                ImageView icon4 = (ImageView) rootView.findViewById(2131231207);
                                if (icon4 != null) {
                                    i = 2131231211;
                                    ImageView icon5 = (ImageView) rootView.findViewById(2131231211);
                                    if (icon5 != null) {
                                        i = 2131231575;
                                        ImageView icon6 = (ImageView) rootView.findViewById(2131231575);
                                        if (icon6 != null) {
                                            i = 2131231576;
                                            // Looked up as RelativeLayout; a view of another class
                                            // under this id throws ClassCastException instead of
                                            // reaching the missing-view message.
                                            RelativeLayout ivback = (RelativeLayout) rootView.findViewById(2131231576);
                                            if (ivback != null) {
                                                // Cast without a lookup, so i keeps the relative
                                                // layout's id; a root that is not a ConstraintLayout
                                                // fails here with ClassCastException.
                                                ConstraintLayout clLayout = (ConstraintLayout) rootView;
                                                i = 2131231778;
                                                TextView label1 = (TextView) rootView.findViewById(2131231778);
                                                if (label1 != null) {
                                                    i = 2131232064;
                                                    TextView label2 = (TextView) rootView.findViewById(2131232064);
                                                    if (label2 != null) {
                                                        i = 2131232091;
                                                        TextView label3 = (TextView) rootView.findViewById(2131232091);
                                                        if (label3 != null) {
                                                            // clLayout fills both the rootView and
                                                            // constraintLayout parameters.
                                                            return new OverlayGiftsBinding(clLayout, adContainer, content, space, icon1, icon2, icon3, icon4, icon5, icon6, ivback, clLayout, label1, label2, label3);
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
            }
        }
        // i holds the id of the lookup that returned null; for example, if label1 is missing, the
        // message names label1's resource, and label2 and label3 are never searched for.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
