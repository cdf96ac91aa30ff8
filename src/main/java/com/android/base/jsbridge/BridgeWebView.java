/*
 * WebView subclass carrying a JavaScript message bridge. Native messages go through sendRequest
 * into dispatchMessage, which queues them in startupMessages while that list exists and otherwise
 * writes them into the page with evaluateMessage. flushMessageQueue pulls the page's queued
 * messages back, matching replies to callbacks in responseCallbacks and passing requests to a
 * handler. responseCallbacks is shared by bridge replies and by script results delivered through
 * handlerReturnData; both are keyed by a string and removed once used. Each constructor runs init
 * for scrolling, settings and cookies.
 */
package com.android.base.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.android.base.x5.X5Sdk;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bridge.BridgeMessage;
import bridge.BridgeUtil;
import bridge.BridgeWebViewClient;
import bridge.DefaultHandler;
import bridge.JsCallback;
import bridge.JsHandler;

@SuppressLint("SetJavaScriptEnabled")
public class BridgeWebView extends WebView {

    /**
     * Keyed either by the callback id sent with a request or by the function name parsed from an
     * evaluated script.
     */
    public Map<String, JsCallback> responseCallbacks = new HashMap<>();
    public Map<String, JsHandler> customHandlers = new HashMap<>();
    public JsHandler defaultHandler = new DefaultHandler();

    /**
     * Holds outgoing messages instead of evaluating them until this field is replaced by null.
     */
    public List<BridgeMessage> startupMessages = new ArrayList<>();
    public long uniqueIdCounter = 0;

    public ScrollChangedListener scrollListener;

    static {
        // Runs once when the class loads, before any instance is created.
        X5Sdk.noOutsideRequests();
    }

    public interface ScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(wrapContext(context), attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(wrapContext(context), attrs, defStyleAttr);
        init();
    }

