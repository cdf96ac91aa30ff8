package com.meltezo.adsdkgroup.loader;

import android.view.View;

import com.meltezo.adsdkgroup.api.VmAd3rd;
import com.meltezo.adsdkgroup.hit.HitData;
import com.meltezo.adsdkgroup.hit.UserProperty;
import com.meltezo.adsdkgroup.loader.convert.BaseResponse;
import com.meltezo.adsdkgroup.model.AdEntity;
import com.meltezo.adsdkgroup.model.task.AdConfig;
import com.meltezo.adsdkgroup.model.task.AdDownLoadTaskData;
import com.meltezo.adsdkgroup.model.task.RewardMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.sdk.AdSdkManager;
import app.observer.CommonParams;
import io.reactivex.Observable;
import net.ApiServiceManager;
import net.Urls;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import util.RxSchedulers;

/**
 * The ad server's calls: an ad position's config, the ad events (hits), an API ad's material, the
 * cache settings and the networks' tracking URLs. The ad server is served by the game server's host.
 */
public final class SdkLoaderAd {
    /**
     * Created eagerly when the class loads; there is one instance per process.
     */
    private static final SdkLoaderAd INSTANCE = new SdkLoaderAd();

    /**
     * Every call is a GET whose full URL is given per call; parameters go in the query string, and
     * the common headers in the header map.
     */
    interface AdService {
        @GET
        Observable<BaseResponse<AdEntity>> config(@Url String url, @HeaderMap Map<String, Object> headers,
                                                  @QueryMap Map<String, Object> params);

        @GET
        Observable<BaseResponse> hit(@Url String url, @HeaderMap Map<String, Object> headers,
                                     @QueryMap Map<String, Object> params);

        @GET
        Observable<VmAd3rd> ad3rd(@Url String url, @HeaderMap Map<String, Object> headers,
                                  @QueryMap Map<String, Object> params);

        @GET
        Observable<ResponseBody> track(@Url String url);

        @GET
        Observable<BaseResponse<AdConfig>> cache(@Url String url, @HeaderMap Map<String, Object> headers,
                                                 @QueryMap Map<String, Object> params);

        @GET
        Observable<BaseResponse<AdDownLoadTaskData.TaskList>> downLoadTasks(@Url String url, @HeaderMap Map<String, Object> headers,
                                                                        @QueryMap Map<String, Object> params);

        @GET
        Observable<BaseResponse<RewardMessage>> downLoadTaskReward(@Url String url, @HeaderMap Map<String, Object> headers,
                                                                   @QueryMap Map<String, Object> params);
    }

    private SdkLoaderAd() {
    }

    public static SdkLoaderAd getInstance() {
        return INSTANCE;
    }

    /**
     * The service is looked up from ApiServiceManager on every call rather than being kept.
     */
    private static AdService service() {
        return ApiServiceManager.instance().getService(AdService.class);
    }

    /** The request's parameters with the user's, when the SDK has them. */
    private static Map<String, Object> withUser(Map<String, Object> params) {
        // Before the SDK has a user, requests go out without these four keys.
        UserProperty user = AdSdkManager.getInstance().getUserProperty();
        if (user != null) {
            params.put("userId", user.getUserid());
            params.put("appId", user.getAppid());
            // A null channel is sent as an empty string because @QueryMap rejects null values.
            params.put("channel", user.getActiveChannel() == null ? "" : user.getActiveChannel());
            params.put("anonymous", user.isAnonymous());
        }
        return params;
    }

    /** The ads of an ad position, in the order they are tried. */
    public Observable<BaseResponse<AdEntity>> adConfig(int requestPosId) {
        Map<String, Object> params = new HashMap<>();
        params.put("posId", requestPosId);
        return service().config(Urls.host() + "adsdk/config", CommonParams.build(), withUser(params))
                .compose(RxSchedulers.schedulerHelper());
    }

