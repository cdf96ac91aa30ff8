/*
 * Binds a layout whose root is a SmartRefreshLayout wrapping a RecyclerView with an empty-state
 * image and text. inflate inflates the layout and calls bind, which casts the root and looks up
 * the three children in order. If a child is missing, bind throws a NullPointerException naming
 * the first ID not found. The root is exposed twice: as refreshLayout, which getRoot returns, and
 * as contentRefreshLayout.
 */
package com.bravatro.duoduohuayuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentRecyclerBinding implements ViewBinding {

    @NonNull
    public final  SmartRefreshLayout refreshLayout;

    @NonNull
    public final  ImageView ivEmpty;

    @NonNull
    public final  SmartRefreshLayout contentRefreshLayout;

    @NonNull
    public final  RecyclerView rvItems;

    @NonNull
    public final  TextView tvEmpty;

    /**
     * Maps parameters by position: imageView becomes ivEmpty, recyclerView becomes rvItems and
     * textView becomes tvEmpty.
     */
    public FragmentRecyclerBinding(
            @NonNull SmartRefreshLayout refreshLayout
      ,     @NonNull ImageView imageView
      ,     @NonNull SmartRefreshLayout contentRefreshLayout
      ,     @NonNull RecyclerView recyclerView
      ,     @NonNull TextView textView
  	) {
  	  	      	      	      	      	      	      	      	      	      	      	      	    this.refreshLayout = refreshLayout;
  	  	      	      	      	      	      	      	      	      	      	      	      		this.ivEmpty = imageView;
  	  	      	      	      	      	      	      	      	      	      	      	      		this.contentRefreshLayout = contentRefreshLayout;
  	  	      	      	      	      	      	      	      	      	      	      	      		this.rvItems = recyclerView;
  	  	      	      	      	      	      	      	      	      	      	      	      		this.tvEmpty = textView;
  	  	  }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return this.refreshLayout;
    }

    @NonNull
    public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                                    boolean attachToParent) {
        // parent supplies only layout params during inflation, and the view is added afterwards if
        // attachToParent is true.
        View root = inflater.inflate(2131427459, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecyclerBinding bind(@NonNull View rootView) {
      int id;
      missingId:
      {
              	id = 2131231186;
        	// Lookups stop at the first null, and id keeps that ID for the error message after the
        	// block.
        	ImageView imageView = rootView.findViewById(id);
        	if (imageView == null) {
    	      break missingId;
    	    }
    	
    // A root that is not a SmartRefreshLayout throws ClassCastException here, after the image
    // lookup has succeeded.
    SmartRefreshLayout contentRefreshLayout = (SmartRefreshLayout) rootView;    	id = 2131231669;
        	RecyclerView recyclerView = rootView.findViewById(id);
        	if (recyclerView == null) {
    	      break missingId;
    	    }      	id = 2131232068;
        	TextView textView = rootView.findViewById(id);
        	if (textView == null) {
    	      break missingId;
    	    }
            // rootView fills both SmartRefreshLayout parameters.
            return new FragmentRecyclerBinding((SmartRefreshLayout) rootView ,imageView ,contentRefreshLayout ,recyclerView ,textView );
  		}
  		// Reached only through a break, with id still holding the ID of the failed lookup.
  		String missingId = rootView.getResources().getResourceName(id);
  		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
