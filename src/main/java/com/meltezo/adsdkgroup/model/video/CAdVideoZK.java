package com.meltezo.adsdkgroup.model.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltezo.adsdkgroup.R;
import com.meltezo.adsdkgroup.activity.ApiAdActivity;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.hit.HitData;
import com.meltezo.adsdkgroup.loader.ResponseObserver;
import com.meltezo.adsdkgroup.loader.SdkLoaderAd;
import com.meltezo.adsdkgroup.loader.convert.BaseResponse;
import com.meltezo.adsdkgroup.model.AdEntity;

import java.util.ArrayList;
import java.util.List;

import download.AppUtils;
import util.StringUtil;

/**
 * 自刷视频: an own ad whose material comes with the config, so it is loaded at once. It is shown
 * full screen for VIEW_SECONDS, which earn the reward, and then closes from its corner; a tap
 * opens its deep link or page (adType 1055 advertises an app to download).
 */
public class CAdVideoZK extends CAdVideoBase<AdEntity.AdExt> {

    /**
     * The countdown length in seconds. The corner stays disabled, so the ad cannot be closed,
     * until the countdown ends.
     */
    public static final int VIEW_SECONDS = 15;

    public CAdVideoZK(AdEntity.AdExt adEntity, BaseAdRequestConfig baseAdRequestConfig) {
        super(adEntity, baseAdRequestConfig);
    }

    /**
     * Nothing to load, because the material arrives with the config.
     */
    @Override
    public void loadAd() {
    }

    @Override
    public int getAdType() {
        // Types above 10000 lose their last decimal digit, so 10551 gives 1055. The 1055 checks
        // below therefore match such types too.
        return config.getAdType() > 10000 ? config.getAdType() / 10 : config.getAdType();
    }

    @Override
    public int getRenderType() {
        return 1;
    }

    @Override
    public String getTitle() {
        // Falls back to the content when the title is empty.
        return StringUtil.isNotEmpty(adEntity.title) ? adEntity.title : adEntity.content;
    }

    @Override
    public List<String> getImgUrls() {
        // Returns an empty list, not null, when there is no cover; showAd then loads no picture.
        List<String> list = new ArrayList<>();
        if (StringUtil.isNotEmpty(adEntity.coverImageUrl)) {
            list.add(adEntity.coverImageUrl);
        }
        return list;
    }

    /** Counts the event locally and at the ad server, which keeps the own ads' counts. */
    private void hitBoth(String action) {
        // The second argument is true only for the app download type.
        hit(action, getAdType() == 1055);
        SdkLoaderAd.getInstance().hitAd(new HitData(action, config.getAdid(), false, 0, config.getAdPage(), 0, false, false))
                .subscribe(new ResponseObserver<BaseResponse>(null) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                    }
                });
    }

    @Override
    public void showAd(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.sdk_splash_api);
        // Back cannot close the dialog; only the enabled corner can.
        dialog.setCancelable(false);
        ImageView image = dialog.findViewById(R.id.iv_splash);
        TextView corner = dialog.findViewById(R.id.tv_jump);
        List<String> images = getImgUrls();
        if (!images.isEmpty()) {
            Glide.with(activity).load(images.get(0)).into(image);
        }
        image.setOnClickListener(v -> click(activity));
        corner.setOnClickListener(v -> {
            // Taps count only after onFinish has enabled the corner.
            if (corner.isEnabled()) {
                dialog.dismiss();
                hit("close", false);
                if (rewardVideoAdListener != null) {
                    rewardVideoAdListener.onAdClose();
                }
            }
        });
        corner.setEnabled(false);
        new CountDownTimer(VIEW_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so the first tick shows 15, not 14: 14,990 ms left gives (14990 +
                // 999) / 1000 = 15.
                corner.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                corner.setText("关闭");
                corner.setEnabled(true);
                // The full view earns the reward. It is reported before the corner can close the
                // ad.
                hit("video_end", false);
                if (rewardVideoAdListener != null) {
                    rewardVideoAdListener.onVideoComplete();
                }
            }
        }.start();
        dialog.show();
        // Exposure is counted once per showAd, after the dialog is up.
        hitBoth("exposure");
        if (rewardVideoAdListener != null) {
            rewardVideoAdListener.onAdShow();
        }
    }

    private void click(Activity activity) {
        hitBoth("click");
        isClick = true;
        if (rewardVideoAdListener != null) {
            rewardVideoAdListener.onAdClick(null);
            // For the app type, a click also starts the download as far as the listener knows.
            if (getAdType() == 1055) {
                rewardVideoAdListener.onDownloadStart();
            }
        }
        // A deep link that opens ends the click. If it fails, the page below is opened instead.
        if (StringUtil.isNotEmpty(adEntity.deeplinkUrl) && AppUtils.openDeepLink(adEntity.deeplinkPkgName, adEntity.deeplinkUrl)) {
            return;
        }
        // For the app type, the download URL wins when it is set. Nothing opens when both URLs are
        // empty.
        String url = getAdType() == 1055 && StringUtil.isNotEmpty(adEntity.downloadUrl) ? adEntity.downloadUrl : adEntity.clkUrl;
        if (StringUtil.isNotEmpty(url)) {
            Intent intent = new Intent(activity, ApiAdActivity.class);
            intent.putExtra("url", url);
            activity.startActivity(intent);
        }
    }
}
