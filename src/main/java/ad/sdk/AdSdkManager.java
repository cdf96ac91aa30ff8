/*
 * Central entry point that sets up the ad SDKs and routes each ad request to the loader for its
 * numeric ad type. `init` stores the context, channel, version and app name and must run first,
 * because the `initGdt`, `initKs`, `initTt`, `initNovelReader` calls and the notification setup
 * all use that context. Each `initXxx` call checks an on/off switch in `AdConfigStore` and lets a
 * configured app id replace the one passed in. The four `request`/`load` methods reduce the ad
 * type to a short code and switch on it. Each either builds an ad object, hands the callback to a
 * loader, or fails the callback. The two cached variants ask `AdCacheManager` first and fall back
 * to the uncached request only when no cache rule exists for the position.
 */
package ad.sdk;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.talmetec.sdk.client.AdClientInit;
import com.meltezo.adsdkgroup.activity.ApkTaskActivity;
import com.meltezo.adsdkgroup.api.ApiManager;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.hit.SdkHit;
import com.meltezo.adsdkgroup.hit.UserProperty;
import com.meltezo.adsdkgroup.model.AdEntity;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.CAdDataGdtTemplate;
import com.meltezo.adsdkgroup.model.CAdDataGdtTemplate2;
import com.meltezo.adsdkgroup.model.CAdDataJHTemplate;
import com.meltezo.adsdkgroup.model.CAdDataJsAdTemplate;
import com.meltezo.adsdkgroup.model.CAdDataKsDraw;
import com.meltezo.adsdkgroup.model.CAdDataTTJHTemplate;
import com.meltezo.adsdkgroup.model.CAdDataTbsTemplate;
import com.meltezo.adsdkgroup.model.CAdDataZk;
import com.meltezo.adsdkgroup.model.Insert.CAdDataGDTInsert;
import com.meltezo.adsdkgroup.model.Insert.CAdDataJHInsert;
import com.meltezo.adsdkgroup.model.Insert.CAdDataTTInsert;
import com.meltezo.adsdkgroup.model.Insert.CAdDataTTJHInsert;
import com.meltezo.adsdkgroup.model.banner.CAdDataGdtBanner;
import com.meltezo.adsdkgroup.model.banner.CAdDataTTBanner;
import com.meltezo.adsdkgroup.model.banner.CAdDataTTJHBanner;
import com.meltezo.adsdkgroup.model.cache.AdCacheManager;
import com.meltezo.adsdkgroup.model.splash.CAdDataApiSplash;
import com.meltezo.adsdkgroup.model.splash.CAdDataGdtSplash;
import com.meltezo.adsdkgroup.model.splash.CAdDataJHSplash;
import com.meltezo.adsdkgroup.model.splash.CAdDataKsSplash;
import com.meltezo.adsdkgroup.model.splash.CAdDataTTJHSplash;
import com.meltezo.adsdkgroup.model.splash.CAdSplashData;
import com.meltezo.adsdkgroup.model.task.AdDownLoadTaskData;
import com.meltezo.adsdkgroup.model.video.CAdRewardZK;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;
import com.meltezo.adsdkgroup.model.video.CAdVideoGdtReward;
import com.meltezo.adsdkgroup.model.video.CAdVideoJHReward;
import com.meltezo.adsdkgroup.model.video.CAdVideoKsDraw;
import com.meltezo.adsdkgroup.model.video.CAdVideoKsFull;
import com.meltezo.adsdkgroup.model.video.CAdVideoKsReward;
import com.meltezo.adsdkgroup.model.video.CAdVideoTTJHReward;
import com.meltezo.adsdkgroup.model.video.CAdVideoTTReward;
import com.meltezo.adsdkgroup.model.video.CAdVideoZK;
import com.meltezo.adsdkgroup.utils.Ui;
import com.iBookStar.views.YmConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTADManager;

import callback.AdCallback;
import callback.CacheCallback;

import common.AdLog;
import common.AdConfigStore;
import common.AdSpStore;

import loader.AdLoaderFacade;
import templateloader.TemplateAdLoader;
import drawloader.DrawAdLoader;
import util.StringUtil;

/**
 * Process-wide singleton; all configuration lives in instance fields read by the request methods
 * and by other classes through the getters.
 */
