/*
 * Preloads reward-video ads one type at a time. start() posts a LOAD message, and the handler runs
 * load() for types[loadPos]. The SDK callback then either passes the ad to onLoad and advances
 * with next(), or retries the same type once. After start, a LOAD is posted only from a result
 * callback, so requests never overlap. When loadPos passes the last type, onFinish fires and
 * release() drops the callback, activity, list and handler, so a loader is used only once.
 */
package com.meltezo.adsdkgroup.model.cache;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import ad.sdk.AdSdkManager;

import com.meltezo.adsdkgroup.config.AdConfigData;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.hit.SdkHit;
import com.meltezo.adsdkgroup.model.task.AdConfig;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;

import callback.AdCallback;
import callback.LoadCallback;

import common.AdLog;

import java.util.List;

import utils.ListUtils;

public class CacheLoader {

    /**
     * The what code of the only message the handler reacts to; each such message runs one load()
     * for the current loadPos.
     */
    public final int LOAD = 1;

    public Activity activity;
    public LoadCallback call;
    /**
     * Stored by reference, not copied, so release() clearing it also empties the caller's list.
     * Every entry must parse as an int ad type.
     */
    public List<String> types;
    /**
     * allCount is fixed from the list size at construction, and next() finishes once loadPos
     * reaches it. loadPos is the index into types of the request in flight.
     */
    public int allCount;
    public int loadCount;
    public int loadPos;

    public Handler handler;

    /**
     * 0 on a type's first try and 1 during its single retry. It is reset on success or after the
     * retry fails, so each type gets at most two requests.
     */
    public int reloadCount; // 重试次数
    public long hitTime;

    public CacheLoader(Activity activity, LoadCallback call, List<String> types) {
        this.activity = activity;
        this.call = call;
        this.types = types;
        this.allCount = types.size();
        initHandler();
    }

    private synchronized void finishTask() {
        loadCount++;
        if (loadCount >= allCount) {
            if (call != null) {
                call.onFinish();
                release();
            }
        }
    }

    private void initHandler() {
        // Handler(Callback) binds to the Looper of the constructing thread, so the loader must be
        // built on a thread that has one, such as the main thread. Every load() then runs on that
        // thread.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == LOAD) {
                    load();
                }
                // Returning false lets Handler fall through to its own handleMessage, which does
                // nothing here.
                return false;
            }
        });
    }

    private void load() {

        // With no types at all, start() still ends in onFinish without any request.
        if (ListUtils.isEmpty(types)) {
            if (call != null) {
                call.onFinish();
                release();
            }
            return;
        }

        if (AdConfigData.getInstance().getConfig().isCacheHitOpen) {
            SdkHit.hitError("cache_init", 0, 0, "cache_load_start", 0, false, false, false, 0);
        }

        // The same entry is parsed again for the request below and in the log lines, so a
        // non-numeric type throws here.
        AdConfig.CacheConfig config = AdCacheManager.getInstance().getCacheConfigByType(Integer.parseInt(types.get(loadPos)));

        BaseAdRequestConfig request = new BaseAdRequestConfig.Builder()
                .setAdId(config.adId)
                .setAdType(Integer.parseInt(types.get(loadPos)))
                .setAdPage("cache")
                .setPositionId(config.posId)
                .build();

        hitTime = System.currentTimeMillis();

        AdSdkManager.getInstance().requestRewardVideo(activity, request, new AdCallback<CAdVideoData>() {
            @Override
            public void onAdLoad(CAdVideoData rewardVideoData) {

                // After release() types is null, so a callback that arrives late returns without
                // touching the freed state.
                if (types == null || types.size() == 0) return;

                if (call != null) {
                    call.onLoad(rewardVideoData);
                }

                AdLog.log("adSdk cacheLoader **** success:" + Integer.parseInt(types.get(loadPos)));
                // 重试次数清空
                reloadCount = 0;

                next();
            }

            @Override
            public void onAdFail(String msg) {

                if (types == null || types.size() == 0) return;

                AdLog.log("adSdk cacheLoader **** fail:" + Integer.parseInt(types.get(loadPos)) + ", msg:" + msg);

                if (AdConfigData.getInstance().getConfig().isCacheHitOpen) {
                    SdkHit.hitError("cache_load_fail", 0, 0, msg, 0, false, false, false, 0);
                }

                // 重试机制
                if (reloadCount == 0) {
                    // Example: a type fails, so reloadCount becomes 1 and the same loadPos is
                    // posted again. If it fails again, reloadCount goes back to 0 and next() moves
                    // on.
                    reloadCount++;
                    handler.sendEmptyMessage(LOAD);
                } else {
                    reloadCount = 0;
                    next();
                }
            }
        });
    }

    private void next() {

        // Example: with three types, the third result makes loadPos 3, which is not below
        // allCount, so the loader finishes.
        loadPos++;

        if (loadPos >= allCount) {
            if (call != null) {
                call.onFinish();
                release();
            }
        } else {
            handler.sendEmptyMessage(LOAD);
        }
    }

    private void release() {
        call = null;
        activity = null;
        if (types != null) {
            types.clear();
            types = null;
        }
        if (handler != null) {
            // Dropping pending messages keeps a queued LOAD from running after finish. With
            // handler null, start() cannot be called again.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Call once, before the loader finishes; the first request runs later on the handler's thread,
     * not inside this call.
     */
    public void start() {
        handler.sendEmptyMessage(LOAD);
    }
}
