/*
 * Fragment page that shows a URL in a WebView under a closable action bar. onInit builds the
 * action bar, then the WebView, shows the loader and starts loading url. When loading progress
 * reaches 100, the loader is hidden and getPageScript is run in the page. Back presses and the
 * action bar back button both go through goBackOrClose, which steps back in web history when it
 * can and otherwise closes the page.
 */
package com.android.base.controller;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.base.R;

import ui.ActionBarHelper;
import utils.ViewUtil;

public class BaseBrowser extends BaseFragment {

    /**
     * Read once in onInit, so it must be set before the fragment initializes.
     */
    public String url;
    public WebView webView;
    public View closeButton;
    /**
     * Only read in createActionBar, so it has to be set before onInit to take effect.
     */
    public boolean closeButtonEnabled = false;// 是否显示关闭按钮

    @Override public int layoutId() {
        return R.layout.base_browser;
    }

    @Override public boolean onBackPressed() {
        goBackOrClose();
        return true;
    }

    /**
     * The action bar is built before the WebView, and loader must already be non-null because it
     * is shown without a check.
     */
    @Override public void onInit() {
        actionBar = createActionBar();
        webView = createWebView();
        loader.show();
        webView.loadUrl(url);
    }

    public ActionBarHelper.Closable createActionBar() {
        ActionBarHelper.Closable actionBar = ActionBarHelper.createClosable(this);
        actionBar.setOnBackClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                goBackOrClose();
            }
        });
        // Without the flag no close listener is attached here; onCloseClicked is an empty hook for
        // subclasses to override.
        if (closeButtonEnabled) actionBar.setOnCloseClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onCloseClicked();
            }
        });
        return actionBar;
    }

    /**
     * The first time history is stepped back, the action bar close button is looked up, enabled,
     * wired to close() and shown, so the user can leave in one tap. Later back steps skip this
     * because closeButton is no longer null. With no history left, the page closes.
     */
    public final void goBackOrClose() {
        if (webView.canGoBack()) {
            webView.goBack();
            if (closeButton == null) {
                closeButton = actionBar.findChild(R.id.base_actionbar_close);
                closeButton.setEnabled(true);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        close();
                    }
                });
                ViewUtil.makeVisible(closeButton);

            }
        } else {
            close();
        }
    }

    public void onCloseClicked() {
        // 拦截关闭按钮的点击事件，替换自己的操作
    }

    @SuppressLint("SetJavaScriptEnabled")
    public WebView createWebView() {
        WebView webView = findView(R.id.base_browser_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // This fires on every full load, including later navigations inside the WebView,
                // so the script is applied to each page.
                if (100 == newProgress) {
                    if (loader != null) loader.hide();
                    // JS代码 可以在这处控制调整网页
                    webView.loadUrl(getPageScript());
                }
            }

            @Override public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                // Returning false lets this WebView load the link itself instead of handing it off
                // to another app.
                return false;
            }
        });
        return webView;
    }

    /**
     * Builds a javascript: URL that hides header, download and related-item elements by class. It
     * then rewrites the author element's text, keeping only the segment after the first '&nbsp;'
     * when one is present.
     */
    public String getPageScript() {
        return "javascript:" +
                "$('.g-header').hide();"
                + "$('.fix-download').hide();"
                + "$('.g-header').hide();"
                + "$('.g-relevant').hide();"
                + "$('.g-relevant-item').hide();\n" +
                "" +// 替换作者带空格字符
                "if(document.getElementsByClassName('g-wrapper-author')[0].innerHTML.indexOf('&nbsp;') == -1){\n" + "" +
                "  $('.g-wrapper-author').text(document.getElementsByClassName('g-wrapper-author')[0].innerHTML);\n" + "" +
                "}else{\n" + "" +
                "     $('.g-wrapper-author').text(document.getElementsByClassName('g-wrapper-author')[0].innerHTML.split('&nbsp;')[1]); \n" + "" +
                "};";
    }

}