public class AdSdkManager {

    /**
     * Holder idiom: the instance is created on the first `getInstance` call, and JVM class
     * initialisation makes that creation happen once even with concurrent callers.
     */
    private static final class InstanceHolder {
        private static final AdSdkManager instance = new AdSdkManager();
        private static AdSdkManager get() {
            return instance;
        }
    }

    public static AdSdkManager getInstance() {
      return InstanceHolder.get();
    }

    /**
     * Passed into the `KsAdSDK` and `TTAdSdk` configs when they are built, so `setDebug` must be
     * called before `initKs`/`initTt` to affect them.
     */
    public boolean debug;

    /**
     * Set by `init`, and null until then; every SDK init method and the notification-channel setup
     * dereference it.
     */
    private Context context;

    /**
     * Hold the app ids actually used, which may be the configured overrides rather than the
     * arguments.
     */
    private String gdtAppId, ksAppId, ttAppId;

    /**
     * Filled only by `initNovelReader`; null before that.
     */
    private String novelUserId, novelAppKey;

    String channel, appName;

    public String getChannel() {
        return channel;
    }

    /**
     * Stored by `init` and only read back through the getter here.
     */
    int versionCode;

    public int getVersionCode() {
        return versionCode;
    }

    /**
     * Supplies the OAID for the `TTAdSdk` controller and the user id for the novel reader; must be
     * set before `initNovelReader`.
     */
    private UserProperty userProperty;

    public String getAppName() {
        return appName;
    }

    public Context getContext() {
        return context;
    }

    public String getNovelUserId() {
        return novelUserId;
    }

    public String getNovelAppKey() {
        return novelAppKey;
    }

    public UserProperty getUserProperty() {
        return userProperty;
    }

    public void setUserProperty(UserProperty userProperty) {
        this.userProperty = userProperty;
    }

    /**
     * Delegates to the shared download-task store, so the answer reflects tasks from any caller.
     */
    public boolean hasDownloadTask() {
        return AdDownLoadTaskData.getInstance().hasTask();
    }

    /********************** sdk内部通用配置 *********************************/


    public void init(Context context, String channel, int versionCode, String appName) {
        // Fields are assigned before the config store and notification channel are set up, because
        // `createRewardNotificationChannel` reads `this.context`.
        this.context = context;
        this.channel = channel;
        this.versionCode = versionCode;
        this.appName = appName;
        // Loads the config store that every later `initXxx` call and its open switches depend on.
        AdConfigStore.init(context);
        // The ad plugin (JH ads) is loaded and initialised with the SDK, not at its first request.
        AdClientInit.init(context);
        createRewardNotificationChannel();
    }


    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDebug(boolean debug) {
        // Also toggles global logging, so `AdLog` output follows this flag for all classes.
        this.debug = debug;
        AdLog.enabled = debug;
    }


    /**
     * 广点通,config配置开启后调用
     */
    public void initGdt(String gdtAppId) {
        //广点通sdk 开启状态
        if (!AdConfigStore.getBoolean("IS_OPEN_GDT", true)) {
            AdLog.log("广点通Sdk未初始化");
            return;
        }
        // The argument is only the default: a non-empty `APPID_GDT` in the config replaces it. For
        // example, passing "a" with a config value of "b" initialises with "b". An empty or
        // missing config value keeps "a".
        this.gdtAppId = gdtAppId;
        //广点通sdk 的appId
        if (StringUtil.isNotEmpty(AdConfigStore.getString("APPID_GDT"))) {
            this.gdtAppId = AdConfigStore.getString("APPID_GDT");
        }
        AdLog.log("广点通AppId:" + this.gdtAppId);
        // Runs only when `IS_OPEN_GDT` is true or absent, since the switch defaults to true.
        GDTADManager.getInstance().initWith(context, this.gdtAppId);
    }


