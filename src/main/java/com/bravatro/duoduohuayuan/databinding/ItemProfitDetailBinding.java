/*
 * Exposes a RelativeLayout root through ViewBinding. getRoot returns whatever value callers have
 * placed in the public, non-final rootView field.
 */
package com.bravatro.duoduohuayuan.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemProfitDetailBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
