/*
 * Binds a layout holding a divider, a toolbar, two text views and a RadiusTextView button. bind
 * looks each up by id, wraps the toolbar in a ToolbarBinding, and builds the binding. If a view is
 * missing, it throws a NullPointerException naming the first missing id. The root must be a
 * ConstraintLayout and is kept as both rootView and layout.
 */
package com.bravatro.duoduohuayuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.radius.RadiusTextView;
import com.bravatro.duoduohuayuan.R;

public final class FragmentUnregisteredBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.item_div as a plain View.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final TextView textNickname;

  @NonNull
  public final TextView textReason;

  /**
   * Bound from R.id.textItem9 and received through the constructor parameter textSubmit.
   */
  @NonNull
  public final RadiusTextView actionButton;

  /**
   * Parameters fill fields by position. toolbarLayout lands in toolbarBinding and textSubmit in
   * actionButton.
   */
  public FragmentUnregisteredBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerView, @NonNull ConstraintLayout layout,
      @NonNull ToolbarBinding toolbarLayout, @NonNull TextView textNickname,
      @NonNull TextView textReason, @NonNull RadiusTextView textSubmit) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.layout = layout;
    this.toolbarBinding = toolbarLayout;
    this.textNickname = textNickname;
    this.textReason = textReason;
    this.actionButton = textSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnregisteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the new root for bind. With attachToParent true, the
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(2131427464, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnregisteredBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of the block with id still holding the failing id. For example, if
    // textNickname is found but textReason is not, the message names textReason.
    missingId: {
      id = R.id.item_div;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // The cast runs before the toolbar lookup, so a root that is not a ConstraintLayout fails
      // with a ClassCastException rather than the missing-view message.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.textNickname;
      TextView textNickname = rootView.findViewById(id);
      if (textNickname == null) {
        break missingId;
      }

      id = R.id.textReason;
      TextView textReason = rootView.findViewById(id);
      if (textReason == null) {
        break missingId;
      }

      id = R.id.textItem9;
      // findViewById is generic, so a view of another type under this id passes the null check's
      // lookup but throws a ClassCastException at this assignment.
      RadiusTextView textSubmit = rootView.findViewById(id);
      if (textSubmit == null) {
        break missingId;
      }

      return new FragmentUnregisteredBinding((ConstraintLayout) rootView, dividerView, layout,
          binding_toolbarLayout, textNickname, textReason, textSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