    /**
     * 快手,config配置开启后调用
     */
    public void initKs(String ksAppId) {
        //快手sdk 开启状态
        if (!AdConfigStore.getBoolean("IS_OPEN_KS", true)) {
            AdLog.log("快手sdk未初始化");
            return;
        }
        // Same rule as the other inits: a non-empty `APPID_KS` config value overrides the
        // argument.
        this.ksAppId = ksAppId;
        //快手sdk 的appId
        if (StringUtil.isNotEmpty(AdConfigStore.getString("APPID_KS"))) {
            this.ksAppId = AdConfigStore.getString("APPID_KS");
        }
        AdLog.log("ksAppId:" + this.ksAppId);
        // The appName and debug flag captured here are those set at call time; later changes do
        // not reach `KsAdSDK`.
        KsAdSDK.init(getInstance().getContext(), new SdkConfig.Builder()
                .appId(this.ksAppId)
                .appName(appName)
                .showNotification(true)
                .debug(debug)
                .build());
    }

    /**
     * 头条,config配置开启后调用
     */
    public void initTt(String ttAppId) {


        //头条sdk 开启状态
        if (!AdConfigStore.getBoolean("IS_OPEN_TT", true)) {
            AdLog.log("头条sdk未初始化");
            return;
        }
        // The argument is replaced by a non-empty `APPID_TT` config value, and the resulting id
        // feeds both `TTAdSdk` and the mediation init below.
        this.ttAppId = ttAppId;
        //头条sdk 的appId
        if (StringUtil.isNotEmpty(AdConfigStore.getString("APPID_TT"))) {
            this.ttAppId = AdConfigStore.getString("APPID_TT");
        }

        AdLog.log("ttAppId:" + this.ttAppId);
        // `allowShowNotify` and `allowShowPageWhenScreenLock` let the SDK post notifications and
        // show pages over the lock screen.
        TTAdSdk.init(context,
                new TTAdConfig.Builder()
                        .appId(this.ttAppId)
                        .useTextureView(true)
                        .appName(appName)
                        .titleBarTheme(1)
                        .allowShowNotify(true)
                        .allowShowPageWhenScreenLock(true)
                        .debug(debug)
                        .directDownloadNetworkType(4, 3)
                        .supportMultiProcess(false)
                        .debug(true)
                        .customController(new TTCustomController() {
                            @Override
                            public String getDevOaid() {
                                // The field is read each time the SDK calls this method, not when
                                // the config is built, so a property set after `initTt` is still
                                // seen. With no property it reports an empty OAID.
                                return userProperty == null ? "" :
                                        userProperty.getOaid();
                            }
                        })
                        .build());
        // GroMore, Pangle's mediation, starts with it; its ads wait for the settings it then loads.
        TTMediationAdSdk.initialize(context, new com.bytedance.msdk.api.TTAdConfig.Builder()
                .appId(this.ttAppId)
                .appName(appName)
                .build());
    }

    /**
     * 激励奖励通知相关
     */
    public void createRewardNotificationChannel() {
        // Notification channels exist only from API 26, so older devices need no setup.
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService
                        (Context.NOTIFICATION_SERVICE);
        // The channel is looked up first so repeated `init` calls reuse the existing "reward"
        // channel instead of recreating it. Android keeps the user's edits to an existing channel
        // in any case.
        NotificationChannel notificationChannel = notificationManager.getNotificationChannel("reward");
        if (notificationChannel == null) {
            notificationChannel = new NotificationChannel(
                    "reward",
                    "奖励发放",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }


    /**
     * 初始化小说阅读Sdk
     */
    public void initNovelReader(String novelAppKey) {
        // Requires `setUserProperty` first, because `getUserid()` is called on the property
        // without a null check.
        YmConfig.initNovel(context, novelAppKey);
        // Concatenating with "" turns the user id into a string whatever its type.
        YmConfig.setOutUserId("" + AdSdkManager.getInstance().getUserProperty().getUserid());
        // The same user and key configure TuiaBuoyAd's floating ad.
        this.novelUserId = "" + getUserProperty().getUserid();
        this.novelAppKey = novelAppKey;
    }


    /**
     * Starts the download-task screen on top of the given activity; the activity must be live for
     * `startActivity` to work.
     */
    public void openApkTaskActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ApkTaskActivity.class);
        activity.startActivity(intent);
    }

    public void openReader(String bookId) {
        // A null or empty bookId opens the reader without a specific book.
        if (StringUtil.isNotEmpty(bookId)) {
            YmConfig.openReader(bookId);
        } else {
            YmConfig.openReader();
        }
    }


