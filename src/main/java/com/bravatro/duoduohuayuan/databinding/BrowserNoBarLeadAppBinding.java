/*
 * Gives ready-found, typed references to every view of one layout: a RelativeLayout root holding a
 * BridgeWebView, two progress bars, an image, a container, text views and a nested network-none
 * section. inflate builds the tree from a layout resource and hands its root to bind. bind finds
 * each child by ID, binds the nested section through NetworkNoneBinding and passes everything to
 * the constructor. bind either returns a complete binding or throws, so no partly filled binding
 * is ever returned.
 */
package com.bravatro.duoduohuayuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.base.jsbridge.BridgeWebView;
import com.iBookStar.R;

public final class BrowserNoBarLeadAppBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the root for both arguments, so the
   * two fields never differ.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final BridgeWebView webView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout container;

  /**
   * This holds the binding of an included section, built by NetworkNoneBinding.bind from the view
   * found under its ID, rather than a plain view.
   */
  @NonNull
  public final NetworkNoneBinding networkNone;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  public BrowserNoBarLeadAppBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull ProgressBar loadingBar,
      @NonNull BridgeWebView webView, @NonNull ImageView logo, @NonNull LinearLayout container,
      @NonNull NetworkNoneBinding networkNone, @NonNull ProgressBar progress,
      @NonNull RelativeLayout errorLayout, @NonNull TextView hintText,
      @NonNull TextView statusText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.loadingBar = loadingBar;
    this.webView = webView;
    this.logo = logo;
    this.container = container;
    this.networkNone = networkNone;
    this.progress = progress;
    this.errorLayout = errorLayout;
    this.hintText = hintText;
    this.statusText = statusText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserNoBarLeadAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater build layout params from
    // parent without adding the view, and the view is added just below only when asked. A null
    // parent with attachToParent true fails at addView with a NullPointerException.
    View root = inflater.inflate(2131427396, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserNoBarLeadAppBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException instead of reporting a missing view.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = 2131230923;
      // findViewById searches the root and its descendants. The result is cast to the declared
      // type, so a view with this ID but another class throws ClassCastException.
      ProgressBar loadingBar = rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      id = 2131230924;
      BridgeWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = 2131231497;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = 2131231551;
      View networkNone = rootView.findViewById(id);
      if (networkNone == null) {
        break missingId;
      }
      // Any exception thrown inside NetworkNoneBinding.bind propagates out of this method
      // unchanged.
      NetworkNoneBinding binding_networkNone = NetworkNoneBinding.bind(networkNone);

      id = org.cocos2dx.lib.R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = 2131231648;
      RelativeLayout errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }

      id = 2131232122;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131232167;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new BrowserNoBarLeadAppBinding((RelativeLayout) rootView, contentLayout, loadingBar,
          webView, logo, container, binding_networkNone, progress, errorLayout, hintText,
          statusText, titleText);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into a
    // resource name for the message. For example, if only webView is absent, the lookups stop
    // there and the message names the web view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
