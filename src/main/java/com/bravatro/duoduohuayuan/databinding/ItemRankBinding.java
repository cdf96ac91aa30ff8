/*
 * Exposes a LinearLayout root through ViewBinding. getRoot returns whatever is assigned to the
 * public, non-final rootView field.
 */
package com.bravatro.duoduohuayuan.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemRankBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
