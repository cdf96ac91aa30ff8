/*
 * Exposes only a mutable rootView field that getRoot returns; nothing here binds or inflates it,
 * so a caller must assign a ScrollView to it first.
 */
package com.bravatro.duoduohuayuan.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class OverlayRewardFixBinding implements ViewBinding {
  @NonNull
  public ScrollView rootView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
