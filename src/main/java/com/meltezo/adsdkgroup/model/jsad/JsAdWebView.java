package com.meltezo.adsdkgroup.model.jsad;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import ad.sdk.AdSdkManager;

import com.meltezo.adsdkgroup.R;
import com.meltezo.adsdkgroup.js.JsBridgeData;
import com.meltezo.adsdkgroup.loader.SdkLoaderAd;
import com.meltezo.adsdkgroup.view.jsbridge.BridgeHandler;
import com.meltezo.adsdkgroup.view.jsbridge.BridgeWebView;
import com.meltezo.adsdkgroup.view.jsbridge.BridgeWebViewClient;
import com.meltezo.adsdkgroup.view.jsbridge.CallBackFunction;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import callback.AdCallback;

import util.UrlUtils;

import java.util.HashMap;

import common.Json;
import util.HashUtils;
import utils.ListUtils;
import util.StringUtil;

public class JsAdWebView extends BridgeWebView {

    /**
     * Compared in shouldOverrideUrlLoading with the string UrlUtils.parse returns; their state and
     * type values arrive in the params map.
     */
    public static final String AD_INIT = "adsdk://jsInit";
    public static final String AD_ACTION = "adsdk://ad-action";

    // 广告行为类型
    // 需要和js代码对接
    public static final int ACTION_EXPOSURE = 3;
    public static final int ACTION_CLICK = 4;
    public static final int ACTION_DOWNLOAD_START = 5;
    public static final int ACTION_DOWNLOAD_FINISH = 6;
    public static final int ACTION_DOWNLOAD_INSTALL = 7;
    public static final int ACTION_DOWNLOAD_OPEN = 8;
    public static final int ACTION_OPEN_JUMP = 10;

    /**
     * Filled from the page's loadAd reply. report() reads its eventTracking when adType is 1, so
     * it expects an ad to have been loaded first.
     */
    public JsAdData ad;
    public AdCallback adCallBack;
    public long startTime;
    /**
     * Parsed from the reply's adType param, falling back to 1; only type 1 sends tracking URLs in
     * report().
     */
    public int adType;

    /**
     * Every constructor calls init(), so a view inflated from a layout gets its clients, bridge
     * handler and start time too.
     */
    public JsAdWebView(Context context) {
        super(context);
        init();
    }

    public JsAdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JsAdWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        startTime = System.currentTimeMillis();

        // These no-argument overloads are this class's own methods that install the clients below.
        // Doing this in every constructor puts them in place before loadAd() opens a page.
        setWebChromeClient();
        setWebViewClient();

