package com.bravatro.duoduohuayuan.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bravatro.duoduohuayuan.R;

/**
 * Binding for the ad container of the profile page (__ad_container_normal); the ad is shown in
 * adContainer.
 */
public final class AdContainerNormalBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  public AdContainerNormalBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdContainerNormalBinding bind(@NonNull View rootView) {
    // ad_normal_frame must be in the layout. If it is absent, binding throws naming the id.
    FrameLayout adContainer = rootView.findViewById(R.id.ad_normal_frame);
    if (adContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ad_normal_frame)));
    }
    // The layout's root must be a FrameLayout, or this cast fails.
    return new AdContainerNormalBinding((FrameLayout) rootView, adContainer);
  }
}
