/*
 * Holds typed references to the views of one layout so callers can use them without repeated
 * lookups. inflate builds the view tree and hands its root to bind. bind finds each required child
 * by id, wraps the toolbar child in its own ToolbarBinding, and passes everything to the
 * constructor. The first child it cannot find stops the lookups and raises a NullPointerException
 * naming that id. The root must be a ConstraintLayout, and the rootView and layout fields end up
 * pointing at the same object.
 */
package com.bravatro.duoduohuayuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.radius.RadiusView;
import com.bravatro.duoduohuayuan.R;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  /**
   * Bound from R.id.item_div, not from an id that matches the field name.
   */
  @NonNull
  public final RadiusView dividerView;

  /**
   * Bound from R.id.profit_vh_action_divider. bind only checks that it exists, so any View type is
   * accepted.
   */
  @NonNull
  public final View actionDivider;

  /**
   * Same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Nested binding built by ToolbarBinding.bind from the view with id R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView textItem1;

  @NonNull
  public final TextView textItem2;

  @NonNull
  public final TextView textItem3;

  @NonNull
  public final TextView textItem4;

  @NonNull
  public final TextView textItem5;

  @NonNull
  public final TextView textItem6;

  @NonNull
  public final TextView textItem7;

  @NonNull
  public final TextView textItem8;

  @NonNull
  public final TextView textItem9;

  @NonNull
  public final TextView textVersion;

  /**
   * Only stores the given views. It does no lookups of its own, so a caller other than bind must
   * supply matching views in this parameter order.
   */
  public FragmentSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull RadiusView dividerView, @NonNull View actionDivider, @NonNull ConstraintLayout layout,
      @NonNull ToolbarBinding toolbarLayout, @NonNull TextView textItem1,
      @NonNull TextView textItem2, @NonNull TextView textItem3, @NonNull TextView textItem4,
      @NonNull TextView textItem5, @NonNull TextView textItem6, @NonNull TextView textItem7,
      @NonNull TextView textItem8, @NonNull TextView textItem9, @NonNull TextView textVersion) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.dividerView = dividerView;
    this.actionDivider = actionDivider;
    this.layout = layout;
    this.toolbarLayout = toolbarLayout;
    this.textItem1 = textItem1;
    this.textItem2 = textItem2;
    this.textItem3 = textItem3;
    this.textItem4 = textItem4;
    this.textItem5 = textItem5;
    this.textItem6 = textItem6;
    this.textItem7 = textItem7;
    this.textItem8 = textItem8;
    this.textItem9 = textItem9;
    this.textVersion = textVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater uses parent only for layout params and returns the
    // new root. With attach true it would return the parent instead, which bind could not use. If
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(2131427461, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Only a null lookup leaves the block early by break, so the code after it runs only on
    // failure, and id then holds the missing id. For example, if iconImage is found but item_div
    // is not, the message names item_div and the later lookups never run.
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.item_div;
      RadiusView dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.profit_vh_action_divider;
      View actionDivider = rootView.findViewById(id);
      if (actionDivider == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups. A root that is not a ConstraintLayout
      // therefore fails here with a ClassCastException rather than with the missing-view message.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar view is null-checked before it is wrapped, so a missing toolbar is reported
      // under R.id.toolbar. Exceptions from ToolbarBinding.bind itself propagate unchanged.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.textItem1;
      TextView textItem1 = rootView.findViewById(id);
      if (textItem1 == null) {
        break missingId;
      }

      id = R.id.textItem2;
      TextView textItem2 = rootView.findViewById(id);
      if (textItem2 == null) {
        break missingId;
      }

      id = R.id.textItem3;
      TextView textItem3 = rootView.findViewById(id);
      if (textItem3 == null) {
        break missingId;
      }

      id = R.id.textItem4;
      TextView textItem4 = rootView.findViewById(id);
      if (textItem4 == null) {
        break missingId;
      }

      id = R.id.textItem5;
      TextView textItem5 = rootView.findViewById(id);
      if (textItem5 == null) {
        break missingId;
      }

      id = R.id.textItem6;
      TextView textItem6 = rootView.findViewById(id);
      if (textItem6 == null) {
        break missingId;
      }

      id = R.id.textItem7;
      TextView textItem7 = rootView.findViewById(id);
      if (textItem7 == null) {
        break missingId;
      }

      id = R.id.textItem8;
      TextView textItem8 = rootView.findViewById(id);
      if (textItem8 == null) {
        break missingId;
      }

      id = R.id.textItem9;
      TextView textItem9 = rootView.findViewById(id);
      if (textItem9 == null) {
        break missingId;
      }

      id = R.id.textVersion;
      TextView textVersion = rootView.findViewById(id);
      if (textVersion == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The root is passed once as rootView and
      // again through layout.
      return new FragmentSettingBinding((ConstraintLayout) rootView, iconImage, dividerView,
          actionDivider, layout, binding_toolbarLayout, textItem1, textItem2, textItem3, textItem4,
          textItem5, textItem6, textItem7, textItem8, textItem9, textVersion);
    }
    // getResourceName turns the numeric id left in id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
