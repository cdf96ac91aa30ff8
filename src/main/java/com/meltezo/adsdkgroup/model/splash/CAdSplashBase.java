package com.meltezo.adsdkgroup.model.splash;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.hit.SdkHit;

/** What the networks' splash ads share: hits with the request's position. */
public abstract class CAdSplashBase<T> extends CAdSplashData<T> {

    public CAdSplashBase(BaseAdRequestConfig config) {
        super(config);
    }

    public CAdSplashBase(T adEntity, BaseAdRequestConfig config) {
        super(adEntity, config);
    }

    /**
     * Hits with the type this ad reports through getAdType.
     */
    public void hit(String action, boolean download) {
        hit(action, download, getAdType());
    }

    /**
     * Every splash hit carries the request's ids, page and position. adType lets a caller report a
     * type other than getAdType.
     */
    public void hit(String action, boolean download, int adType) {
        SdkHit.hit(action, config.getRequestPosid(), config.getAdid(), config.getAdPage(), config.getHitAdPosition(),
                download, config.isDefaultAd(), config.isGoldPosition(), adType);
    }
}
