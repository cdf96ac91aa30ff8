/*
 * Gives typed references to the views of one ConstraintLayout layout: a logo, a divider, an
 * included toolbar and five text views. inflate creates the tree from a layout resource and passes
 * its root to bind. bind looks up each child by ID, wraps the toolbar in a ToolbarBinding and
 * passes everything to the constructor, or it throws a NullPointerException naming the first view
 * it could not find.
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

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final View divider;

  /**
   * This holds the binding of the included toolbar layout, which ToolbarBinding.bind builds from
   * the view carrying the toolbar ID.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView nameText;

  /**
   * tvCompany receives the constructor's contactText argument and tvVersion receives versionText.
   * The field names differ from the parameter names, so keep that pairing when reordering
   * arguments.
   */
  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView policyText;

  @NonNull
  public final TextView tvVersion;

  public FragmentAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView logo, @NonNull View divider,
      @NonNull ToolbarBinding toolbar, @NonNull TextView agreementText, @NonNull TextView nameText,
      @NonNull TextView contactText, @NonNull TextView policyText, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.logo = logo;
    this.divider = divider;
    this.toolbar = toolbar;
    this.agreementText = agreementText;
    this.nameText = nameText;
    this.tvCompany = contactText;
    this.policyText = policyText;
    this.tvVersion = versionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true fails at addView with a NullPointerException.
    View root = inflater.inflate(2131427448, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException first.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131231192;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = 2131231575;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = 2131231799;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception from ToolbarBinding.bind propagates out of this method.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = 2131232040;
      TextView agreementText = rootView.findViewById(id);
      if (agreementText == null) {
        break missingId;
      }

      id = 2131232042;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131232058;
      TextView contactText = rootView.findViewById(id);
      if (contactText == null) {
        break missingId;
      }

      id = 2131232085;
      TextView policyText = rootView.findViewById(id);
      if (policyText == null) {
        break missingId;
      }

      id = 2131232118;
      TextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      return new FragmentAboutBinding((ConstraintLayout) rootView, contentLayout, logo, divider,
          binding_toolbar, agreementText, nameText, contactText, policyText, versionText);
    }
    // Lookups stop at the first null. For example, if contactText and policyText are both absent,
    // the message names only contactText's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
