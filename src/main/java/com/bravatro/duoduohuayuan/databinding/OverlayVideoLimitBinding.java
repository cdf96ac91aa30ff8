/*
 * Exposes only a mutable ConstraintLayout rootView field returned by getRoot; with no bind or
 * inflate here, it stays null until a caller assigns it.
 */
package com.bravatro.duoduohuayuan.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class OverlayVideoLimitBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
