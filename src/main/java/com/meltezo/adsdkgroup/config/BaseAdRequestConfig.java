package com.meltezo.adsdkgroup.config;

import android.view.ViewGroup;

import com.meltezo.adsdkgroup.model.AdEntity;

/**
 * One ad request: the app's ad position (requestPosId) and page, and once the server's ad config
 * has picked an ad for it, that ad's id, type, the network's slot id (posId) and own-ad material.
 */
public class BaseAdRequestConfig {
    /**
     * requestPosId, adPage, position, size, parentView and goldPosition say where the ad goes. The
     * rest come from the chosen ad.
     */
    private int requestPosId;
    private int adId;
    private int adType;
    private String posId;
    private String adPage;
    private int position;
    private int adWidth;
    private int adHeight;
    private ViewGroup parentView;
    private AdEntity.AdExt adExt;
    private boolean defaultAd;
    private boolean goldPosition;

    public int getRequestPosid() {
        return requestPosId;
    }

    public int getAdid() {
        return adId;
    }

    public int getAdType() {
        return adType;
    }

    public String getPosId() {
        return posId;
    }

    public String getAdPage() {
        return adPage;
    }

    /** The place of the ad on its page, as the hits report it. */
    public int getHitAdPosition() {
        return position;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public void setAdWidth(int adWidth) {
        this.adWidth = adWidth;
    }

    public int getAdHeight() {
        return adHeight;
    }

    public void setAdHeight(int adHeight) {
        this.adHeight = adHeight;
    }

    public ViewGroup getParentView() {
        return parentView;
    }

    public AdEntity.AdExt getAdExt() {
        return adExt;
    }

    /** The ad is the position's fallback, requested after the configured ones failed. */
    public boolean isDefaultAd() {
        return defaultAd;
    }

    public boolean isGoldPosition() {
        return goldPosition;
    }

    public static class Builder {
        /**
         * build returns this same instance, so a setter called after build still changes it.
         */
        private final BaseAdRequestConfig config = new BaseAdRequestConfig();

        public Builder() {
        }

        /** A request for the same position and page as the given one. */
        public Builder(BaseAdRequestConfig from) {
            // Copies only the placement. adId, adType, posId, adExt and defaultAd start empty, so
            // another ad can be asked for the same place.
            setRequestPosId(from.requestPosId).setAdPage(from.adPage).setPosition(from.position)
                    .setGoldPosition(from.goldPosition).setAdWidth(from.adWidth).setAdHeight(from.adHeight)
                    .setParentView(from.parentView);
        }

        public Builder setRequestPosId(int requestPosId) {
            config.requestPosId = requestPosId;
            return this;
        }

        public Builder setGoldPosition(boolean goldPosition) {
            config.goldPosition = goldPosition;
            return this;
        }

        public Builder setAdPage(String adPage) {
            config.adPage = adPage;
            return this;
        }

        public Builder setPosition(int position) {
            config.position = position;
            return this;
        }

        public Builder setAdWidth(int adWidth) {
            config.adWidth = adWidth;
            return this;
        }

        public Builder setAdHeight(int adHeight) {
            config.adHeight = adHeight;
            return this;
        }

        public Builder setParentView(ViewGroup parentView) {
            config.parentView = parentView;
            return this;
        }

        /**
         * This setter and the ones below are filled in once the server's ad config has picked an
         * ad.
         */
        public Builder setAdId(int adId) {
            config.adId = adId;
            return this;
        }

        public Builder setAdType(int adType) {
            config.adType = adType;
            return this;
        }

        public Builder setPositionId(String posId) {
            config.posId = posId;
            return this;
        }

        public Builder setAdExt(AdEntity.AdExt adExt) {
            config.adExt = adExt;
            return this;
        }

        public Builder setDefaultAd(boolean defaultAd) {
            config.defaultAd = defaultAd;
            return this;
        }

        public BaseAdRequestConfig build() {
            return config;
        }
    }
}
