/*
 * Gives typed access to the views of one overlay layout. inflate builds the view tree from a
 * layout resource and hands it to bind, which finds each required child by id, checks it for null,
 * casts it and passes all of them to the constructor. The root must be a ConstraintLayout, and it
 * is stored twice, as rootView and as container. The child at the ad container id is not kept as a
 * raw view but wrapped in its own AdContainerLightBinding. The binding only holds references and
 * adds no state of its own.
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

public final class OverlayAccelerateBinding implements ViewBinding {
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

  @NonNull
  public final RelativeLayout overlayLayout;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvConsume;

  @NonNull
  public final TextView tvDesc;

  /**
   * Filled from the constructor's messageText argument, which bind reads from the last id it
   * checks.
   */
  @NonNull
  public final TextView tvLave;

  public OverlayAccelerateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdContainerLightBinding adContainer, @NonNull View content, @NonNull Space space,
      @NonNull ImageView imageFirst, @NonNull ImageView imageSecond, @NonNull ImageView imageThird,
      @NonNull ImageView imageFourth, @NonNull ImageView imageFifth, @NonNull ImageView imageSixth,
      @NonNull RelativeLayout overlayLayout, @NonNull ConstraintLayout container,
      @NonNull TextView tvConsume, @NonNull TextView tvDesc, @NonNull TextView messageText) {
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
    this.overlayLayout = overlayLayout;
    this.container = container;
    this.tvConsume = tvConsume;
    this.tvDesc = tvDesc;
    this.tvLave = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayAccelerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false, so parent only supplies layout params, and the
    // add is done explicitly below. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(2131427605, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayAccelerateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before calling findViewById, so a break leaves id naming
    // the view that was absent. Checks run in order and the first missing view is the one
    // reported. For example, if the views for tvDesc and tvLave are both absent, the message names
    // the tvDesc id.
    missingId: {
      View adContainer;
      id = 2131230828;
      adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }
      // Only reached once the view exists, so the nested binding is always built from a non-null
      // view.
      AdContainerLightBinding binding_adContainer = AdContainerLightBinding.bind(adContainer);

      View content;
      id = R.id.content;
      content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      Space space;
      id = 2131231108;
      // A view under this id with another type fails with ClassCastException, not the missing-view
      // exception.
      space = (Space) rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      ImageView imageFirst;
      id = 2131231174;
      imageFirst = (ImageView) rootView.findViewById(id);
      if (imageFirst == null) {
        break missingId;
      }

      ImageView imageSecond;
      id = 2131231182;
      imageSecond = (ImageView) rootView.findViewById(id);
      if (imageSecond == null) {
        break missingId;
      }

      ImageView imageThird;
      id = 2131231183;
      imageThird = (ImageView) rootView.findViewById(id);
      if (imageThird == null) {
        break missingId;
      }

      ImageView imageFourth;
      id = 2131231207;
      imageFourth = (ImageView) rootView.findViewById(id);
      if (imageFourth == null) {
        break missingId;
      }

      ImageView imageFifth;
      id = 2131231211;
      imageFifth = (ImageView) rootView.findViewById(id);
      if (imageFifth == null) {
        break missingId;
      }

      ImageView imageSixth;
      id = 2131231575;
      imageSixth = (ImageView) rootView.findViewById(id);
      if (imageSixth == null) {
        break missingId;
      }

      RelativeLayout overlayLayout;
      id = 2131231576;
      overlayLayout = (RelativeLayout) rootView.findViewById(id);
      if (overlayLayout == null) {
        break missingId;
      }

      // id is not updated here because nothing can be missing: the root itself is reused.
      ConstraintLayout container = (ConstraintLayout) rootView;

      TextView tvConsume;
      id = 2131232059;
      tvConsume = (TextView) rootView.findViewById(id);
      if (tvConsume == null) {
        break missingId;
      }

      TextView tvDesc;
      id = 2131232064;
      tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      TextView messageText;
      id = 2131232078;
      messageText = (TextView) rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      return new OverlayAccelerateBinding((ConstraintLayout) rootView, binding_adContainer, content,
          space, imageFirst, imageSecond, imageThird, imageFourth, imageFifth, imageSixth,
          overlayLayout, container, tvConsume, tvDesc, messageText);
    }
    // Turns the id left by the failed lookup into its resource name, so the exception says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
