/*
 * Wraps a layout whose root view is itself a LoadingView. bind therefore needs no child lookups
 * and stores the cast root in both fields.
 */
package com.bravatro.duoduohuayuan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bravatro.duoduohuayuan.views.loading.LoadingView;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  public final LoadingView rootView;

  @NonNull
  public final LoadingView loadingViewAlias;

  public LoadingBinding(@NonNull LoadingView rootView, @NonNull LoadingView loading) {
    this.rootView = rootView;
    this.loadingViewAlias = loading;
  }

  @Override
  @NonNull
  public LoadingView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the cast. A root of another type
    // fails at the cast with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LoadingView loading = (LoadingView) rootView;
    return new LoadingBinding((LoadingView) rootView, loading);
  }

}
