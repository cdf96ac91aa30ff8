/*
 * Binds a RelativeLayout root to a title TextView, a FrameLayout container and a nested section
 * bound by MiniVideoDetailAdInfoBinding. inflate creates the tree and calls bind, which returns a
 * complete binding or throws, naming the first view it did not find.
 */
package com.bravatro.duoduohuayuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FragmentAdBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * This holds the nested binding built from the view under its ID, not the raw view.
   */
  @NonNull
  public final MiniVideoDetailAdInfoBinding adInfo;

  public FragmentAdBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
      @NonNull FrameLayout adContainer, @NonNull MiniVideoDetailAdInfoBinding adInfo) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.adContainer = adContainer;
    this.adInfo = adInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(2131427449, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      id = 2131230829;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131231082;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = 2131231143;
      View adInfo = rootView.findViewById(id);
      if (adInfo == null) {
        break missingId;
      }
      MiniVideoDetailAdInfoBinding binding_adInfo = MiniVideoDetailAdInfoBinding.bind(adInfo);

      // The root is cast only here, after every lookup has succeeded. A root of another type that
      // also lacks a child therefore reports the missing ID instead of a ClassCastException.
      return new FragmentAdBinding((RelativeLayout) rootView, titleText, adContainer,
          binding_adInfo);
    }
    // id holds the last ID tried, so the message names the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
