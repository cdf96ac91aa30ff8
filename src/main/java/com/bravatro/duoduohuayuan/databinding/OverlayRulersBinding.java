/*
 * Holds typed references to the views of one inflated layout whose root is a ConstraintLayout,
 * including a nested AdContainerLightBinding. inflate creates the layout from its resource id
 * without attaching it, adds it to the parent only when asked, then calls bind. bind resolves each
 * child by id in a fixed order, and the first missing one aborts the whole bind. Every field is
 * final once the constructor stores bind's results.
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
 * The constructor renames two views: ivHomeBigExchange is stored as leftIcon and relExchange as
 * rowLayout, so arguments must be matched by position.
 */
public final class OverlayRulersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AdContainerLightBinding adContainer;

  /**
   * Looked up with the content id from org.cocos2dx.lib.R rather than a numeric literal, and kept
   * as a plain View, so no cast can fail for it.
   */
  @NonNull
  public final View content;

  @NonNull
  public final Space space;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView ivProgressExchange;

  @NonNull
  public final ImageView ivTitleExchange;

  @NonNull
  public final RelativeLayout rowLayout;

  /**
   * Refers to the same object as rootView, because bind assigns it by casting the root rather than
   * by a child lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final TextView tips2;

  @NonNull
  public final TextView tvExchange;

  public OverlayRulersBinding(@NonNull ConstraintLayout rootView, @NonNull AdContainerLightBinding bindAd,
      @NonNull View content, @NonNull Space space, @NonNull ImageView ivHomeBigExchange,
      @NonNull ImageView ivProgressExchange, @NonNull ImageView ivTitleExchange,
      @NonNull RelativeLayout relExchange, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tip, @NonNull TextView tips1, @NonNull TextView tips2, @NonNull TextView tvExchange) {
    this.rootView = rootView;
    this.adContainer = bindAd;
    this.content = content;
    this.space = space;
    this.leftIcon = ivHomeBigExchange;
    this.ivProgressExchange = ivProgressExchange;
    this.ivTitleExchange = ivTitleExchange;
    this.rowLayout = relExchange;
    this.rootLayout = rootLayout;
    this.tip = tip;
    this.tips1 = tips1;
    this.tips2 = tips2;
    this.tvExchange = tvExchange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayRulersBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks out of this block on a null result, so the code after
    // the block always reports the id that was actually missing.
    missingId: {
      id = 2131230828;
      View bindAdView = rootView.findViewById(id);
      if (bindAdView == null) {
        break missingId;
      }
      AdContainerLightBinding bindAd = AdContainerLightBinding.bind(bindAdView);
      id = R.id.content;
      View content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }
      id = 2131231108;
      Space space = (Space) rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }
      id = 2131231183;
      ImageView ivHomeBigExchange = (ImageView) rootView.findViewById(id);
      if (ivHomeBigExchange == null) {
        break missingId;
      }
      id = 2131231211;
      ImageView ivProgressExchange = (ImageView) rootView.findViewById(id);
      if (ivProgressExchange == null) {
        break missingId;
      }
      id = 2131231575;
      ImageView ivTitleExchange = (ImageView) rootView.findViewById(id);
      if (ivTitleExchange == null) {
        break missingId;
      }
      id = 2131231576;
      RelativeLayout relExchange = (RelativeLayout) rootView.findViewById(id);
      if (relExchange == null) {
        break missingId;
      }
      // A root that is not a ConstraintLayout fails here with ClassCastException, ahead of the
      // remaining lookups.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      id = 2131232098;
      TextView tip = (TextView) rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }
      id = 2131232099;
      TextView tips1 = (TextView) rootView.findViewById(id);
      if (tips1 == null) {
        break missingId;
      }
      id = 2131232102;
      TextView tips2 = (TextView) rootView.findViewById(id);
      if (tips2 == null) {
        break missingId;
      }
      id = 2131232106;
      TextView tvExchange = (TextView) rootView.findViewById(id);
      if (tvExchange == null) {
        break missingId;
      }
      return new OverlayRulersBinding((ConstraintLayout) rootView, bindAd, content, space, ivHomeBigExchange,
          ivProgressExchange, ivTitleExchange, relExchange, rootLayout, tip, tips1, tips2, tvExchange);
    }
    // The failed numeric id is resolved to its resource name so the exception names the missing
    // view; an id with no entry makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OverlayRulersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for layout params but not attached; addView attaches
    // it only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(2131427622, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
