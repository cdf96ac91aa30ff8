package com.meltezo.adsdkgroup.tbs;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meltezo.adsdkgroup.activity.ApiAdActivity;
import com.meltezo.adsdkgroup.api.VmAd3rd;
import com.meltezo.adsdkgroup.loader.ResponseObserver;
import com.meltezo.adsdkgroup.loader.SdkLoaderAd;
import com.meltezo.adsdkgroup.model.AdEntity;

import callback.AdCallback;
import callback.ImageAdListener;
import utils.ListUtils;
import util.StringUtil;

/**
 * The own image ad of type 1027: the ad server picks its picture and page. It loads once it has a
 * callback; put in its container it fires its exposure tracks, and a tap opens its page.
 */
public class TBSAd extends FrameLayout {
    private final Activity activity;
    private final ImageView image;
    private ImageAdListener imageAdListener;
    private AdEntity.AdExt ad;
    private boolean shown;

    public TBSAd(Activity activity) {
        super(activity);
        this.activity = activity;
        image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // -1, -1 is MATCH_PARENT in both directions.
        addView(image, new LayoutParams(-1, -1));
        image.setOnClickListener(v -> {
            // A tap before a successful load does nothing.
            if (ad == null) {
                return;
            }
            if (imageAdListener != null) {
                imageAdListener.onAdClick(v);
            }
            Intent intent = new Intent(activity, ApiAdActivity.class);
            // clkUrl first. lpUrl, which the load checked to be non-empty, is the fallback.
            intent.putExtra("url", StringUtil.isNotEmpty(ad.clkUrl) ? ad.clkUrl : ad.lpUrl);
            activity.startActivity(intent);
        });
    }

    public void setAdCallback(AdCallback<TBSAd> callback) {
        // Each call sends a new request. The callback hears exactly one of onAdLoad or onAdFail.
        SdkLoaderAd.getInstance().tbsAd().subscribe(new ResponseObserver<VmAd3rd>(null) {
            @Override
            public void onSuccess(VmAd3rd response) {
                AdEntity.AdExt ext = response.result;
                // Both an image and a page are required. Otherwise the ad stays unset and the
                // callback fails.
                if (ext == null || ListUtils.isEmpty(ext.imgs) || !StringUtil.isNotEmpty(ext.lpUrl)) {
                    callback.onAdFail("tbs ad has no material");
                    return;
                }
                ad = ext;
                Glide.with(activity).load(ext.imgs.get(0)).into(image);
                callback.onAdLoad(TBSAd.this);
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                callback.onAdFail("tbs ad request failed: " + e.getMessage());
            }
        });
    }

    public void setImageAdListener(ImageAdListener listener) {
        imageAdListener = listener;
    }

    /** Puts the ad in the container, where it is shown. */
    public void renderInto(ViewGroup container) {
        // A view has one parent, so adding it again without removing it first throws.
        container.addView(this);
        onShown();
    }

    private void onShown() {
        // Fires once per instance. If the ad is not loaded yet nothing fires, and a later load
        // does not fire it either.
        if (shown || ad == null) {
            return;
        }
        shown = true;
        SdkLoaderAd.getInstance().adApiExposureTracks(ad.pvUrls, this);
        if (imageAdListener != null) {
            imageAdListener.onAdShow();
        }
    }
}
