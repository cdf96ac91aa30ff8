package bridge;

import com.android.base.jsbridge.BridgeWebView;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

/**
 * The client of a {@link BridgeWebView}: takes the bridge's yy:// URLs before the page's own
 * routing (a subclass's shouldOverrideUrlLoading(view, url) sees only the others: the WebView asks
 * the request form first, which hands on to the url form), and when a page has loaded, runs the
 * bridge script in it and sends the messages that waited for it.
 */
public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // A null request or URL is not a bridge URL and goes on to super.
        if (request != null && request.getUrl() != null && handleBridgeUrl(request.getUrl().toString())) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleBridgeUrl(url) || super.shouldOverrideUrlLoading(view, url);
    }

    /** Answers a bridge URL: the returned queue goes to its callback, a queue signal fetches the queue. */
    public boolean handleBridgeUrl(String url) {
        if (url == null || !url.startsWith(BridgeUtil.SCHEME)) {
            return false;
        }
        if (url.startsWith(BridgeUtil.RETURN_DATA)) {
            webView.handlerReturnData(url);
        } else {
            webView.flushMessageQueue();
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Injected after every load, because a navigation drops the script of the page before.
        BridgeUtil.webViewLoadLocalJs(webView, BridgeUtil.JS_ASSET);
        List<BridgeMessage> waiting = webView.getStartupMessage();
        // Cleared before dispatching, so a later page load does not send these messages a second
        // time.
        webView.setStartupMessage(null);
        if (waiting != null) {
            for (BridgeMessage m : waiting) {
                webView.dispatchMessage(m);
            }
        }
    }
}
