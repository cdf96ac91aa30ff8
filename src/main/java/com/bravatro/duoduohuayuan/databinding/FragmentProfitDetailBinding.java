/*
 * Binds a layout with a ConstraintLayout root that holds a refresh layout, a RecyclerView, an
 * empty-state image and text, several text fields and an included toolbar wrapped in a
 * ToolbarBinding. bind resolves the children in order. The toolbar is resolved part way through,
 * and the remaining text views are looked up only when it exists. Any missing view ends in a
 * NullPointerException naming its resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.radius.RadiusLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentProfitDetailBinding implements ViewBinding {

    @NonNull
    public final  ConstraintLayout root;

    @NonNull
    public final  ImageView ivEmpty;

    @NonNull
    public final  RadiusLinearLayout radiusLayout;

    @NonNull
    public final  View dividerView;

    @NonNull
    public final  SmartRefreshLayout refreshLayout;

    @NonNull
    public final  ConstraintLayout contentLayout;

    @NonNull
    public final  RecyclerView rvItems;

    @NonNull
    public final  ToolbarBinding toolbarBinding;

    @NonNull
    public final  TextView titleText;

    @NonNull
    public final  TextView amountText;

    @NonNull
    public final  TextView dateText;

    @NonNull
    public final  TextView statusText;

    @NonNull
    public final  TextView tvEmpty;

    /**
     * Stores parameters by position: headerImage becomes ivEmpty, recyclerView becomes rvItems and
     * emptyText becomes tvEmpty, so the argument order in the final call in bind must match this
     * list.
     */
    public FragmentProfitDetailBinding(
            @NonNull ConstraintLayout root
      ,     @NonNull ImageView headerImage
      ,     @NonNull RadiusLinearLayout radiusLayout
      ,     @NonNull View dividerView
      ,     @NonNull SmartRefreshLayout refreshLayout
      ,     @NonNull ConstraintLayout contentLayout
      ,     @NonNull RecyclerView recyclerView
      ,     @NonNull ToolbarBinding toolbarBinding
      ,     @NonNull TextView titleText
      ,     @NonNull TextView amountText
      ,     @NonNull TextView dateText
      ,     @NonNull TextView statusText
      ,     @NonNull TextView emptyText
  	) {
  	  	      	      	      	      	      	      	      	      	      	      	      	    this.root = root;
  	  	      	      	      	      	      	      	      	      	      	      	      		this.ivEmpty = headerImage;
  	  	      	      	      	      	      	      	      	      	      	      	      		this.radiusLayout = radiusLayout;
  	  	      	      	      	      	      	      	      	      	      	      	      		this.dividerView = dividerView;
  	  	      	      	      	      	      	      	      	      	      	      	      		this.refreshLayout = refreshLayout;
  	  	      	      	      	      	      	      	      	      	      	      	      		this.contentLayout = contentLayout;
  	  	      	      	      	      	      	      	      	      	      	      	      		this.rvItems = recyclerView;
  	  	      	      	      	      	      	      	      	      	      	      	      		this.toolbarBinding = toolbarBinding;
  	  	      	      	      	      	      	      	      	      	      	      	      		this.titleText = titleText;
  	  	      	      	      	      	      	      	      	      	      	      	      		this.amountText = amountText;
  	  	      	      	      	      	      	      	      	      	      	      	      		this.dateText = dateText;
  	  	      	      	      	      	      	      	      	      	      	      	      		this.statusText = statusText;
  	  	      	      	      	      	      	      	      	      	      	      	      		this.tvEmpty = emptyText;
  	  	  }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static FragmentProfitDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                                    boolean attachToParent) {
        // As in the other bindings, parent supplies only layout params during inflation, and the
        // view is attached afterwards when attachToParent is true.
        View root = inflater.inflate(2131427456, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfitDetailBinding bind(@NonNull View rootView) {
      int id;
      missingId:
      {
              	// FragmentRecyclerBinding also requires the image under 2131231186 and the text
              	// under 2131232068, where they likewise become ivEmpty and tvEmpty.
              	id = 2131231186;
        	ImageView headerImage = rootView.findViewById(id);
        	if (headerImage == null) {
    	      break missingId;
    	    }      	id = 2131231488;
        	RadiusLinearLayout radiusLayout = rootView.findViewById(id);
        	if (radiusLayout == null) {
    	      break missingId;
    	    }      	id = 2131231577;
        	View dividerView = rootView.findViewById(id);
        	if (dividerView == null) {
    	      break missingId;
    	    }      	id = 2131231629;
        	SmartRefreshLayout refreshLayout = rootView.findViewById(id);
        	if (refreshLayout == null) {
    	      break missingId;
    	    }
    	
    // The root is cast, not looked up, and becomes contentLayout; a root that is not a
    // ConstraintLayout throws ClassCastException here.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;    	id = 2131231669;
        	RecyclerView recyclerView = rootView.findViewById(id);
        	if (recyclerView == null) {
    	      break missingId;
    	    }      View toolbarView = rootView.findViewById(2131231799);
	    // The toolbar lookup above uses the literal ID without storing it in id first, so the else
	    // branch below sets id itself before breaking; otherwise the error message would name the
	    // RecyclerView's ID.
	    if (toolbarView != null) {
	      // The found toolbar view is handed to ToolbarBinding.bind, and its result is kept as a
	      // nested binding.
	      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
	      	// The remaining text lookups sit inside the toolbar branch, so they run only when the
	      	// toolbar exists.
	      	id = 2131232029;
        	TextView titleText = rootView.findViewById(id);
        	if (titleText == null) {
    	      break missingId;
    	    }      	id = 2131232031;
        	TextView amountText = rootView.findViewById(id);
        	if (amountText == null) {
    	      break missingId;
    	    }      	id = 2131232032;
        	TextView dateText = rootView.findViewById(id);
        	if (dateText == null) {
    	      break missingId;
    	    }      	id = 2131232033;
        	TextView statusText = rootView.findViewById(id);
        	if (statusText == null) {
    	      break missingId;
    	    }      	id = 2131232068;
        	TextView emptyText = rootView.findViewById(id);
        	if (emptyText == null) {
    	      break missingId;
    	    }
            // rootView is passed both as root and as contentLayout.
            return new FragmentProfitDetailBinding((ConstraintLayout) rootView ,headerImage ,radiusLayout ,dividerView ,refreshLayout ,contentLayout ,recyclerView ,toolbarBinding ,titleText ,amountText ,dateText ,statusText ,emptyText );
	    }
				else {
		// Records the toolbar ID so the message after the block names it.
		id = 2131231799;
		break missingId;
	}
  		}
  		// Reached only through a break, with id holding the ID whose lookup failed.
  		String missingId = rootView.getResources().getResourceName(id);
  		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