    /**
     * Private, so the only instance is the one held by `InstanceHolder`.
     */
    private AdSdkManager() {

    }

    public boolean isDebug() {
        return debug;
    }

    /********************** sdk 激励视频相关（带缓存） *********************************/

    public void loadCachedRewardVideo(final Activity activity, final BaseAdRequestConfig config, final AdCallback<CAdVideoData> callback) {

        // Config is checked up front because the cache lookup and every callback branch read it.
        if (config == null)
            throw new NullPointerException("config can not be null");

        // Bumps a persisted counter once per cached reward request, before the cache is asked. For
        // example, a stored 4 becomes 5 whether or not an ad is then found.
        int spAdLayer = (int) AdSpStore.getInstance().get("adLoadLayer") + 1;
        AdSpStore.getInstance().putInt("adLoadLayer", spAdLayer);

        // Exactly one branch of the callback decides the outcome; `callback` must be non-null
        // because the branches call it directly.
        AdCacheManager.getInstance()
                .getVideoAd(config, new CacheCallback<CAdVideoData>() {
                    @Override
                    public void onNoCache() {
                        // A cache rule exists but holds no ad, so the request fails without a
                        // network load; the message carries the ad type.
                        callback.onAdFail("noCache:" + config.getAdType());
                    }

                    @Override
                    public void onNotConfigured() {
                        // With no cache rule for this position the uncached path is used, so both
                        // methods end up with the same routing.
                        requestRewardVideo(activity, config, callback);
                    }

                    @Override
                    public void onCached(CAdVideoData data) {
                        // Marks the ad as served from cache before handing it over, so callers can
                        // tell it apart from a fresh load.
                        data.setCache(true);
                        callback.onAdLoad(data);
                    }

                    // Codes reported by the cache are ignored here.
                    @Override
                    public void onCode(int j) {

                    }
                });
    }


    /********************** sdk 激励视频相关（无缓存） *********************************/

    public void requestRewardVideo(final Activity activity, final BaseAdRequestConfig config, final AdCallback<CAdVideoData> callback) {

        // Only this branch and the default branch guard against a null callback; every other
        // branch calls it directly.
        if (activity == null) {
            if (null != callback) {
                callback.onAdFail("activity is null");
            }
            return;
        }

        // The persisted flag makes only the first reward request ever recorded carry "isFirst" in
        // its hit. Every later request sends an empty marker.
        String firstAdFlag = "";
        if (!AdSpStore.getInstance().getBoolean("firstAdRequestFlag")) {
            AdSpStore.getInstance().putBoolean("firstAdRequestFlag", true);
            firstAdFlag = "isFirst";
        }
        // The request is reported before routing, so even types that then fail are counted.
        SdkHit.hit("request", config.getRequestPosid(), config.getAdid(), config.getAdPage(),
                config.getHitAdPosition(), false, 0L,
                firstAdFlag, config.getAdType());

        // The ad type is shortened to a routing code. Six-digit values lose two digits, then
        // five-digit values lose one. For example, 100501 gives 1005, 10151 gives 1015, and
        // 1005001 gives 10050 and then 1005.
        int adTypeSimple = config.getAdType();
        if (adTypeSimple > 100000) {
            adTypeSimple = adTypeSimple / 100;
        }
        if (adTypeSimple > 10000) {
            adTypeSimple = adTypeSimple / 10;
        }

        // Some branches return an ad at once through `onAdLoad`, and others pass the callback to
        // an object or loader that reports later.
        switch (adTypeSimple) {
            case 8:
            case 1055:
                callback.onAdLoad(new CAdVideoZK(config.getAdExt(), config));
                break;
            case 100:
                callback.onAdLoad(new CAdRewardZK(config.getAdExt(), config));
                break;
            case 1005:
                // Full-screen size is written into the config before loading, so the template is
                // requested at screen width and height.
                config.setAdWidth(Ui.screenWidth());
                config.setAdHeight(Ui.screenHeight());
                AdLoaderFacade.getInstance().loadTemplateVideo(config, callback);
                break;
            case 1004:
            case 1016:
                AdLoaderFacade.getInstance().loadVideo(config, callback);
                break;
            case 1017:
                config.setAdWidth(Ui.screenWidth());
                config.setAdHeight(Ui.screenHeight());
                AdLoaderFacade.getInstance().loadActivityTemplateVideo(activity, config, callback);
                break;
            case 1018:
                // The constructor alone starts the load; the new object reports through the
                // callback it was given.
                new CAdVideoKsReward(config, callback);
                break;
            case 1019:
                new CAdVideoKsFull(config, callback);
                break;
            case 1020:
                new CAdVideoKsDraw(config, callback);
                break;
            case 1015:
                // Codes 1015 and 1003 route to the same loader.
                new CAdVideoTTReward(activity, config, callback);
                break;
            case 1003:
                new CAdVideoTTReward(activity, config, callback);
                break;
            case 1022:
                ApiManager.getInstance().getVideoAd(config, callback);
                break;
            case 1029:
                config.setAdWidth(Ui.screenWidth());
                config.setAdHeight(Ui.screenHeight());
                AdLoaderFacade.getInstance().loadTemplateVideo(config, callback);
                break;
            case 1060:
                //激励视频
                new CAdVideoJHReward(activity, config, callback);
                break;

            case 1008:
                new CAdVideoGdtReward(activity, config, callback);
                break;
            // This type is accepted but serves no ad, so the position's next ad is tried.
            case 1010:
                callback.onAdFail("adType 1010 serves no ad");
                break;
            case 1065:
                new CAdVideoTTJHReward(activity, config, callback);
                break;
            // Unknown codes fail with the original, unshortened ad type in the message.
            default:
                if (null != callback) {
                    callback.onAdFail("adType:" + config.getAdType() + "not found in this method");
                }
                break;
        }

    }


