/*
 * Holds one assignable ConstraintLayout root and returns it from getRoot; nothing here sets the
 * field, so it stays null until assigned.
 */
package com.bravatro.duoduohuayuan.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
