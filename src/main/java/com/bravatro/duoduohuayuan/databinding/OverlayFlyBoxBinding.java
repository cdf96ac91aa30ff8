/*
 * Keeps direct references to the views of one ScrollView-rooted overlay layout: an ad container, a
 * content view, a spacer, nine image views, a relative layout and four text views. inflate builds
 * the view tree from a layout resource and passes its root to bind. bind looks up each required
 * child by id in a fixed order, then either returns a fully populated instance or throws an
 * exception naming the first view it could not find. Once constructed the instance never changes,
 * and its rootView and scrollView fields point to the same object.
 */
package com.bravatro.duoduohuayuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.cocos2dx.lib.R;

/**
 * Every field is final and non-null once bind returns, because bind calls the constructor only
 * after every lookup has found a view.
 */
public final class OverlayFlyBoxBinding implements ViewBinding {
    /**
     * Holds a nested binding rather than the raw view; bind builds it with
     * AdContainerLightBinding.bind from the child it finds first.
     */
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
    @NonNull
    public final ImageView icon7;
    @NonNull
    public final ImageView icon8;
    @NonNull
    public final ImageView icon9;
    /**
     * Filled from the view that bind names ivback.
     */
    @NonNull
    public final RelativeLayout relativeLayout;
    /**
     * Same object as rootView, because bind passes svImages for both parameters.
     */
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView label1;
    @NonNull
    public final TextView label2;
    @NonNull
    public final TextView label3;
    @NonNull
    public final TextView label4;
    /**
     * getRoot returns this field, and bind casts the root to ScrollView, so the layout's root must
     * be a ScrollView or bind throws ClassCastException.
     */
    @NonNull
    public final ScrollView rootView;

    /**
     * Only stores the given views and runs no lookups or checks, so a caller building one directly
     * must pass views from a single tree.
     */
    public OverlayFlyBoxBinding(@NonNull ScrollView rootView, @NonNull AdContainerLightBinding adContainer, @NonNull View content, @NonNull Space space, @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull ImageView icon4, @NonNull ImageView icon5, @NonNull ImageView icon6, @NonNull ImageView icon7, @NonNull ImageView icon8, @NonNull ImageView icon9, @NonNull RelativeLayout relativeLayout, @NonNull ScrollView scrollView, @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView label3, @NonNull TextView label4) {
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
        this.icon7 = icon7;
        this.icon8 = icon8;
        this.icon9 = icon9;
        this.relativeLayout = relativeLayout;
        this.scrollView = scrollView;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
    }

    /**
     * Returns the outer ScrollView, the view a host adds to a parent or window; every other field
     * is this view or a view inside it.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static OverlayFlyBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the layout root comes back rather than the
        // parent; parent is still passed so the root can take layout params from it.
        View root = inflater.inflate(2131427610, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a view is missing the exception is thrown while the
        // root is already inside parent.
        return bind(root);
    }

    /**
     * Works on any view tree whose root is a ScrollView holding these ids, whether it came from
     * inflate or was inflated elsewhere.
     */
    @NonNull
    public static OverlayFlyBoxBinding bind(@NonNull View rootView) {
        // i holds the id of the view being looked up, reported if it is missing
        int i = 2131230828;
        // findViewById searches rootView and all of its descendants, so the ad container can be
        // nested at any depth.
        View adContainerView = rootView.findViewById(2131230828);
        if (adContainerView != null) {
            AdContainerLightBinding adContainer = AdContainerLightBinding.bind(adContainerView);
            // This id comes from the imported library R class, unlike the numeric ids used for the
            // other lookups.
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
                                i = 2131231196;
                                ImageView icon4 = (ImageView) rootView.findViewById(2131231196);
                                if (icon4 != null) {
                                    i = 2131231200;
                                    ImageView icon5 = (ImageView) rootView.findViewById(2131231200);
                                    if (icon5 != null) {
                                        i = 2131231207;
                                        ImageView icon6 = (ImageView) rootView.findViewById(2131231207);
                                        if (icon6 != null) {
                                            i = 2131231208;
                                            ImageView icon7 = (ImageView) rootView.findViewById(2131231208);
                                            if (icon7 != null) {
                                                i = 2131231211;
                                                ImageView icon8 = (ImageView) rootView.findViewById(2131231211);
                                                if (icon8 != null) {
                                                    i = 2131231575;
                                                    ImageView icon9 = (ImageView) rootView.findViewById(2131231575);
                                                    if (icon9 != null) {
                                                        i = 2131231576;
                                                        RelativeLayout ivback = (RelativeLayout) rootView.findViewById(2131231576);
                                                        if (ivback != null) {
                                                            // The root is cast rather than looked up, so i is
                                                            // not updated; a root of any other type throws
                                                            // ClassCastException here, after the earlier lookups
                                                            // have succeeded.
                                                            ScrollView svImages = (ScrollView) rootView;
                                                            i = 2131232064;
                                                            TextView label1 = (TextView) rootView.findViewById(2131232064);
                                                            if (label1 != null) {
                                                                i = 2131232079;
                                                                TextView label2 = (TextView) rootView.findViewById(2131232079);
                                                                if (label2 != null) {
                                                                    i = 2131232081;
                                                                    TextView label3 = (TextView) rootView.findViewById(2131232081);
                                                                    if (label3 != null) {
                                                                        i = 2131232094;
                                                                        TextView label4 = (TextView) rootView.findViewById(2131232094);
                                                                        if (label4 != null) {
                                                                            // svImages fills both the rootView and scrollView
                                                                            // parameters, and ivback becomes the relativeLayout
                                                                            // field.
                                                                            return new OverlayFlyBoxBinding(svImages, adContainer, content, space, icon1, icon2, icon3, icon4, icon5, icon6, icon7, icon8, icon9, ivback, svImages, label1, label2, label3, label4);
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
                    }
                }
            }
        }
        // Reached whenever a lookup returns null, and i still holds that lookup's id. For example,
        // if icon1 and icon2 are found but icon3 is not, i was last set to icon3's id, so the
        // message names icon3 and no later view is searched for.
        String missingId = rootView.getResources().getResourceName(i);
        // Only the first missing view is ever reported; to find several missing ids, run bind
        // again after each is added.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
