/*
 * Keeps direct references to the views of a ConstraintLayout-rooted overlay that has no ad
 * container or content view, only a spacer, four image views and three text views. inflate builds
 * the tree from a layout resource and passes the root to bind. bind looks up each child by id,
 * stopping at the first one that is missing, and throws an exception naming it. Both rootView and
 * constraintLayout point to the root.
 */
package com.bravatro.duoduohuayuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Unlike the ad-backed overlays, this binding needs no nested binding, so bind starts directly
 * with the spacer.
 */
public final class OverlayPrivacyAgreementBinding implements ViewBinding {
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
    public final ConstraintLayout constraintLayout;
    /**
     * Stores the constructor's label1 argument, the text view bind finds first among the three.
     */
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView label2;
    @NonNull
    public final TextView label3;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Parameter names do not match field names: label1 is stored in tvContent, while label2 and
     * label3 keep their names.
     */
    public OverlayPrivacyAgreementBinding(@NonNull ConstraintLayout rootView, @NonNull Space space, @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull ImageView icon4, @NonNull ConstraintLayout constraintLayout, @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView label3) {
        this.rootView = rootView;
        this.space = space;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.constraintLayout = constraintLayout;
        this.tvContent = label1;
        this.label2 = label2;
        this.label3 = label3;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static OverlayPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and is only added by hand below, so a null parent is
        // allowed only when attachToParent is false.
        View root = inflater.inflate(2131427613, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OverlayPrivacyAgreementBinding bind(@NonNull View rootView) {
        // i holds the id of the view being looked up, reported if it is missing
        int i = 2131231108;
        // The spacer is the first lookup, so a tree that lacks it is reported for the spacer even
        // if other views are also missing.
        Space space = (Space) rootView.findViewById(2131231108);
        if (space != null) {
            i = 2131231177;
            ImageView icon1 = (ImageView) rootView.findViewById(2131231177);
            if (icon1 != null) {
                i = 2131231183;
                ImageView icon2 = (ImageView) rootView.findViewById(2131231183);
                if (icon2 != null) {
                    i = 2131231211;
                    ImageView icon3 = (ImageView) rootView.findViewById(2131231211);
                    if (icon3 != null) {
                        i = 2131231575;
                        ImageView icon4 = (ImageView) rootView.findViewById(2131231575);
                        if (icon4 != null) {
                            // The root itself serves as the constraintLayout field; casting a root
                            // of any other type throws ClassCastException here.
                            ConstraintLayout clLayout = (ConstraintLayout) rootView;
                            i = 2131232060;
                            TextView label1 = (TextView) rootView.findViewById(2131232060);
                            if (label1 != null) {
                                i = 2131232067;
                                TextView label2 = (TextView) rootView.findViewById(2131232067);
                                if (label2 != null) {
                                    i = 2131232101;
                                    TextView label3 = (TextView) rootView.findViewById(2131232101);
                                    if (label3 != null) {
                                        // clLayout is passed twice, as rootView and as
                                        // constraintLayout.
                                        return new OverlayPrivacyAgreementBinding(clLayout, space, icon1, icon2, icon3, icon4, clLayout, label1, label2, label3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i names whichever lookup last returned null; when every view is found, control returns
        // above and never reaches this line.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
