/*
 * Binds an inflated layout whose root is a ScrollView, holding direct references to 31 child views
 * so callers need not call findViewById themselves. Callers reach it through inflate, which
 * inflates the layout and passes the result to bind, or by calling bind on an existing view. bind
 * looks up each child by resource ID in a fixed order and passes the results by position to the
 * constructor. If any lookup returns null, bind stops at that view and throws a
 * NullPointerException naming its resource, so it never returns a binding with a null field. The
 * root view is stored twice, as root and as scrollContent.
 */
package com.bravatro.duoduohuayuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.RadiusImageView;

/**
 * Implements ViewBinding, so getRoot is the view a fragment or activity hands to the framework;
 * every field is final and is set once by the constructor.
 */
public final class FragmentInviteMoneyBinding implements ViewBinding {

    /**
     * Same object as scrollContent, because bind passes the cast root view for both parameters.
     */
    @NonNull
    public final  ScrollView root;

    @NonNull
    public final  ImageView firstImage;

    @NonNull
    public final  ImageView secondImage;

    @NonNull
    public final  ImageView thirdImage;

    @NonNull
    public final  ImageView inviteImageView;

    @NonNull
    public final  ImageView backImageView;

    @NonNull
    public final  ImageView withdrawButton;

    @NonNull
    public final  RadiusImageView ivMaster;

    @NonNull
    public final  View separatorView;

    @NonNull
    public final  ImageView seventhImage;

    @NonNull
    public final  View firstDividerView;

    @NonNull
    public final  View panelMaster;

    @NonNull
    public final  View thirdDividerView;

    @NonNull
    public final  ScrollView scrollContent;

    @NonNull
    public final  TextView textLabel1;

    @NonNull
    public final  TextView tv10;

    @NonNull
    public final  TextView textLabel3;

    @NonNull
    public final  TextView textLabel4;

    @NonNull
    public final  TextView textLabel5;

    @NonNull
    public final  TextView textLabel6;

    @NonNull
    public final  TextView textLabel7;

    @NonNull
    public final  TextView textLabel8;

    @NonNull
    public final  TextView textLabel9;

    @NonNull
    public final  TextView textLabel10;

    @NonNull
    public final  TextView tvDiffusionFriendsProfit;

    @NonNull
    public final  TextView tvDirectFriendsProfit;

    @NonNull
    public final  TextView fillButton;

    @NonNull
    public final  TextView tvFriendsCount;

    @NonNull
    public final  TextView tvMaster;

    @NonNull
    public final  TextView ruleTextView;

    @NonNull
    public final  TextView tvTodayProfit;

    @NonNull
    public final  TextView tvTotalProfit;

    @NonNull
    public final  TextView tvYearProfit;

    /**
     * Takes views in the order bind passes them and stores each one in a field, and several
     * parameters land in fields with other names, for example fourthImage in inviteImageView and
     * textLabel2 in tv10. Any change to this parameter list must be mirrored in the new call at
     * the end of bind. No null checks are made here; the non-null guarantee comes from bind.
     */
    public FragmentInviteMoneyBinding(
            @NonNull ScrollView root
      ,     @NonNull ImageView firstImage
      ,     @NonNull ImageView secondImage
      ,     @NonNull ImageView thirdImage
      ,     @NonNull ImageView fourthImage
      ,     @NonNull ImageView fifthImage
      ,     @NonNull ImageView sixthImage
      ,     @NonNull RadiusImageView radiusImage
      ,     @NonNull View separatorView
      ,     @NonNull ImageView seventhImage
      ,     @NonNull View firstDividerView
      ,     @NonNull View secondDividerView
      ,     @NonNull View thirdDividerView
      ,     @NonNull ScrollView scrollContent
      ,     @NonNull TextView textLabel1
      ,     @NonNull TextView textLabel2
      ,     @NonNull TextView textLabel3
      ,     @NonNull TextView textLabel4
      ,     @NonNull TextView textLabel5
      ,     @NonNull TextView textLabel6
      ,     @NonNull TextView textLabel7
      ,     @NonNull TextView textLabel8
      ,     @NonNull TextView textLabel9
      ,     @NonNull TextView textLabel10
      ,     @NonNull TextView textLabel11
      ,     @NonNull TextView textLabel12
      ,     @NonNull TextView textLabel13
      ,     @NonNull TextView textLabel14
      ,     @NonNull TextView textLabel15
      ,     @NonNull TextView textLabel16
      ,     @NonNull TextView textLabel17
      ,     @NonNull TextView textLabel18
      ,     @NonNull TextView textLabel19
  	) {
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	    this.root = root;
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		this.firstImage = firstImage;
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		this.secondImage = secondImage;
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		this.thirdImage = thirdImage;
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		// fourthImage, fifthImage and sixthImage, which bind
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		// finds under 2131231180, 2131231187 and 2131231193,
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		// are stored as inviteImageView, backImageView and
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		// withdrawButton in that order.
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		this.inviteImageView = fourthImage;
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		this.backImageView = fifthImage;
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		this.withdrawButton = sixthImage;
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		// The RadiusImageView that bind finds under
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		// 2131231199 becomes ivMaster.
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		this.ivMaster = radiusImage;
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		this.separatorView = separatorView;
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		this.seventhImage = seventhImage;
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		this.firstDividerView = firstDividerView;
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		// secondDividerView, looked up as a plain View under
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		// 2131231580, is kept as panelMaster.
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		this.panelMaster = secondDividerView;
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		this.thirdDividerView = thirdDividerView;
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		this.scrollContent = scrollContent;
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		this.textLabel1 = textLabel1;
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		// textLabel2, found under 2131232030, is stored as
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		// tv10, while its neighbours keep their textLabelN
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		// names.
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		this.tv10 = textLabel2;
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		this.textLabel3 = textLabel3;
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		this.textLabel4 = textLabel4;
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		this.textLabel5 = textLabel5;
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		this.textLabel6 = textLabel6;
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		this.textLabel7 = textLabel7;
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		this.textLabel8 = textLabel8;
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		this.textLabel9 = textLabel9;
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		this.textLabel10 = textLabel10;
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		// From here textLabel11 through textLabel19 fill the
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		// named profit, count, button and rule fields in
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		// parameter order; for example textLabel13 (ID
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		// 2131232068) becomes fillButton and textLabel19 (ID
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		// 2131232119) becomes tvYearProfit.
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		this.tvDiffusionFriendsProfit = textLabel11;
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		this.tvDirectFriendsProfit = textLabel12;
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		this.fillButton = textLabel13;
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		this.tvFriendsCount = textLabel14;
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		this.tvMaster = textLabel15;
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		this.ruleTextView = textLabel16;
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		this.tvTodayProfit = textLabel17;
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		this.tvTotalProfit = textLabel18;
  	  	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      	      		this.tvYearProfit = textLabel19;
  	  	  }

