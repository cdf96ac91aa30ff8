/*
 * Gives typed references to a ConstraintLayout layout holding two rounded containers, a TabLayout,
 * an included toolbar, two text views and a ViewPager. inflate creates the tree and hands the root
 * to bind. bind resolves each child by ID, binds the toolbar through ToolbarBinding and calls the
 * constructor, or throws a NullPointerException naming the first missing view. The TabLayout and
 * ViewPager are only exposed together here, and no link between them is made in this binding.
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
import androidx.viewpager.widget.ViewPager;

import com.android.base.view.radius.RadiusLinearLayout;
import com.android.base.view.radius.RadiusRelativeLayout;
import com.lin.dream.tab.TabLayout;

public final class FragmentFriendsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The view under this ID must be a RadiusRelativeLayout or a subclass of it, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final RadiusRelativeLayout tabContainer;

  @NonNull
  public final RadiusLinearLayout listContainer;

  /**
   * This is the same object as rootView, obtained by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ViewPager viewPager;

  public FragmentFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusRelativeLayout tabContainer, @NonNull RadiusLinearLayout listContainer,
      @NonNull ConstraintLayout contentLayout, @NonNull TabLayout tabLayout,
      @NonNull ToolbarBinding toolbar, @NonNull TextView titleText, @NonNull TextView countText,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabContainer = tabContainer;
    this.listContainer = listContainer;
    this.contentLayout = contentLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.countText = countText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(2131427451, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      id = 2131231577;
      RadiusRelativeLayout tabContainer = rootView.findViewById(id);
      if (tabContainer == null) {
        break missingId;
      }

      id = 2131231643;
      RadiusLinearLayout listContainer = rootView.findViewById(id);
      if (listContainer == null) {
        break missingId;
      }

      // The cast comes after the two container lookups. With a root that is not a
      // ConstraintLayout, a missing container is reported by its ID, while otherwise this line
      // throws ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131231755;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131231799;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception from ToolbarBinding.bind propagates out of this method.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = 2131232029;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131232031;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = 2131232229;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentFriendsBinding((ConstraintLayout) rootView, tabContainer, listContainer,
          contentLayout, tabLayout, binding_toolbar, titleText, countText, viewPager);
    }
    // For example, if tabLayout and viewPager are both absent, lookups stop at tabLayout and only
    // its ID appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
