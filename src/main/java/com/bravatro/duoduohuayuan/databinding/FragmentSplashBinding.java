/*
 * Binds the splash layout. bind looks up a bottom view, the logo image, the loading view and the
 * content frame, and wraps the loading view in a LoadingBinding. It then builds the binding, or
 * throws a NullPointerException naming the first id not found. The ids come from three different
 * generated R classes: the imported one and two given by full name. The root must be a
 * ConstraintLayout and is stored as both rootView and rootView2.
 */
package com.bravatro.duoduohuayuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.iBookStar.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottom;

  @NonNull
  public final ImageView logo;

  /**
   * Built by LoadingBinding.bind, which casts the found view to LoadingView, so the view under the
   * loading id must be one.
   */
  @NonNull
  public final LoadingBinding loading;

  /**
   * Same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout rootView2;

  @NonNull
  public final FrameLayout vgContent;

  public FragmentSplashBinding(@NonNull ConstraintLayout rootView, @NonNull View bottom,
      @NonNull ImageView logo, @NonNull LoadingBinding loading,
      @NonNull ConstraintLayout rootView2, @NonNull FrameLayout vgContent) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.logo = logo;
    this.loading = loading;
    this.rootView2 = rootView2;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root is inflated on its own and the inflater has no
    // parent to build layout params from.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the new root itself. Attaching is done
    // by addView below when requested, and that case needs a non-null parent.
    View root = inflater.inflate(2131427462, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom;
      View bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = com.bravatro.duoduohuayuan.R.id.icon_logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      // The null check comes before LoadingBinding.bind, so a missing loading view is reported by
      // its resource name instead of failing inside the nested bind.
      id = org.cocos2dx.lib.R.id.loading;
      View loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }
      LoadingBinding binding_loading = LoadingBinding.bind(loading);

      // The cast sits between lookups. A root of another type fails here with a ClassCastException
      // after bottom, logo and loading were found.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = com.bravatro.duoduohuayuan.R.id.vg_content;
      FrameLayout vgContent = rootView.findViewById(id);
      if (vgContent == null) {
        break missingId;
      }

      return new FragmentSplashBinding((ConstraintLayout) rootView, bottom, logo, binding_loading,
          rootView2, vgContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