    /********************** sdk 开屏广告相关（无缓存） *********************************/

    public void requestSplashAd(final Activity activity, final BaseAdRequestConfig config, AdEntity.AdInfo info, final AdCallback<CAdSplashData> callback) {

        // Unlike the reward path, there is no first-request marker here. Neither config nor
        // activity is checked, so both must be non-null.
        SdkHit.hit("request", config.getRequestPosid(), config.getAdid(), config.getAdPage(),
                config.getHitAdPosition(), false, config.isDefaultAd(),
                config.isGoldPosition(), config.getAdType());

        // Same shortening as the reward path. For example, 100101 gives 1001, and 10061 gives
        // 1006.
        int adTypeSimple = config.getAdType();
        if (adTypeSimple > 100000) {
            adTypeSimple = adTypeSimple / 100;
        }
        if (adTypeSimple > 10000) {
            adTypeSimple = adTypeSimple / 10;
        }
        switch (adTypeSimple) {
            // This type is accepted but serves no ad, so the position's next ad is tried.
            case 28:
                callback.onAdFail("adType 28 serves no ad");
                break;
            case 1006:
                new CAdDataGdtSplash(activity, config, callback);
                break;
            case 1001:
                AdLoaderFacade.getInstance().loadSplash(config, callback);
                break;
            case 1032:
                new CAdDataApiSplash(config, callback);
                break;
            case 1071:
                new CAdDataKsSplash(config, callback);
                break;
            case 1058:
                // This type builds its splash object synchronously and returns it straight away
                // instead of loading in the background.
                if (callback != null) {
                    callback.onAdLoad(new CAdDataJHSplash(config));
                }
                break;
            case 1063:
                new CAdDataTTJHSplash(activity, config, callback);
                break;
            default:
                if (null != callback) {
                    callback.onAdFail("adType:" + config.getAdType() + "not found in this method");
                }
                break;
        }
    }


    /********************** sdk 模板广告相关（无缓存） *********************************/

