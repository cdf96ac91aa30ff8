/*
 * Binds a layout with a ConstraintLayout root to references for its text, checkbox, form and image
 * views, plus a nested LoadingBinding built from the view with ID R.id.loading. Both inflate
 * overloads inflate the layout and call bind, which looks up each child in a fixed order. If a
 * child is absent, bind throws a NullPointerException naming the first one it could not find. The
 * root is stored twice, as root and as contentLayout.
 */
package com.bravatro.duoduohuayuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.cocos2dx.lib.R;

public final class FragmentLoginBinding implements ViewBinding {

    @NonNull
    public final  ConstraintLayout root;

    @NonNull
    public final  TextView agreementText;

    @NonNull
    public final  AppCompatCheckBox agreementCheckBox;

    @NonNull
    public final  TextView subtitleText;

    @NonNull
    public final  LinearLayout formLayout;

    @NonNull
    public final  LoadingBinding loadingBinding;

    @NonNull
    public final  ConstraintLayout contentLayout;

    @NonNull
    public final  ImageView logoImage;

    @NonNull
    public final  TextView privacyText;

    @NonNull
    public final  TextView skip;

    @NonNull
    public final  TextView thirdButtonText;

    @NonNull
    public final  TextView tvTips;

    @NonNull
    public final  ImageView closeImage;

    /**
     * Stores parameters by position, several under other names: titleText becomes agreementText,
     * firstButtonText becomes privacyText, secondButtonText becomes skip and fourthButtonText
     * becomes tvTips. The final call in bind must keep this order.
     */
    public FragmentLoginBinding(
            @NonNull ConstraintLayout root
      ,     @NonNull TextView titleText
      ,     @NonNull AppCompatCheckBox agreementCheckBox
      ,     @NonNull TextView subtitleText
      ,     @NonNull LinearLayout formLayout
      ,     @NonNull LoadingBinding loadingBinding
      ,     @NonNull ConstraintLayout contentLayout
      ,     @NonNull ImageView logoImage
      ,     @NonNull TextView firstButtonText
      ,     @NonNull TextView secondButtonText
      ,     @NonNull TextView thirdButtonText
      ,     @NonNull TextView fourthButtonText
      ,     @NonNull ImageView closeImage
  	) {
  	  	      	      	      	      	      	      	      	      	      	      	      	    this.root = root;
  	  	      	      	      	      	      	      	      	      	      	      	      		this.agreementText = titleText;
  	  	      	      	      	      	      	      	      	      	      	      	      		this.agreementCheckBox = agreementCheckBox;
  	  	      	      	      	      	      	      	      	      	      	      	      		this.subtitleText = subtitleText;
  	  	      	      	      	      	      	      	      	      	      	      	      		this.formLayout = formLayout;
  	  	      	      	      	      	      	      	      	      	      	      	      		// Nested binding for the included loading view,
  	  	      	      	      	      	      	      	      	      	      	      	      		// built by LoadingBinding.bind from the view found
  	  	      	      	      	      	      	      	      	      	      	      	      		// under R.id.loading.
  	  	      	      	      	      	      	      	      	      	      	      	      		this.loadingBinding = loadingBinding;
  	  	      	      	      	      	      	      	      	      	      	      	      		this.contentLayout = contentLayout;
  	  	      	      	      	      	      	      	      	      	      	      	      		this.logoImage = logoImage;
  	  	      	      	      	      	      	      	      	      	      	      	      		this.privacyText = firstButtonText;
  	  	      	      	      	      	      	      	      	      	      	      	      		this.skip = secondButtonText;
  	  	      	      	      	      	      	      	      	      	      	      	      		this.thirdButtonText = thirdButtonText;
  	  	      	      	      	      	      	      	      	      	      	      	      		this.tvTips = fourthButtonText;
  	  	      	      	      	      	      	      	      	      	      	      	      		this.closeImage = closeImage;
  	  	  }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Shorthand for inflating with no parent, so no parent layout params are applied and the view
     * is not attached.
     */
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                                    boolean attachToParent) {
        // Same inflate-then-attach pattern as in the other bindings: parent only supplies layout
        // params during inflation, and addView runs afterwards when attachToParent is true.
        View root = inflater.inflate(2131427455, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
      int id;
      // Labeled block: each failed lookup breaks out to the error path below, and only a complete
      // set of views reaches the return inside.
      missingId:
      {
              	id = 2131230848;
        	TextView titleText = rootView.findViewById(id);
        	if (titleText == null) {
    	      break missingId;
    	    }      	id = 2131230849;
        	AppCompatCheckBox agreementCheckBox = rootView.findViewById(id);
        	if (agreementCheckBox == null) {
    	      break missingId;
    	    }      	id = 2131230854;
        	TextView subtitleText = rootView.findViewById(id);
        	if (subtitleText == null) {
    	      break missingId;
    	    }      	id = 2131231495;
        	LinearLayout formLayout = rootView.findViewById(id);
        	if (formLayout == null) {
    	      break missingId;
    	    }      	id = R.id.loading;
        	View loadingView = rootView.findViewById(id);
        	if (loadingView == null) {
    	      break missingId;
    	    }
        	// Only the container view is null-checked here; whatever LoadingBinding.bind needs
        	// from its children is checked inside that call.
        	LoadingBinding loadingBinding = LoadingBinding.bind(loadingView);
     	        	// The root is cast only after the loading view is bound, so a root of the
     	        	// wrong type throws ClassCastException only once the first five lookups have
     	        	// succeeded.
     	        	ConstraintLayout contentLayout = (ConstraintLayout) rootView;            	id = 2131231504;
            	ImageView logoImage = rootView.findViewById(id);
            	if (logoImage == null) {
        	      break missingId;
        	    }      	id = 2131231604;
            	TextView firstButtonText = rootView.findViewById(id);
            	if (firstButtonText == null) {
        	      break missingId;
        	    }      	id = 2131231717;
            	TextView secondButtonText = rootView.findViewById(id);
            	if (secondButtonText == null) {
        	      break missingId;
        	    }      	id = 2131231791;
            	TextView thirdButtonText = rootView.findViewById(id);
            	if (thirdButtonText == null) {
        	      break missingId;
        	    }      	id = 2131232101;
            	TextView fourthButtonText = rootView.findViewById(id);
            	if (fourthButtonText == null) {
        	      break missingId;
        	    }      	id = 2131232237;
            	ImageView closeImage = rootView.findViewById(id);
            	if (closeImage == null) {
        	      break missingId;
        	    }
            // rootView is passed twice, as root and as contentLayout.
            return new FragmentLoginBinding((ConstraintLayout) rootView ,titleText ,agreementCheckBox ,subtitleText ,formLayout ,loadingBinding ,contentLayout ,logoImage ,firstButtonText ,secondButtonText ,thirdButtonText ,fourthButtonText ,closeImage );
  		}
  		// Entered only through a break, with id still set to the lookup that returned null.
  		String missingId = rootView.getResources().getResourceName(id);
  		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