    /**
     * Returns the ScrollView given as the first constructor argument, which is the top-level view
     * of the inflated layout.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return this.root;
    }

    /**
     * Creates the view tree and its binding in one step; parent may be null only while
     * attachToParent is false, because attaching calls parent.addView.
     */
    @NonNull
    public static FragmentInviteMoneyBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                                    boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build layout params that suit
        // parent without adding the view. The later addView then attaches the view with those
        // params, and bind receives the layout's own root rather than parent.
        View root = inflater.inflate(2131427454, parent, false);
        // When true, the view is added as the last child of parent before binding, and the
        // returned binding still wraps the inflated root.
        if (attachToParent) {
            parent.addView(root);
        }
        // If the inflated layout lacks a required ID, bind throws here after any addView above has
        // already attached the view to parent.
        return bind(root);
    }

    /**
     * Accepts a view whose top-level type is ScrollView and that contains every required ID;
     * findViewById searches rootView itself and all its descendants, so a match may sit deep in
     * the tree.
     */
    @NonNull
    public static FragmentInviteMoneyBinding bind(@NonNull View rootView) {
      // Holds the ID of the lookup in progress, so that after a break it names the view that was
      // not found.
      int id;
      // Labeled block: a failed lookup breaks out to the error path after the block, and full
      // success returns from inside it, so the code after the block runs only when a view is
      // missing. The local String later named missingId does not clash with this label, because
      // Java keeps labels and variables in separate namespaces.
      missingId:
      {
              	// Lookups run in a fixed order and stop at the first null, so when several views
              	// are missing only the first in this order is reported; if both 2131231172 and
              	// 2131232119 are absent, the message names the resource of 2131231172.
              	id = 2131231171;
        	// findViewById is generic, so its result is cast to the declared type on assignment; a
        	// view of an incompatible class under this ID raises ClassCastException instead of the
        	// missing-view error.
        	ImageView firstImage = rootView.findViewById(id);
        	if (firstImage == null) {
    	      break missingId;
    	    }      	id = 2131231172;
        	ImageView secondImage = rootView.findViewById(id);
        	if (secondImage == null) {
    	      break missingId;
    	    }      	id = 2131231173;
        	ImageView thirdImage = rootView.findViewById(id);
        	if (thirdImage == null) {
    	      break missingId;
    	    }      	id = 2131231180;
        	ImageView fourthImage = rootView.findViewById(id);
        	if (fourthImage == null) {
    	      break missingId;
    	    }      	id = 2131231187;
        	ImageView fifthImage = rootView.findViewById(id);
        	if (fifthImage == null) {
    	      break missingId;
    	    }      	id = 2131231193;
        	ImageView sixthImage = rootView.findViewById(id);
        	if (sixthImage == null) {
    	      break missingId;
    	    }      	id = 2131231199;
        	RadiusImageView radiusImage = rootView.findViewById(id);
        	if (radiusImage == null) {
    	      break missingId;
    	    }      	id = 2131231211;
        	// separatorView is typed only as View, so a widget of any type under 2131231211
        	// satisfies it.
        	View separatorView = rootView.findViewById(id);
        	if (separatorView == null) {
    	      break missingId;
    	    }      	id = 2131231213;
        	ImageView seventhImage = rootView.findViewById(id);
        	if (seventhImage == null) {
    	      break missingId;
    	    }      	id = 2131231579;
        	View firstDividerView = rootView.findViewById(id);
        	if (firstDividerView == null) {
    	      break missingId;
    	    }      	id = 2131231580;
        	View secondDividerView = rootView.findViewById(id);
        	if (secondDividerView == null) {
    	      break missingId;
    	    }      	id = 2131231582;
        	View thirdDividerView = rootView.findViewById(id);
        	if (thirdDividerView == null) {
    	      break missingId;
    	    }
    	
    // The root is cast rather than looked up; a root that is not a ScrollView throws
    // ClassCastException here, but only after the twelve image, separator and divider lookups
    // above have succeeded.
    ScrollView scrollContent = (ScrollView) rootView;    	id = 2131232029;
        	TextView textLabel1 = rootView.findViewById(id);
        	if (textLabel1 == null) {
    	      break missingId;
    	    }      	id = 2131232030;
        	TextView textLabel2 = rootView.findViewById(id);
        	if (textLabel2 == null) {
    	      break missingId;
    	    }      	id = 2131232031;
        	TextView textLabel3 = rootView.findViewById(id);
        	if (textLabel3 == null) {
    	      break missingId;
    	    }      	id = 2131232032;
        	TextView textLabel4 = rootView.findViewById(id);
        	if (textLabel4 == null) {
    	      break missingId;
    	    }      	id = 2131232033;
        	TextView textLabel5 = rootView.findViewById(id);
        	if (textLabel5 == null) {
    	      break missingId;
    	    }      	id = 2131232034;
        	TextView textLabel6 = rootView.findViewById(id);
        	if (textLabel6 == null) {
    	      break missingId;
    	    }      	id = 2131232035;
        	TextView textLabel7 = rootView.findViewById(id);
        	if (textLabel7 == null) {
    	      break missingId;
    	    }      	id = 2131232036;
        	TextView textLabel8 = rootView.findViewById(id);
        	if (textLabel8 == null) {
    	      break missingId;
    	    }      	id = 2131232037;
        	TextView textLabel9 = rootView.findViewById(id);
        	if (textLabel9 == null) {
    	      break missingId;
    	    }      	id = 2131232038;
        	TextView textLabel10 = rootView.findViewById(id);
        	if (textLabel10 == null) {
    	      break missingId;
    	    }      	id = 2131232065;
        	// textLabel11 through textLabel19 are passed on to the constructor, where they become
        	// the named profit, friends-count, button and rule fields.
        	TextView textLabel11 = rootView.findViewById(id);
        	if (textLabel11 == null) {
    	      break missingId;
    	    }      	id = 2131232066;
        	TextView textLabel12 = rootView.findViewById(id);
        	if (textLabel12 == null) {
    	      break missingId;
    	    }      	id = 2131232068;
        	TextView textLabel13 = rootView.findViewById(id);
        	if (textLabel13 == null) {
    	      break missingId;
    	    }      	id = 2131232071;
        	TextView textLabel14 = rootView.findViewById(id);
        	if (textLabel14 == null) {
    	      break missingId;
    	    }      	id = 2131232080;
        	TextView textLabel15 = rootView.findViewById(id);
        	if (textLabel15 == null) {
    	      break missingId;
    	    }      	id = 2131232086;
        	TextView textLabel16 = rootView.findViewById(id);
        	if (textLabel16 == null) {
    	      break missingId;
    	    }      	id = 2131232114;
        	TextView textLabel17 = rootView.findViewById(id);
        	if (textLabel17 == null) {
    	      break missingId;
    	    }      	id = 2131232116;
        	TextView textLabel18 = rootView.findViewById(id);
        	if (textLabel18 == null) {
    	      break missingId;
    	    }      	id = 2131232119;
        	TextView textLabel19 = rootView.findViewById(id);
        	if (textLabel19 == null) {
    	      break missingId;
    	    }
            // Passes rootView twice, once as root and once as scrollContent, then the 31 views
            // found above in the constructor's parameter order.
            return new FragmentInviteMoneyBinding((ScrollView) rootView ,firstImage ,secondImage ,thirdImage ,fourthImage ,fifthImage ,sixthImage ,radiusImage ,separatorView ,seventhImage ,firstDividerView ,secondDividerView ,thirdDividerView ,scrollContent ,textLabel1 ,textLabel2 ,textLabel3 ,textLabel4 ,textLabel5 ,textLabel6 ,textLabel7 ,textLabel8 ,textLabel9 ,textLabel10 ,textLabel11 ,textLabel12 ,textLabel13 ,textLabel14 ,textLabel15 ,textLabel16 ,textLabel17 ,textLabel18 ,textLabel19 );
  		}
  		// Reached only through a break; getResourceName turns the numeric ID into its
  		// package:type/name form for the message, and itself throws Resources.NotFoundException if
  		// these resources do not know the ID.
  		String missingId = rootView.getResources().getResourceName(id);
  		// Throwing instead of returning null means every normal return from bind carries a fully
  		// populated binding.
  		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