    public void requestTemplateAd(final Activity activity, final BaseAdRequestConfig config, final AdCallback<CAdData> callback) {

        // A null config throws, while a null activity only fails the callback, so only a config
        // error stops the caller.
        if (config == null)
            throw new NullPointerException("config can not be null");

        if (activity == null) {
            if (callback != null) {
                callback.onAdFail("activity is null");
            }
            return;
        }


        // Logged before the activity-free branches run, so every accepted request is counted once.
        SdkHit.hit("request", config.getRequestPosid(), config.getAdid(), config.getAdPage(),
                config.getHitAdPosition(), false, config.isDefaultAd(),
                config.isGoldPosition(), config.getAdType());
        // Only five-digit types are shortened here; there is no six-digit step. For example, 10051
        // gives 1005, but 100501 gives 10050, which matches no case and fails.
        int adTypeSimple = config.getAdType();
        if (adTypeSimple > 10000) {
            adTypeSimple = adTypeSimple / 10;
        }
        switch (adTypeSimple) {
            case 7:
                // This type is built synchronously and delivered at once without a network load.
                callback.onAdLoad(new CAdDataZk(config));
                break;
            // This type is accepted but serves no ad, so the position's next ad is tried.
            case 11:
                callback.onAdFail("adType 11 serves no ad");
                break;
            case 1005:
                AdLoaderFacade.getInstance().loadTemplateAd(config, callback);
                break;
            case 1017:
                AdLoaderFacade.getInstance().loadActivityTemplateAd(activity, config, callback);
                break;
            case 1011:
                TemplateAdLoader.getInstance().loadAd(config, callback);
                break;
            case 1009:
                ApiManager.getInstance().getAd(config, callback);
                break;
            case 1014:
                AdLoaderFacade.getInstance().loadActivityNativeAd(activity, config, callback);
                break;
            case 1002:
                AdLoaderFacade.getInstance().loadNativeAd(config, callback);
                break;
            case 1027:
                new CAdDataTbsTemplate(activity, config, callback);
                break;
            case 1059:
                new CAdDataJHTemplate(activity, config, callback);
                break;
            case 1064:
                new CAdDataTTJHTemplate(activity, config, callback);
                break;
            case 1057:
                new CAdDataGdtTemplate2(activity, config, callback);
                break;
            case 1007:
                new CAdDataGdtTemplate(activity, config, callback);
                break;
            case 1050:
                new CAdDataJsAdTemplate(activity, config, callback);
                break;
            case 1020:
                new CAdDataKsDraw(config, callback);
                break;
            case 1021:
                DrawAdLoader.getInstance().loadAd(config, callback);
                break;
            case 1061:
                new CAdDataTTInsert(activity, config, callback);
                break;
            case 1062:
                new CAdDataGDTInsert(activity, config, callback);
                break;
            case 1069:
                new CAdDataJHInsert(activity, config, callback);
                break;
            case 1066:
                new CAdDataTTJHInsert(activity, config, callback);
                break;
            case 1067:
                new CAdDataTTBanner(activity, config, callback);
                break;
            case 1068:
                new CAdDataGdtBanner(activity, config, callback);
                break;
            case 1070:
                new CAdDataTTJHBanner(activity, config, callback);
                break;
            // Fails the callback only when one is supplied; the message carries the original ad
            // type.
            default:
                if (null != callback) {
                    callback.onAdFail("adType:" + config.getAdType() + "not found in this method");
                }
                break;
        }

    }
    /********************** sdk 模板广告相关（带缓存） *********************************/

    public void loadCachedAd(final Activity activity, final BaseAdRequestConfig config, final AdCallback<CAdData> callback) {

        // Thrown before the cache lookup, because the callbacks below read `config`.
        if (config == null)
            throw new NullPointerException("config can not be null");

        // Same cache contract as the reward version, but it does not touch the `adLoadLayer`
        // counter.
        AdCacheManager.getInstance()
                .getAd(config, new CacheCallback<CAdData>() {
                    @Override
                    public void onNoCache() {
                        callback.onAdFail("noCache:" + config.getAdType());
                    }

                    @Override
                    public void onNotConfigured() {
                        // Falling back logs the missing rule, then loads directly through the
                        // template routing.
                        AdLog.log("adSdk **** 未配置缓存策略：" + config.getAdType());
                        requestTemplateAd(activity, config, callback);
                    }

                    @Override
                    public void onCached(CAdData data) {
                        // Cached ads are flagged before delivery, as in the reward path.
                        data.setCache(true);
                        callback.onAdLoad(data);
                    }

                    // Cache codes are ignored; the outcome comes only from the other three
                    // branches.
                    @Override
                    public void onCode(int j) {

                    }
                });
    }

}
