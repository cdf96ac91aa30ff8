package com.talmetec.sdk.facade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmetec.sdk.client.AdController;
import com.talmetec.sdk.client.AdError;
import com.talmetec.sdk.client.AdRequest;
import com.talmetec.sdk.client.SdkConfiguration;
import com.talmetec.sdk.client.banner.BannerAdListener;
import com.talmetec.sdk.client.feedlist.AdSize;
import com.talmetec.sdk.client.feedlist.AdView;
import com.talmetec.sdk.client.feedlist.FeedListAdListener;
import com.talmetec.sdk.client.feedlist.FeedListNativeAdListener;
import com.talmetec.sdk.client.interstitial.InterstitialAdListener;
import com.talmetec.sdk.client.plugin.interfaces.AdPlugin;
import com.talmetec.sdk.client.plugin.interfaces.AdPluginRequest;
import com.talmetec.sdk.client.plugin.interfaces.component.AdPluginActivity;
import com.talmetec.sdk.client.splash.SplashAdListener;
import com.talmetec.sdk.client.splash.SplashAdListener2;
import com.talmetec.sdk.client.video.RewardAdController;
import com.talmetec.sdk.client.video.RewardVideoAdListener;
import com.talmetec.sdk.client.video.RewardVideoAdListener3;
import com.talmetec.sdk.common.lifecycle2.DefaultRecycler;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad plugin that assets/run_plugin.jar carries: the ad network's own code, which
 * is not had. The build compiles this folder (stubs/plugin) into that jar and AdPluginLoader loads
 * it from there like the real plugin. It answers each request on the main thread with a plain
 * stand-in ad, a coloured box naming the ad position, and fetches nothing: splash (5 s countdown,
 * skip), rewarded video (a 5 s screen in AdPluginActivity, see VideoScreen), interstitial (a
 * dialog) and template feed ads. It has no banner or self-rendered ads.
 */
public class AdPluginImpl implements AdPlugin {

    public static final int NO_AD = 40000;
    public static final long SPLASH_MILLIS = 5000;
    public static final AdPluginImpl INSTANCE = new AdPluginImpl();

    public final Handler handler = new Handler(Looper.getMainLooper());

    public static AdPluginImpl getInstance() {
        return INSTANCE;
    }

    /**
     * A load's handle: once recycled, its answers and countdowns stop.
     */
    public static class Load implements AdPluginRequest {
        public volatile boolean recycled;

        @Override
        public boolean recycle() {
            recycled = true;
            return true;
        }
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void init(Context context, SdkConfiguration sdkConfiguration) {
    }

    public static TextView adView(Context context, String text, int color, AdSize size) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(18);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        view.setMinHeight(200);
        int width = size != null && size.getWidth() > 0 ? size.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = size != null && size.getHeight() > 0 ? size.getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return view;
    }

    @Override
    public AdPluginRequest loadSplashAd(final AdRequest request, final SplashAdListener listener) {
        final Load load = new Load();
        handler.post(() -> {
            if (load.recycled) {
                return;
            }
            if (request.adContainer == null) {
                listener.onAdError(new AdError(NO_AD, "splash ad needs a container"));
                return;
            }
            TextView ad = adView(request.getContext(), "Ad (stand-in) " + request.codeId, Color.rgb(21, 101, 192), null);
            ad.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ad.setOnClickListener(v -> listener.onAdClicked());
            TextView skip = adView(request.getContext(), "Skip", Color.DKGRAY, new AdSize(240, 120));
            skip.setOnClickListener(v -> {
                load.recycled = true;
                if (listener instanceof SplashAdListener2) {
                    ((SplashAdListener2) listener).onAdSkip();
                }
                listener.onAdDismissed();
            });
            request.adContainer.addView(ad);
            request.adContainer.addView(skip);
            listener.onAdShow();
            listener.onAdExposure();
            tick(load, listener, SPLASH_MILLIS);
        });
        return load;
    }

