package com.bravatro.duoduohuayuan.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bravatro.duoduohuayuan.R;

/**
 * Binding for the light ad container included by the overlays (__ad_container_light): the ad is
 * shown in adContainer, inside container, the root.
 */
public final class AdContainerLightBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout adContainer;

  public AdContainerLightBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    // container is the root itself; both fields hold one FrameLayout.
    this.container = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdContainerLightBinding bind(@NonNull View rootView) {
    // The layout must contain ad_frame. Without it, binding throws with that id's name.
    FrameLayout adContainer = rootView.findViewById(R.id.ad_frame);
    if (adContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ad_frame)));
    }
    // The root must be a FrameLayout, or this cast throws.
    return new AdContainerLightBinding((FrameLayout) rootView, adContainer);
  }
}
