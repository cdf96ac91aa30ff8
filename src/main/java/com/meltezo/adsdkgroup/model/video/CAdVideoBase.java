package com.meltezo.adsdkgroup.model.video;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.hit.SdkHit;

import java.util.List;

/**
 * What the networks' rewarded videos share: hits with the request's position, and the steps a
 * network leaves out, which do nothing.
 */
public abstract class CAdVideoBase<T> extends CAdVideoData<T> {

    public CAdVideoBase(T adEntity, BaseAdRequestConfig config) {
        super(adEntity, config);
    }

    /**
     * Every event hit carries the request's ids and position, plus this ad's type.
     */
    @Override
    public void hit(String action, boolean download) {
        SdkHit.hit(action, config.getRequestPosid(), config.getAdid(), config.getAdPage(), config.getHitAdPosition(),
                download, config.isDefaultAd(), config.isGoldPosition(), getAdType());
    }

    /** The ad shows: the listener hears it, and the exposure is hit. */
    protected void adShown() {
        if (rewardVideoAdListener != null) {
            rewardVideoAdListener.onAdShow();
        }
        hit("exposure", false);
    }

    /** The user tapped the playing ad. */
    protected void adClicked() {
        if (rewardVideoAdListener != null) {
            // The listener gets null here: no click detail is passed on.
            rewardVideoAdListener.onAdClick(null);
        }
        hit("click", false);
        // Set after the hit, and it stays true for the rest of this ad's life.
        isClick = true;
    }

    protected void adClosed() {
        if (rewardVideoAdListener != null) {
            rewardVideoAdListener.onAdClose();
        }
        hit("close", false);
    }

    /** The video played to its end. */
    protected void videoEnded() {
        if (rewardVideoAdListener != null) {
            rewardVideoAdListener.onVideoComplete();
        }
        hit("video_end", false);
    }

    protected void adSkipped() {
        if (rewardVideoAdListener != null) {
            rewardVideoAdListener.onSkippedVideo();
        }
        hit("skip", false);
    }

    /** The network grants the reward. */
    protected void adRewarded() {
        // This step sends no hit; the reward goes only to the listener.
        if (rewardVideoAdListener != null) {
            rewardVideoAdListener.onReward();
        }
    }

    /**
     * Does nothing by default. Networks that play the ad over the screen override this.
     */
    @Override
    public void showAd(Activity activity) {
    }

    @Override
    public void showAd(Fragment fragment) {
        // Does nothing when the fragment is null or not attached to an activity.
        if (fragment != null && fragment.getActivity() != null) {
            showAd(fragment.getActivity());
        }
    }

    /**
     * Empty for ads the network plays itself (render type 1).
     */
    @Override
    public void renderDraw(ViewGroup container) {
    }

    @Override
    public String getTitle() {
        // Videos have no title or image urls unless a network overrides these.
        return null;
    }

    @Override
    public List<String> getImgUrls() {
        return null;
    }
}
