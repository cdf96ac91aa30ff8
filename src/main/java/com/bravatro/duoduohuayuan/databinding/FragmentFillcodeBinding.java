/*
 * Gives typed references to a ConstraintLayout layout with an image, a code EditText, two
 * dividers, an included toolbar and two text views. inflate creates the tree from a layout
 * resource and passes the root to bind. bind checks each view by ID, wraps the toolbar in a
 * ToolbarBinding and builds the binding, or throws a NullPointerException naming the first ID it
 * did not find.
 */
package com.bravatro.duoduohuayuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentFillcodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView submit;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  /**
   * This is the same object as rootView, taken from the cast of the root in bind.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView submitText;

  public FragmentFillcodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView submit,
      @NonNull EditText codeInput, @NonNull View divider, @NonNull View divider2,
      @NonNull ConstraintLayout contentLayout, @NonNull ToolbarBinding toolbar,
      @NonNull TextView hintText, @NonNull TextView submitText) {
    this.rootView = rootView;
    this.submit = submit;
    this.codeInput = codeInput;
    this.divider = divider;
    this.divider2 = divider2;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.hintText = hintText;
    this.submitText = submitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFillcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true fails at addView with a NullPointerException.
    View root = inflater.inflate(2131427450, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFillcodeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      id = 2131230938;
      ImageView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = 2131231043;
      // The field is typed EditText, so a view with this ID that is not an EditText throws
      // ClassCastException here.
      EditText codeInput = rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      id = 2131231044;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131231575;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      // This cast falls between lookups. With a root that is not a ConstraintLayout, a missing
      // submit, codeInput, divider or divider2 is still reported by its ID, but once those four
      // are found the cast throws ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131231799;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception from ToolbarBinding.bind propagates out of this method.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = 2131232069;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131232072;
      TextView submitText = rootView.findViewById(id);
      if (submitText == null) {
        break missingId;
      }

      return new FragmentFillcodeBinding((ConstraintLayout) rootView, submit, codeInput, divider,
          divider2, contentLayout, binding_toolbar, hintText, submitText);
    }
    // For example, if the toolbar and hintText are both absent, lookups stop at the toolbar and
    // only its ID is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
