/*
 * Exposes a ConstraintLayout root through ViewBinding. getRoot returns whatever is assigned to the
 * public, non-final rootView field.
 */
package com.bravatro.duoduohuayuan.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentTaskBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
