package com.bravatro.duoduohuayuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.base.jsbridge.BridgeWebView;
import com.bravatro.duoduohuayuan.R;

/**
 * Binding for the in-app browser with the JS bridge (bridge_browser): a bar (actionbar) with back, title and
 * close, the load progress, a status line, the no-network panel, the page and a footer.
 */
public final class BridgeBrowserBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionbar;

  @NonNull
  public final ImageView upButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final NetworkNoneBinding networkNone;

  @NonNull
  public final BridgeWebView webView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView footerText;

  public BridgeBrowserBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actionbar, @NonNull ImageView upButton,
      @NonNull TextView titleView, @NonNull ImageView closeButton, @NonNull ProgressBar progressBar,
      @NonNull TextView statusText, @NonNull NetworkNoneBinding networkNone,
      @NonNull BridgeWebView webView, @NonNull LinearLayout emptyLayout, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.upButton = upButton;
    this.titleView = titleView;
    this.closeButton = closeButton;
    this.progressBar = progressBar;
    this.statusText = statusText;
    this.networkNone = networkNone;
    this.webView = webView;
    this.emptyLayout = emptyLayout;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgeBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent only for layout params. With attachToParent true, the parent
    // must not be null.
    View root = inflater.inflate(R.layout.bridge_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeBrowserBinding bind(@NonNull View rootView) {
    // The order of these ids must match the indexes and casts below and the constructor's
    // arguments. base_actionbar_up becomes upButton.
    int[] ids = {R.id.actionbar, R.id.base_actionbar_up, R.id.titleView, R.id.closeButton, R.id.progressBar,
        R.id.statusText, R.id.networkNone, R.id.webView, R.id.emptyLayout, R.id.footerText};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = rootView.findViewById(ids[i]);
      // The first missing view throws, naming its id, so no binding is made with a gap.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // Each cast must match the view's type in the layout. networkNone is bound as its own binding,
    // from views[6].
    return new BridgeBrowserBinding((LinearLayout) rootView, (LinearLayout) views[0], (ImageView) views[1], (TextView) views[2],
        (ImageView) views[3], (ProgressBar) views[4], (TextView) views[5], NetworkNoneBinding.bind(views[6]),
        (BridgeWebView) views[7], (LinearLayout) views[8], (TextView) views[9]);
  }
}
