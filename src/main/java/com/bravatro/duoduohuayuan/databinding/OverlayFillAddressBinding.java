/*
 * Binds the views of a layout whose root is a ScrollView. It holds six EditText inputs along with
 * labels, images, RadiusView shapes and ConstraintLayout helpers. inflate builds the tree and bind
 * looks up each of the twenty-six required children by id in a fixed order. When any lookup
 * returns null, bind stops at that view and throws a NullPointerException naming it; otherwise
 * everything goes to the constructor. The root is cast to ScrollView and stored twice, as rootView
 * and as scrollContent. Unlike the overlay bindings, no nested binding is built here.
 */
package com.bravatro.duoduohuayuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.radius.RadiusView;

public final class OverlayFillAddressBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * The confirm control is an ImageView, so a layout that swaps in a Button under this id fails
   * the cast in bind.
   */
  @NonNull
  public final ImageView btnConfirm;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etCity;

  @NonNull
  public final EditText etCounties;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etProvince;

  @NonNull
  public final EditText etReceiver;

  @NonNull
  public final Flow flow;

  @NonNull
  public final View divider;

  @NonNull
  public final Space space;

  @NonNull
  public final RadiusView radiusFirst;

  @NonNull
  public final RadiusView radiusSecond;

  @NonNull
  public final RadiusView radiusThird;

  @NonNull
  public final RadiusView radiusFourth;

  @NonNull
  public final RadiusView radiusFifth;

  @NonNull
  public final RadiusView radiusSixth;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  /**
   * Same object as rootView, because bind fills it by casting the root, not by looking up an id.
   */
  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final TextView textSixth;

  public OverlayFillAddressBinding(@NonNull ScrollView rootView, @NonNull ImageView btnConfirm,
      @NonNull Barrier barrier, @NonNull EditText etAddress, @NonNull EditText etCity,
      @NonNull EditText etCounties, @NonNull EditText etPhone,
      @NonNull EditText etProvince, @NonNull EditText etReceiver, @NonNull Flow flow,
      @NonNull View divider, @NonNull Space space, @NonNull RadiusView radiusFirst,
      @NonNull RadiusView radiusSecond, @NonNull RadiusView radiusThird,
      @NonNull RadiusView radiusFourth, @NonNull RadiusView radiusFifth,
      @NonNull RadiusView radiusSixth, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull ImageView imageThird,
      @NonNull ScrollView scrollContent, @NonNull TextView textFirst, @NonNull TextView textSecond,
      @NonNull TextView textThird, @NonNull TextView textFourth, @NonNull TextView textFifth,
      @NonNull TextView textSixth) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.barrier = barrier;
    this.etAddress = etAddress;
    this.etCity = etCity;
    this.etCounties = etCounties;
    this.etPhone = etPhone;
    this.etProvince = etProvince;
    this.etReceiver = etReceiver;
    this.flow = flow;
    this.divider = divider;
    this.space = space;
    this.radiusFirst = radiusFirst;
    this.radiusSecond = radiusSecond;
    this.radiusThird = radiusThird;
    this.radiusFourth = radiusFourth;
    this.radiusFifth = radiusFifth;
    this.radiusSixth = radiusSixth;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.scrollContent = scrollContent;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
    this.textSixth = textSixth;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayFillAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout params come from parent, then adds the view
    // explicitly. attachToParent true with a null parent would call addView on null.
    View root = inflater.inflate(2131427609, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayFillAddressBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first and then looks the view up, so a break out of this labelled block
    // leaves id naming the absent view. Because checks run top to bottom, only the first missing
    // view is reported. For example, if etCity and etPhone are both absent, the message names
    // etCity's id 2131231052.
    missingId: {
      ImageView btnConfirm;
      id = 2131230938;
      // A view of the wrong type under this id throws ClassCastException here, not the
      // missing-view exception below.
      btnConfirm = (ImageView) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      Barrier barrier;
      id = 2131231046;
      // Barrier and Flow are ConstraintLayout helper classes, but they are required like any other
      // child, so removing one from the layout makes bind throw.
      barrier = (Barrier) rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      EditText etAddress;
      id = 2131231051;
      etAddress = (EditText) rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      EditText etCity;
      id = 2131231052;
      etCity = (EditText) rootView.findViewById(id);
      if (etCity == null) {
        break missingId;
      }

      EditText etCounties;
      id = 2131231053;
      etCounties = (EditText) rootView.findViewById(id);
      if (etCounties == null) {
        break missingId;
      }

      EditText etPhone;
      id = 2131231054;
      etPhone = (EditText) rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      EditText etProvince;
      id = 2131231055;
      etProvince = (EditText) rootView.findViewById(id);
      if (etProvince == null) {
        break missingId;
      }

      EditText etReceiver;
      id = 2131231056;
      etReceiver = (EditText) rootView.findViewById(id);
      if (etReceiver == null) {
        break missingId;
      }

      Flow flow;
      id = 2131231078;
      flow = (Flow) rootView.findViewById(id);
      if (flow == null) {
        break missingId;
      }

      View divider;
      id = 2131231106;
      // Kept as a plain View with no cast, so any view type under this id is accepted.
      divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      Space space;
      id = 2131231108;
      space = (Space) rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      RadiusView radiusFirst;
      id = 2131231160;
      // The six RadiusView lookups follow the same pattern, and each one is cast, so the layout
      // must use that exact class or a subclass under these ids.
      radiusFirst = (RadiusView) rootView.findViewById(id);
      if (radiusFirst == null) {
        break missingId;
      }

      RadiusView radiusSecond;
      id = 2131231165;
      radiusSecond = (RadiusView) rootView.findViewById(id);
      if (radiusSecond == null) {
        break missingId;
      }

      RadiusView radiusThird;
      id = 2131231166;
      radiusThird = (RadiusView) rootView.findViewById(id);
      if (radiusThird == null) {
        break missingId;
      }

      RadiusView radiusFourth;
      id = 2131231167;
      radiusFourth = (RadiusView) rootView.findViewById(id);
      if (radiusFourth == null) {
        break missingId;
      }

      RadiusView radiusFifth;
      id = 2131231168;
      radiusFifth = (RadiusView) rootView.findViewById(id);
      if (radiusFifth == null) {
        break missingId;
      }

      RadiusView radiusSixth;
      id = 2131231169;
      radiusSixth = (RadiusView) rootView.findViewById(id);
      if (radiusSixth == null) {
        break missingId;
      }

      ImageView imageFirst;
      id = 2131231183;
      // These three ids also appear in the overlay bindings, where they fill differently named
      // image fields. Here they are imageFirst to imageThird.
      imageFirst = (ImageView) rootView.findViewById(id);
      if (imageFirst == null) {
        break missingId;
      }

      ImageView imageSecond;
      id = 2131231211;
      imageSecond = (ImageView) rootView.findViewById(id);
      if (imageSecond == null) {
        break missingId;
      }

      ImageView imageThird;
      id = 2131231575;
      imageThird = (ImageView) rootView.findViewById(id);
      if (imageThird == null) {
        break missingId;
      }

      // No id is set because the root cannot be missing. A root that is not a ScrollView fails
      // with ClassCastException.
      ScrollView scrollContent = (ScrollView) rootView;

      TextView textFirst;
      // The label lookups end the sequence, so a missing label is only reported when every earlier
      // view was found. For example, if textThird and textFifth are absent, the message names
      // textThird's id 2131232105.
      id = 2131232103;
      textFirst = (TextView) rootView.findViewById(id);
      if (textFirst == null) {
        break missingId;
      }

      TextView textSecond;
      id = 2131232104;
      textSecond = (TextView) rootView.findViewById(id);
      if (textSecond == null) {
        break missingId;
      }

      TextView textThird;
      id = 2131232105;
      textThird = (TextView) rootView.findViewById(id);
      if (textThird == null) {
        break missingId;
      }

      TextView textFourth;
      id = 2131232109;
      textFourth = (TextView) rootView.findViewById(id);
      if (textFourth == null) {
        break missingId;
      }

      TextView textFifth;
      id = 2131232110;
      textFifth = (TextView) rootView.findViewById(id);
      if (textFifth == null) {
        break missingId;
      }

      TextView textSixth;
      id = 2131232112;
      textSixth = (TextView) rootView.findViewById(id);
      if (textSixth == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded, so every view passed to the
      // constructor is non-null.
      return new OverlayFillAddressBinding((ScrollView) rootView, btnConfirm, barrier, etAddress,
          etCity, etCounties, etPhone, etProvince, etReceiver, flow, divider, space,
          radiusFirst, radiusSecond, radiusThird, radiusFourth, radiusFifth, radiusSixth,
          imageFirst, imageSecond, imageThird, scrollContent, textFirst, textSecond, textThird,
          textFourth, textFifth, textSixth);
    }
    // Maps the id left by the failed lookup to its resource name so the exception identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
