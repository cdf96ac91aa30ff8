package adlistener;

import android.view.View;

/**
 * What a shown rewarded video does; each provider calls the events it knows, so every method has
 * an empty default.
 */
public abstract class RewardAdListener {
    public void onAdShow() {
    }

    public void onAdClick(View view) {
    }

    public void onAdClose() {
    }

    public void onVideoComplete() {
    }

    public void onSkippedVideo() {
    }

    /**
     * onReward, onRewardGranted and onExtraReward are separate events; overriding one leaves the
     * others empty.
     */
    public void onReward() {
    }

    public void onRewardGranted() {
    }

    public void onExtraReward() {
    }

    public void onDownloadStart() {
    }

    public void onDownloading(long current, long total) {
    }

    public void onDownloadFinished() {
    }

    public void onInstalled() {
    }
}
