/*
 * Exposes only a mutable rootView field returned by getRoot; nothing here binds or inflates it, so
 * callers must set it.
 */
package com.bravatro.duoduohuayuan.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class OverlayTipsExchangedBinding implements ViewBinding {
  @NonNull
  public ScrollView rootView;

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
