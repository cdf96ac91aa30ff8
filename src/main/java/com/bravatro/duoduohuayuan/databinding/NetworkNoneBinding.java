/*
 * Wraps an already inflated RelativeLayout as a ViewBinding. bind casts the given view and stores
 * that one object as both rootView and noneNet, so no child lookup happens and the two fields
 * always refer to the same view.
 */
package com.bravatro.duoduohuayuan.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NetworkNoneBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout noneNet;

  public NetworkNoneBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout content) {
    this.rootView = rootView;
    this.noneNet = content;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkNoneBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root view that is not a RelativeLayout fails here with ClassCastException.
    RelativeLayout content = (RelativeLayout) rootView;

    return new NetworkNoneBinding((RelativeLayout) rootView, content);
  }
}
