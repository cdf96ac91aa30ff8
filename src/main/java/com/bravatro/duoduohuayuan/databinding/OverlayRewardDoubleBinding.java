/*
 * Holds typed references to the views of one inflated layout whose root is a ScrollView, including
 * a nested AdContainerLightBinding for the ad area. inflate builds the layout from its resource id
 * without attaching it, adds it to the parent only if asked, then hands the root to bind. bind
 * looks up each child by numeric id in a fixed order, and the constructor stores whatever bind
 * found. Every field is final and points into the hierarchy returned by getRoot, so the binding
 * stays valid as long as that view tree is in use.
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

/**
 * Field names differ from the constructor parameter names: ivHome becomes badgeIcon, ivHomeBig
 * becomes leftIcon, ivIcon becomes rightIcon, ivLevel becomes ivDouble and rel becomes
 * contentLayout. Match arguments by position when calling the constructor.
 */
public final class OverlayRewardDoubleBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * Wraps the view found under the first id looked up in bind; that view's own children are
   * resolved by AdContainerLightBinding.bind, not here.
   */
  @NonNull
  public final AdContainerLightBinding adContainer;

  @NonNull
  public final Space space;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageView ivDouble;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Refers to the same ScrollView object as rootView, because bind takes it from the root itself
   * rather than from a child lookup.
   */
  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvTimer;

  public OverlayRewardDoubleBinding(@NonNull ScrollView rootView, @NonNull AdContainerLightBinding bindAd,
      @NonNull Space space, @NonNull ImageView ivHome, @NonNull ImageView ivHomeBig, @NonNull ImageView ivIcon,
      @NonNull ImageView ivLevel, @NonNull ImageView ivProgress, @NonNull ImageView ivTitle, @NonNull RelativeLayout rel,
      @NonNull ScrollView scroll, @NonNull ImageView imageView, @NonNull TextView tvReward, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.adContainer = bindAd;
    this.space = space;
    this.badgeIcon = ivHome;
    this.leftIcon = ivHomeBig;
    this.rightIcon = ivIcon;
    this.ivDouble = ivLevel;
    this.ivProgress = ivProgress;
    this.ivTitle = ivTitle;
    this.contentLayout = rel;
    this.scroll = scroll;
    this.imageView = imageView;
    this.tvReward = tvReward;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayRewardDoubleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. id is set
    // just before each lookup, so after a break it holds the id that was not found, and the
    // exception names exactly that view.
    missingId: {
      id = 2131230828;
      View bindAdView = rootView.findViewById(id);
      if (bindAdView == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so if a later view is missing,
      // this work is simply dropped when the exception is thrown.
      AdContainerLightBinding bindAd = AdContainerLightBinding.bind(bindAdView);
      id = 2131231108;
      Space space = (Space) rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }
      id = 2131231182;
      ImageView ivHome = (ImageView) rootView.findViewById(id);
      if (ivHome == null) {
        break missingId;
      }
      id = 2131231183;
      ImageView ivHomeBig = (ImageView) rootView.findViewById(id);
      if (ivHomeBig == null) {
        break missingId;
      }
      id = 2131231185;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }
      id = 2131231207;
      ImageView ivLevel = (ImageView) rootView.findViewById(id);
      if (ivLevel == null) {
        break missingId;
      }
      id = 2131231211;
      ImageView ivProgress = (ImageView) rootView.findViewById(id);
      if (ivProgress == null) {
        break missingId;
      }
      id = 2131231575;
      ImageView ivTitle = (ImageView) rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }
      id = 2131231576;
      RelativeLayout rel = (RelativeLayout) rootView.findViewById(id);
      if (rel == null) {
        break missingId;
      }
      // The root is cast rather than searched for, so a root that is not a ScrollView fails here
      // with ClassCastException instead of the missing-view error.
      ScrollView scroll = (ScrollView) rootView;
      id = 2131231794;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }
      id = 2131232093;
      TextView tvReward = (TextView) rootView.findViewById(id);
      if (tvReward == null) {
        break missingId;
      }
      id = 2131232100;
      TextView tvTimer = (TextView) rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }
      return new OverlayRewardDoubleBinding((ScrollView) rootView, bindAd, space, ivHome, ivHomeBig, ivIcon,
          ivLevel, ivProgress, ivTitle, rel, scroll, imageView, tvReward, tvTimer);
    }
    // getResourceName turns the failed numeric id into its resource name for the message; it
    // throws Resources.NotFoundException if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OverlayRewardDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent generate layout params for the
    // root without adding it. The separate addView then attaches the root only when the caller
    // asks, and that requires a non-null parent.
    View root = inflater.inflate(2131427620, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