    /**
     * On API 21 and 22, creates the WebView with a fresh configuration context.
     */
    public static Context wrapContext(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return context.createConfigurationContext(new Configuration());
        } else {
            return context;
        }
    }

    public void setOnScrollChangedListener(ScrollChangedListener scrollListener) { this.scrollListener = scrollListener; }

    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The listener is dropped on detach, so it must be set again if the view is reattached.
        scrollListener = null;
    }

    @Override public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (null != scrollListener) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public BridgeWebView(Context context) {
        super(wrapContext(context));
        init();
    }

    public BridgeWebViewClient createWebViewClient() {
        return new BridgeWebViewClient(this);
    }

    public final void init() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);

        // Remote content debugging is turned on only for debuggable builds on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        setWebViewClient(createWebViewClient());
        WebSettings settings = getSettings();
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(false);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        if (Build.VERSION.SDK_INT<18) {
            settings.setSavePassword(true);
        }
        settings.setSaveFormData(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Geolocation data is kept in the app-private "database" directory.
        String dbPath = this.getContext().getDir("database",
                Context.MODE_PRIVATE).getPath();
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(dbPath);
        CookieManager cookieManager = CookieManager.getInstance();
        // From Lollipop on, third-party cookies are accepted for this view; on earlier versions,
        // cookies in general are accepted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(this, true);
        } else {
            cookieManager.setAcceptCookie(true);
        }
    }

    /**
     * Sends data to the page handler NENativeCallH5 with no callback, so any reply is not tracked.
     */
    public void callHandler(String data) {sendRequest("NENativeCallH5", data, null);}

    public final void sendRequest(String handlerName, String data, JsCallback jsCallBack) {
        BridgeMessage m = new BridgeMessage();
        if (!TextUtils.isEmpty(data)) {
            m.setData(data);
        }
        if (jsCallBack != null) {
            // The id joins the pre-incremented counter with the thread's CPU time in milliseconds.
            // For example, the first request at 250 ms gives JAVA_CB_1_250. A later page message
            // whose responseId equals this id triggers the callback.
            String callbackStr = String.format("JAVA_CB_%s", ++uniqueIdCounter + "_" + SystemClock.currentThreadTimeMillis());
            responseCallbacks.put(callbackStr, jsCallBack);
            m.setCallbackId(callbackStr);
        }
        if (!TextUtils.isEmpty(handlerName)) {
            m.setHandlerName(handlerName);
        }
        dispatchMessage(m);
    }

    public final void dispatchMessage(BridgeMessage m) {
        // Once setStartupMessage(null) is called, messages go straight to the page.
        if (startupMessages != null) {
            startupMessages.add(m);
        } else {
            evaluateMessage(m);
        }
    }

    public void evaluateMessage(BridgeMessage m) {
        // Each backslash followed by anything but u, t, r or n gets two more backslashes in front
        // of it, so \x becomes \\\x while \n stays as it is.
        String messageJSON = m.toJson().replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2");
        // Each double quote preceded by a character other than a backslash is escaped, so a"b
        // becomes a\"b, before the JSON goes into the single-quoted JavaScript call.
        messageJSON = messageJSON.replaceAll("(?<=[^\\\\])(\")", "\\\\\"");
        String javascriptCommand = String.format("javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');", messageJSON);
        // On the main thread the script loads at once; from other threads it is posted to this
        // view's message queue.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            Log.e("BridgeWebView","====" + messageJSON);
            this.loadUrl(javascriptCommand);
        } else {
            post(() -> loadUrl(javascriptCommand));
        }
    }

    public void flushMessageQueue() {
        // Called off the main thread, this does nothing.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The result comes back later through handlerReturnData, which finds this callback
            // under the function name stored by evaluateJavascript.
            evaluateJavascript("javascript:WebViewJavascriptBridge._fetchQueue();", new JsCallback() {
                @Override
                public void onCallBack(String data) {
                    List<BridgeMessage> list;
                    try {
                        list = BridgeMessage.parseList(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    for (int i = 0; i < list.size(); i++) {
                        final BridgeMessage m = list.get(i);
                        String responseId = m.getResponseId();
                        // A responseId marks the page's reply to an earlier sendRequest; the
                        // stored callback, if any, runs and its entry is removed.
                        if (!TextUtils.isEmpty(responseId)) {
                            JsCallback function = responseCallbacks.get(responseId);
                            String responseData = m.getResponseData();
                            if (function != null) function.onCallBack(responseData);
                            responseCallbacks.remove(responseId);
                        } else {
                            final String callbackId = m.getCallbackId();
                            // A page request that has a callbackId gets a responder, which sends
                            // the handler's data back as a message whose responseId is that id.
                            // Without a callbackId, the reply is discarded.
                            JsCallback responseFunction = TextUtils.isEmpty(callbackId) ? new JsCallback() {
                                @Override public void onCallBack(String data) {}
                            } : new JsCallback() {
                                @Override public void onCallBack(String data) {
                                    BridgeMessage responseMsg = new BridgeMessage();
                                    responseMsg.setResponseId(callbackId);
                                    responseMsg.setResponseData(data);
                                    dispatchMessage(responseMsg);
                                }
                            };

                            JsHandler handler;
                            // A named request uses only the custom handler with that name and is
                            // dropped if none exists; an unnamed request goes to defaultHandler.
                            if (!TextUtils.isEmpty(m.getHandlerName())) {
                                handler = customHandlers.get(m.getHandlerName());
                            } else {
                                handler = defaultHandler;
                            }
                            if (handler != null) handler.handle(m.getData(), responseFunction);
                        }
                    }
                }
            });
        }
    }

    public void evaluateJavascript(String script, JsCallback resultCallback) {
        this.loadUrl(script);
        // Stores the callback under the function name parsed from the script, replacing any
        // earlier callback with the same name.
        String scriptString = BridgeUtil.parseFunctionName(script);
        this.responseCallbacks.put(scriptString, resultCallback);
    }

    /**
     * Looks up the callback by the function name in the returned URL, passes it the URL's data and
     * removes it; unknown names are ignored.
     */
    public void handlerReturnData(String url) {
        String functionName = BridgeUtil.getFunctionFromReturnUrl(url);
        JsCallback function = responseCallbacks.get(functionName);
        String data = BridgeUtil.getDataFromReturnUrl(url);
        if (function != null) {
            function.onCallBack(data);
            responseCallbacks.remove(functionName);
        }
    }

    /**
     * Every handler is stored under the single name NEH5CallNative, so registering again replaces
     * the previous one; a null handler is ignored.
     */
    public void registerHandler(JsHandler handler) { if (handler != null) customHandlers.put("NEH5CallNative", handler);}
    public void setDefaultHandler(JsHandler handler) { this.defaultHandler = handler;}
    public List<BridgeMessage> getStartupMessage() { return startupMessages;  }
    public void setStartupMessage(List<BridgeMessage> startupMessages) { this.startupMessages = startupMessages; }

    @Override public void destroy() {
        // Detaches from the parent first, then stops loading, disables JavaScript and clears
        // content before the base destroy runs.
        ViewParent parent = this.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(this);
        }
        stopLoading();
        getSettings().setJavaScriptEnabled(false);
        clearView();
        removeAllViews();
        super.destroy();
    }

}