    public void tick(final Load load, final SplashAdListener listener, final long left) {
        if (load.recycled) {
            return;
        }
        if (left <= 0) {
            load.recycled = true;
            listener.onAdDismissed();
            return;
        }
        if (listener instanceof SplashAdListener2) {
            ((SplashAdListener2) listener).onAdTick(left);
        }
        handler.postDelayed(() -> tick(load, listener, left - 1000), 1000);
    }

    @Override
    public AdPluginRequest loadRewardVideoAd(final AdRequest request, RewardVideoAdListener listener) {
        final Load load = new Load();
        final RewardVideoAdListener3 videoListener = (RewardVideoAdListener3) listener;
        handler.post(() -> {
            if (load.recycled) {
                return;
            }
            RewardAdController controller = activity -> {
                VideoScreen.request = request;
                VideoScreen.listener = videoListener;
                activity.startActivity(new Intent(activity, AdPluginActivity.class)
                        .putExtra("com.sdk.extra.PLUGIN_ACTIVITY_CLASS_NAME", VideoScreen.class.getName()));
            };
            videoListener.onAdLoaded(controller);
            videoListener.onVideoCached(controller);
            if (!request.onlyLoadData) {
                controller.showAd((Activity) request.getContext());
            }
        });
        return load;
    }

    @Override
    public AdPluginRequest loadInterstitialAd(final AdRequest request, final InterstitialAdListener listener) {
        final Load load = new Load();
        handler.post(() -> {
            if (load.recycled) {
                return;
            }
            AdController controller = () -> {
                Dialog dialog = new Dialog(request.getContext());
                TextView ad = adView(request.getContext(), "Interstitial ad (stand-in) " + request.codeId, Color.rgb(106, 27, 154), request.adSize);
                ad.setOnClickListener(v -> listener.onAdClicked());
                dialog.setContentView(ad);
                dialog.setOnDismissListener(d -> listener.onAdDismissed());
                dialog.show();
                listener.onAdShow();
                listener.onAdExposure();
            };
            listener.onAdLoaded(controller);
            if (!request.onlyLoadData) {
                controller.showAd();
            }
        });
        return load;
    }

    /**
     * A template feed ad; render() reports it drawn and seen.
     */
    public static class FeedAd extends DefaultRecycler implements AdView {
        public final View view;
        public final FeedListAdListener listener;

        public FeedAd(AdRequest request, final FeedListAdListener listener) {
            this.listener = listener;
            view = adView(request.getContext(), "Feed ad (stand-in) " + request.codeId, Color.rgb(46, 125, 50), request.adSize);
            view.setOnClickListener(v -> listener.onAdClicked(this));
        }

        @Override
        public View getView() {
            return view;
        }

        @Override
        public void render() {
            if (isRecycled()) {
                listener.onAdRenderFail(this);
            } else {
                listener.onAdRenderSuccess(this);
                listener.onADExposed(this);
            }
        }
    }

    @Override
    public AdPluginRequest loadFeedListAd(final AdRequest request, final FeedListAdListener listener) {
        final Load load = new Load();
        handler.post(() -> {
            if (load.recycled) {
                return;
            }
            List<AdView> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, request.adRequestCount); i++) {
                ads.add(new FeedAd(request, listener));
            }
            listener.onAdLoaded(ads);
        });
        return load;
    }

    @Override
    public AdPluginRequest loadBannerAd(AdRequest request, final BannerAdListener listener) {
        handler.post(() -> listener.onAdError(new AdError(NO_AD, "the stand-in plugin has no banner ads")));
        return new Load();
    }

    @Override
    public AdPluginRequest loadFeedListNativeAd(AdRequest request, final FeedListNativeAdListener listener) {
        handler.post(() -> listener.onAdError(new AdError(NO_AD, "the stand-in plugin has no self-rendered ads")));
        return new Load();
    }
}
