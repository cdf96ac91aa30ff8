/*
 * Binds a layout rooted at a RelativeLayout that holds two images, a VideoADButton and two text
 * views. There is no inflate method, so callers inflate the layout themselves and pass its root to
 * bind. bind looks up five children by id and throws a NullPointerException naming the first
 * missing one. The root is kept as both rootView and bottomBgLayout.
 */
package com.bravatro.duoduohuayuan.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bravatro.duoduohuayuan.R;
import com.bravatro.duoduohuayuan.views.VideoADButton;

public final class MiniVideoDetailAdInfoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomBgImageView;

  /**
   * Not looked up by id. bind stores the cast root here, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout bottomBgLayout;

  @NonNull
  public final ImageView iconVipImageView;

  /**
   * From R.id.installButton. The view must be a VideoADButton, or the assignment in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final VideoADButton installButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView titleTextView2;

  public MiniVideoDetailAdInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bottomBgImageView, @NonNull RelativeLayout bottomBgLayout,
      @NonNull ImageView iconVipImageView, @NonNull VideoADButton installButton,
      @NonNull TextView titleTextView, @NonNull TextView titleTextView2) {
    this.rootView = rootView;
    this.bottomBgImageView = bottomBgImageView;
    this.bottomBgLayout = bottomBgLayout;
    this.iconVipImageView = iconVipImageView;
    this.installButton = installButton;
    this.titleTextView = titleTextView;
    this.titleTextView2 = titleTextView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniVideoDetailAdInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If bottomBgImageView is found but iconVipImageView is not, break leaves the block with id
    // still set to R.id.iconVipImageView. The message names that id, and the later lookups are
    // skipped.
    missingId: {
      id = R.id.bottomBgImageView;
      ImageView bottomBgImageView = rootView.findViewById(id);
      if (bottomBgImageView == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a RelativeLayout fails here with a
      // ClassCastException, after bottomBgImageView was already found.
      RelativeLayout bottomBgLayout = (RelativeLayout) rootView;

      id = R.id.iconVipImageView;
      ImageView iconVipImageView = rootView.findViewById(id);
      if (iconVipImageView == null) {
        break missingId;
      }

      id = R.id.installButton;
      VideoADButton installButton = rootView.findViewById(id);
      if (installButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView2;
      TextView titleTextView2 = rootView.findViewById(id);
      if (titleTextView2 == null) {
        break missingId;
      }

      return new MiniVideoDetailAdInfoBinding((RelativeLayout) rootView, bottomBgImageView,
          bottomBgLayout, iconVipImageView, installButton, titleTextView, titleTextView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