    /** Sends an ad event; its answer is not waited for. */
    public void hit(Map<String, Object> params) {
        // Runs on the io scheduler. The reply is ignored, failures are only logged, and nothing
        // can cancel the call.
        service().hit(Urls.host() + "adsdk/hit", CommonParams.build(), withUser(params))
                .subscribeOn(RxSchedulers.ioScheduler())
                .subscribe(new ResponseObserver<BaseResponse>(null) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                    }
                });
    }

    /** An event of an own ad, whose counts the ad server keeps. */
    public Observable<BaseResponse> hitAd(HitData data) {
        Map<String, Object> params = new HashMap<>();
        params.put("action", data.action);
        params.put("adId", data.adId);
        params.put("download", data.download);
        params.put("adType", data.adType);
        params.put("page", data.page == null ? "" : data.page);
        params.put("position", data.position);
        params.put("default", data.defaultAd);
        params.put("gold", data.goldPosition);
        // Marks this as an own ad's event, unlike the hits that SdkHit sends through hit.
        params.put("own", true);
        return service().hit(Urls.host() + "adsdk/hit", CommonParams.build(), withUser(params))
                .compose(RxSchedulers.schedulerHelper());
    }

    /** The material of the API ad with the given id. */
    public Observable<VmAd3rd> ad3rd(int adId) {
        Map<String, Object> params = new HashMap<>();
        params.put("adId", adId);
        return service().ad3rd(Urls.host() + "adsdk/ad3rd", CommonParams.build(), withUser(params))
                .compose(RxSchedulers.schedulerHelper());
    }

    /** The material of the own image ad (TBSAd), which the ad server picks. */
    public Observable<VmAd3rd> tbsAd() {
        // Same reply type as ad3rd, but the ad server picks the ad, so no adId is sent.
        return service().ad3rd(Urls.host() + "adsdk/tbs", CommonParams.build(), withUser(new HashMap<>()))
                .compose(RxSchedulers.schedulerHelper());
    }

    /** The ad types whose ads are loaded ahead and kept (AdCacheManager). */
    public Observable<BaseResponse<AdConfig>> cacheConfig() {
        return service().cache(Urls.host() + "adsdk/cache", CommonParams.build(), withUser(new HashMap<>()))
                .compose(RxSchedulers.schedulerHelper());
    }

    /** Calls a network's tracking URL; its answer is not read. */
    public void adTrack(String url) {
        // The URL is called as given, without the common headers or user parameters.
        service().track(url)
                .subscribeOn(RxSchedulers.ioScheduler())
                .subscribe(new ResponseObserver<ResponseBody>(null) {
                    @Override
                    public void onSuccess(ResponseBody response) {
                        // OkHttp needs the body closed to release the connection, even when the
                        // body is not read.
                        response.close();
                    }
                });
    }

    /** The exposure tracks of an API ad whose view is on screen. */
    public void adApiExposureTracks(List<String> urls, View view) {
        // A null list does nothing. Each URL is a separate call, made at once without waiting; the
        // view is not used.
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            adTrack(url);
        }
    }

    /** The app-download tasks offered to the user, with their settings. */
    public Observable<BaseResponse<AdDownLoadTaskData.TaskList>> downLoadTasks() {
        return service().downLoadTasks(Urls.host() + "adsdk/downloadTask", CommonParams.build(), withUser(new HashMap<>()))
                .compose(RxSchedulers.schedulerHelper());
    }

    /**
     * Asks for a download task's reward: for the install and the try of the app, or the smaller
     * one of a task that ran out of time (expired).
     */
    public Observable<RewardMessage> addDownLoadTaskReward(int type, int adType, boolean expired, String pkgName,
                                                           boolean wakeUp, String appName) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("adType", adType);
        params.put("expired", expired);
        params.put("pkgName", pkgName == null ? "" : pkgName);
        params.put("wakeUp", wakeUp);
        params.put("appName", appName == null ? "" : appName);
        // Only the result is passed on, and the code and message are dropped. A null result ends
        // the stream in onError, since RxJava 2 does not carry null values.
        return service().downLoadTaskReward(Urls.host() + "adsdk/downloadTask/reward", CommonParams.build(), withUser(params))
                .map(response -> response.result)
                .compose(RxSchedulers.schedulerHelper());
    }
}
