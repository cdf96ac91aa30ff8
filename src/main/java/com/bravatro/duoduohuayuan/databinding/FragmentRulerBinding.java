/*
 * Binds a layout with a ConstraintLayout root whose only required child is an included toolbar,
 * wrapped in a ToolbarBinding. inflate inflates the layout and calls bind. bind casts the root,
 * finds the toolbar and throws a NullPointerException naming its resource if it is absent. The
 * root is stored twice, as root and as contentLayout.
 */
package com.bravatro.duoduohuayuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentRulerBinding implements ViewBinding {

    @NonNull
    public final  ConstraintLayout root;

    @NonNull
    public final  ConstraintLayout contentLayout;

    @NonNull
    public final  ToolbarBinding toolbarBinding;

    public FragmentRulerBinding(
            @NonNull ConstraintLayout root
      ,     @NonNull ConstraintLayout contentLayout
      ,     @NonNull ToolbarBinding toolbarBinding
  	) {
  	  	      	      	      	      	    this.root = root;
  	  	      	      	      	      	      		this.contentLayout = contentLayout;
  	  	      	      	      	      	      		this.toolbarBinding = toolbarBinding;
  	  	  }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static FragmentRulerBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                                    boolean attachToParent) {
        // parent supplies only layout params during inflation, and the view is attached afterwards
        // when attachToParent is true.
        View root = inflater.inflate(2131427460, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRulerBinding bind(@NonNull View rootView) {

            	// With a single lookup no labeled block is needed; the cast runs first, so a root
            	// of the wrong type throws ClassCastException before the toolbar is checked.
            	ConstraintLayout contentLayout = (ConstraintLayout) rootView;            View toolbarView = rootView.findViewById(2131231799);
            if (toolbarView == null) {
              int id = 2131231799;
              // getResourceName converts the numeric ID to its resource name for the message.
              String missingId = rootView.getResources().getResourceName(id);
              throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
            // rootView fills both ConstraintLayout parameters, beside the nested toolbar binding.
            return new FragmentRulerBinding((ConstraintLayout) rootView ,contentLayout ,toolbarBinding );
    }
}
