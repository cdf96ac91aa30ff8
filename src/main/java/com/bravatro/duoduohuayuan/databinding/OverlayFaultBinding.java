/*
 * Binds the views of another overlay layout in the same way. inflate builds the tree, and bind
 * finds each required child by id, failing with a NullPointerException that names the first
 * missing one. Many ids are the same as in OverlayAccelerateBinding but map to different field
 * names, so one id does not mean one field across the two classes. For example, 2131231182 fills
 * imageSecond there and imageThird here, and 2131231575 fills imageSixth there and imageSeventh
 * here. The root must be a ConstraintLayout and doubles as container.
 */
package com.bravatro.duoduohuayuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.cocos2dx.lib.R;

public final class OverlayFaultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AdContainerLightBinding adContainer;

  @NonNull
  public final View content;

  @NonNull
  public final Space space;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final ImageView imageFourth;

  @NonNull
  public final ImageView imageFifth;

  @NonNull
  public final ImageView imageSixth;

  /**
   * Set from the constructor's titleText argument, which bind reads at id 2131231467.
   */
  @NonNull
  public final TextView labelCost;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView imageSeventh;

  @NonNull
  public final RelativeLayout overlayLayout;

  /**
   * Same object as rootView, because bind casts the root instead of looking this up by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvDesc;

  public OverlayFaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdContainerLightBinding adContainer, @NonNull View content, @NonNull Space space,
      @NonNull ImageView imageFirst, @NonNull ImageView imageSecond, @NonNull ImageView imageThird,
      @NonNull ImageView imageFourth, @NonNull ImageView imageFifth, @NonNull ImageView imageSixth,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ImageView imageSeventh,
      @NonNull RelativeLayout overlayLayout, @NonNull ConstraintLayout container,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.content = content;
    this.space = space;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageFourth = imageFourth;
    this.imageFifth = imageFifth;
    this.imageSixth = imageSixth;
    this.labelCost = titleText;
    this.subtitleText = subtitleText;
    this.imageSeventh = imageSeventh;
    this.overlayLayout = overlayLayout;
    this.container = container;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayFaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout params come from parent. When attachToParent is
    // true, parent must be non-null since addView is then called on it.
    View root = inflater.inflate(2131427608, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayFaultBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every findViewById, so breaking out of this block leaves it holding
    // the id of the missing view. Checks run in order, so if both the titleText and tvDesc views
    // are absent, only the titleText id 2131231467 is reported.
    missingId: {
      View adContainer;
      id = 2131230828;
      adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }
      // Built only after the null check, so the nested binding gets an existing view.
      AdContainerLightBinding binding_adContainer = AdContainerLightBinding.bind(adContainer);

      View content;
      id = R.id.content;
      content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      Space space;
      id = 2131231108;
      // Each cast throws ClassCastException if the view under this id has a different type, which
      // is a separate failure from a missing view.
      space = (Space) rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      ImageView imageFirst;
      id = 2131231175;
      imageFirst = (ImageView) rootView.findViewById(id);
      if (imageFirst == null) {
        break missingId;
      }

      ImageView imageSecond;
      id = 2131231176;
      imageSecond = (ImageView) rootView.findViewById(id);
      if (imageSecond == null) {
        break missingId;
      }

      ImageView imageThird;
      id = 2131231182;
      imageThird = (ImageView) rootView.findViewById(id);
      if (imageThird == null) {
        break missingId;
      }

      ImageView imageFourth;
      id = 2131231183;
      imageFourth = (ImageView) rootView.findViewById(id);
      if (imageFourth == null) {
        break missingId;
      }

      ImageView imageFifth;
      id = 2131231207;
      imageFifth = (ImageView) rootView.findViewById(id);
      if (imageFifth == null) {
        break missingId;
      }

      ImageView imageSixth;
      id = 2131231211;
      imageSixth = (ImageView) rootView.findViewById(id);
      if (imageSixth == null) {
        break missingId;
      }

      TextView titleText;
      id = 2131231467;
      titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      TextView subtitleText;
      id = 2131231470;
      subtitleText = (TextView) rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      ImageView imageSeventh;
      id = 2131231575;
      imageSeventh = (ImageView) rootView.findViewById(id);
      if (imageSeventh == null) {
        break missingId;
      }

      RelativeLayout overlayLayout;
      id = 2131231576;
      overlayLayout = (RelativeLayout) rootView.findViewById(id);
      if (overlayLayout == null) {
        break missingId;
      }

      // No id is updated because the root cannot be missing. A root that is not a ConstraintLayout
      // fails with ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      TextView tvDesc;
      id = 2131232064;
      tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      return new OverlayFaultBinding((ConstraintLayout) rootView, binding_adContainer, content,
          space, imageFirst, imageSecond, imageThird, imageFourth, imageFifth, imageSixth,
          titleText, subtitleText, imageSeventh, overlayLayout, container, tvDesc);
    }
    // Converts the id from the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