        registerJsHandler();

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false; // false时点击穿透
            }
        });
    }

    public JsAdData getAd() {
        return ad;
    }

    public int getAdType() {
        return adType;
    }

    /**
     * Device identifiers from the user property are appended as query parameters without URL
     * encoding. The debug flag chooses the test or production page (settings js_ad_test_url and
     * js_ad_url).
     */
    public void loadAd(String appId, AdCallback adCallback) {
        // Stored before loadUrl because both the jsInit and the loadAd bridge paths report success
        // or failure through it.
        this.adCallBack = adCallback;
        String url = getContext().getString(AdSdkManager.getInstance().isDebug() ? R.string.js_ad_test_url : R.string.js_ad_url);
        // The string resource is followed directly by ua=, so it must already end with ? or &.
        // cAppId carries the SDK version code, and appId is the caller's value.
        url = url + "ua=" + AdSdkManager.getInstance().getUserProperty().getUa()
                + "&mac=" + AdSdkManager.getInstance().getUserProperty().getMac()
                + "&androidID=" + AdSdkManager.getInstance().getUserProperty().getAndroidId()
                + "&oaId=" + AdSdkManager.getInstance().getUserProperty().getOaid()
                + "&imei=" + AdSdkManager.getInstance().getUserProperty().getImei()
                + "&cAppId=" + AdSdkManager.getInstance().getVersionCode()
                + "&appId=" + appId;
        loadUrl(url);
    }

    public void registerJsHandler() {
        registerHandler(new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                // Only func loadAd is acted on; other messages are ignored, and the reply function
                // is never called.
                JsBridgeData message = JsBridgeData.toModel(data);

                switch (message.func) {
                    case "loadAd":

                        // An empty data param fails the callback. Otherwise Gson maps the JSON
                        // onto JsAdData, and the view itself goes to onAdLoad.
                        String adData = (String) message.getParam("data");
                        if (StringUtil.isEmpty(adData)) {
                            adCallBack.onAdFail("get js ad fail");
                        } else {
                            ad = Json.getGson().fromJson(adData, JsAdData.class);
                            try {
                                // A missing adType gives parseInt(null), and a non-String one a
                                // ClassCastException; both are caught and default to 1. Example:
                                // "2" gives 2.
                                adType = Integer.parseInt((String) message.getParam("adType"));
                            } catch (Exception e) {
                                adType = 1;
                            }
                            adCallBack.onAdLoad(JsAdWebView.this);
                        }

                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void report(int action) {

        // The action always goes back to the page first, whatever the ad type; only the tracking
        // below is limited to type 1.
        JsBridgeData message = new JsBridgeData("report");
        message.put("type", action);
        callHandler(message.toJson());

        if (getAdType() != 1) return;

        // Each stage has its own URL list, and each URL is sent on its own through adTrack.
        // Exposure and click replace the __IMEI2__ macro with the MD5 of the IMEI.
        if (action == ACTION_EXPOSURE) {
            if (ad.eventTracking != null
                    && ad.eventTracking.exposure != null
                    && ListUtils.isNotEmpty(ad.eventTracking.exposure.urls)) {
                for (String url : ad.eventTracking.exposure.urls) {
                    if (url.contains("__IMEI2__")) {
                        // replaceAll reads its first argument as a regex; this macro has no regex
                        // metacharacters, so it matches literally.
                        url = url.replaceAll("__IMEI2__", HashUtils.md5(AdSdkManager.getInstance().getUserProperty().getImei()));
                    }
                    SdkLoaderAd.getInstance().adTrack(url);
                }
            }
        }

        if (action == ACTION_CLICK) {
            if (ad.eventTracking != null
                    && ad.eventTracking.click != null
                    && ListUtils.isNotEmpty(ad.eventTracking.click.urls)) {
                for (String url : ad.eventTracking.click.urls) {
                    if (url.contains("__IMEI2__")) {
                        url = url.replaceAll("__IMEI2__", HashUtils.md5(AdSdkManager.getInstance().getUserProperty().getImei()));
                    }
                    SdkLoaderAd.getInstance().adTrack(url);
                }
            }
        }

        // The download stages instead replace __ACTION__ with a fixed code per stage: 30 for
        // start, 31 for finish, 32 for install. ACTION_DOWNLOAD_OPEN and ACTION_OPEN_JUMP have no
        // branch, so they only reach the page.
        if (action == ACTION_DOWNLOAD_START) {
            if (ad.eventTracking != null
                    && ad.eventTracking.startDownload != null
                    && ListUtils.isNotEmpty(ad.eventTracking.startDownload.urls)) {
                for (String url : ad.eventTracking.startDownload.urls) {
                    if (url.contains("__ACTION__")) {
                        url = url.replaceAll("__ACTION__", "30");
                    }
                    SdkLoaderAd.getInstance().adTrack(url);
                }
            }
        }

        if (action == ACTION_DOWNLOAD_FINISH) {
            if (ad.eventTracking != null
                    && ad.eventTracking.finishDownload != null
                    && ListUtils.isNotEmpty(ad.eventTracking.finishDownload.urls)) {
                for (String url : ad.eventTracking.finishDownload.urls) {
                    if (url.contains("__ACTION__")) {
                        url = url.replaceAll("__ACTION__", "31");
                    }
                    SdkLoaderAd.getInstance().adTrack(url);
                }
            }
        }

        if (action == ACTION_DOWNLOAD_INSTALL) {
            if (ad.eventTracking != null
                    && ad.eventTracking.finishInstall != null
                    && ListUtils.isNotEmpty(ad.eventTracking.finishInstall.urls)) {
                for (String url : ad.eventTracking.finishInstall.urls) {
                    if (url.contains("__ACTION__")) {
                        url = url.replaceAll("__ACTION__", "32");
                    }
                    SdkLoaderAd.getInstance().adTrack(url);
                }
            }
        }
    }

    public void setWebChromeClient() {
        // Both overrides keep the default behaviour; progress updates are ignored.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
            }
        });
    }

    /**
     * Asks the page for the ad; the answer returns through the loadAd case of the handler from
     * registerJsHandler. Unlike the public loadAd, this opens no page.
     */
    private void loadAd() {
        JsBridgeData message = new JsBridgeData("loadAd");
        callHandler(message.toJson());
    }

    public void setWebViewClient() {
        setWebViewClient(new BridgeWebViewClient(this) {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // 过滤url scheme
                if (StringUtil.isEmpty(url)) return super.shouldOverrideUrlLoading(webView, url);

                // 解析参数
                HashMap<String, String> params = new HashMap<>();
                // parse fills params with the parameters it reads from url and returns the string
                // compared with the two adsdk constants.
                String schemeUrl = UrlUtils.parse(url, params);

                switch (schemeUrl) {
                    case AD_ACTION: // the page tells of an action in the ad: its report and tracks
                        // The page must send a numeric type; a missing or non-numeric one makes
                        // parseInt throw here.
                        report(Integer.parseInt(params.get("type")));
                        break;
                    case AD_INIT: // js初始化完成, 获取广告内容
                        // State 1 means the page is ready and the ad is requested; any other value
                        // fails the callback with "js init fail".
                        int state = Integer.parseInt(params.get("state"));
                        if (state == 1) {
                            loadAd();
                        } else {
                            adCallBack.onAdFail("js init fail");
                        }
                        break;
                    default:
                        // Any other URL is left to BridgeWebViewClient to decide.
                        return super.shouldOverrideUrlLoading(webView, url);
                }

                // Returning true tells the WebView the adsdk URL was handled, so it is never
                // loaded as a page.
                return true;
            }

            // These three overrides only defer to BridgeWebViewClient.
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }
        });
    }
}
