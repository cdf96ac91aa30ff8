package com.meltezo.adsdkgroup.loader;

import android.app.Activity;

import com.meltezo.adsdkgroup.config.AdConfigData;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.loader.convert.BaseResponse;
import com.meltezo.adsdkgroup.model.AdEntity;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.splash.CAdSplashData;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;

import java.util.ArrayList;
import java.util.List;

import ad.sdk.AdSdkManager;
import callback.AdCallback;
import common.AdLog;

/**
 * The app's ad requests by ad position: the ad server's config for the position names its ads; they
 * are requested from their networks one after another until one loads, then the position's
 * fallback ad. When the config can't be fetched, the last one received for the position is used.
 */
public final class SdkAdLoader {

    /** Requests one ad of the position from its network. */
    private interface Request<T> {
        /**
         * info is passed as well because the splash request takes it; the video and feed requests
         * ignore it.
         */
        void load(BaseAdRequestConfig config, AdEntity.AdInfo info, AdCallback<T> callback);
    }

    private SdkAdLoader() {
    }

    public static void loadVideo(Activity activity, BaseAdRequestConfig config, AdCallback<CAdVideoData> callback) {
        load(config, (request, info, each) -> AdSdkManager.getInstance().loadCachedRewardVideo(activity, request, each), callback);
    }

    public static void loadAd(Activity activity, BaseAdRequestConfig config, AdCallback<CAdData> callback) {
        load(config, (request, info, each) -> AdSdkManager.getInstance().loadCachedAd(activity, request, each), callback);
    }

    public static void loadSplash(Activity activity, int posId, boolean goldPosition, String adPage, int position,
                                  AdCallback<CAdSplashData> callback) {
        BaseAdRequestConfig config = new BaseAdRequestConfig.Builder()
                .setRequestPosId(posId)
                .setGoldPosition(goldPosition)
                .setAdPage(adPage)
                .setPosition(position)
                .build();
        load(config, (request, info, each) -> AdSdkManager.getInstance().requestSplashAd(activity, request, info, each), callback);
    }

    /**
     * The config call runs with no container, so the callback can still fire after the caller's
     * screen is gone.
     */
    private static <T> void load(BaseAdRequestConfig config, Request<T> request, AdCallback<T> callback) {
        int requestPosId = config.getRequestPosid();
        SdkLoaderAd.getInstance().adConfig(requestPosId).subscribe(new ResponseObserver<BaseResponse<AdEntity>>(null) {
            @Override
            public void onSuccess(BaseResponse<AdEntity> response) {
                // A nonzero code or a missing result counts as a failed call and goes to the saved
                // config, as a network error does.
                if (response.code != 0 || response.result == null) {
                    onFailure(new IllegalStateException(response.message));
                    return;
                }
                // Saved so that a later failed config call can reuse it.
                AdConfigData.getInstance().putPosition(requestPosId, response.result);
                // This message is reported only when the position has no ads at all; otherwise the
                // last network's message wins.
                next(response.result, ads(response.result), 0, config, request, callback, "no ad for position " + requestPosId);
            }

            @Override
            public void onFailure(Throwable e) {
                // Keeps the base class's log line before falling back.
                super.onFailure(e);
                AdEntity last = AdConfigData.getInstance().getPosition(requestPosId);
                if (last == null) {
                    callback.onAdFail("ad config of position " + requestPosId + ": " + e.getMessage());
                } else {
                    next(last, ads(last), 0, config, request, callback, "no ad for position " + requestPosId);
                }
            }
        });
    }

    /** The position's ads, its fallback last. */
    private static List<AdEntity.AdInfo> ads(AdEntity entity) {
        // Example: ads [A, B] with defaultAd D gives [A, B, D]. Both null gives an empty list, and
        // next fails at once.
        List<AdEntity.AdInfo> ads = new ArrayList<>();
        if (entity.ads != null) {
            ads.addAll(entity.ads);
        }
        if (entity.defaultAd != null) {
            ads.add(entity.defaultAd);
        }
        return ads;
    }

    /**
     * Tries ads[index]; each failure moves to index + 1. Past the end, the callback gets the last
     * failure's message, once.
     */
    private static <T> void next(AdEntity entity, List<AdEntity.AdInfo> ads, int index, BaseAdRequestConfig config,
                                 Request<T> request, AdCallback<T> callback, String lastFailure) {
        if (index >= ads.size()) {
            callback.onAdFail(lastFailure);
            return;
        }
        AdEntity.AdInfo info = ads.get(index);
        // Starts from the caller's config and overrides the per-ad fields. The fallback is found
        // by reference, so only the entity's own defaultAd object is marked as default.
        BaseAdRequestConfig adConfig = new BaseAdRequestConfig.Builder(config)
                .setAdId(info.id)
                .setAdType(info.adType)
                .setPositionId(info.posId)
                .setAdExt(info.ext)
                .setDefaultAd(info == entity.defaultAd)
                .build();
        request.load(adConfig, info, new AdCallback<T>() {
            @Override
            public void onAdLoad(T data) {
                // The first ad that loads ends the chain; later ads are not requested.
                callback.onAdLoad(data);
            }

            @Override
            public void onAdFail(String msg) {
                AdLog.log("adSdk **** ad " + info.id + " (type " + info.adType + ") failed: " + msg);
                next(entity, ads, index + 1, config, request, callback, msg);
            }
        });
    }
}
