package bridge;

import android.net.Uri;

import com.tencent.smtt.sdk.WebView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The bridge's URL protocol. The page navigates to {@link #QUEUE_MESSAGE} when it has queued
 * messages; native then calls the page's _fetchQueue, which answers by navigating to
 * {@link #RETURN_DATA} + "_fetchQueue/" + the URL-encoded queue.
 */
public final class BridgeUtil {

    public static final String SCHEME = "yy://";
    public static final String RETURN_DATA = SCHEME + "return/";
    public static final String QUEUE_MESSAGE = SCHEME + "__QUEUE_MESSAGE__/";
    public static final String JS_ASSET = "WebViewJavascriptBridge.js";

    private BridgeUtil() {
    }

    /** "javascript:WebViewJavascriptBridge._fetchQueue();" gives "_fetchQueue". */
    public static String parseFunctionName(String script) {
        String call = script.replace("javascript:WebViewJavascriptBridge.", "");
        int end = call.indexOf('(');
        // Without a '(', the rest is returned as it is.
        return end < 0 ? call : call.substring(0, end);
    }

    /** "yy://return/_fetchQueue/[...]" gives "_fetchQueue". */
    public static String getFunctionFromReturnUrl(String url) {
        // url must start with RETURN_DATA; a shorter one throws here.
        String rest = url.substring(RETURN_DATA.length());
        int end = rest.indexOf('/');
        return end < 0 ? rest : rest.substring(0, end);
    }

    /** "yy://return/_fetchQueue/[...]" gives the decoded "[...]", or null when there is none. */
    public static String getDataFromReturnUrl(String url) {
        String rest = url.substring(RETURN_DATA.length());
        int start = rest.indexOf('/');
        // Everything after the first slash is data, slashes included; Uri.decode undoes the page's
        // URL encoding of the queue.
        return start < 0 ? null : Uri.decode(rest.substring(start + 1));
    }

    /** Runs a script from the app's assets in the page. */
    public static void webViewLoadLocalJs(WebView view, String path) {
        try (InputStream in = view.getContext().getAssets().open(path)) {
            // The whole script is run as one javascript: URL, so it executes in the current page
            // rather than loading a new one.
            view.loadUrl("javascript:" + new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A missing bridge script is an error, not something to skip.
            throw new IllegalStateException("missing asset " + path, e);
        }
    }
}
