/*
 * Wraps an already loaded ad entity for display in ApiRewardVideoActivity, so loadAd does nothing.
 * showAd hands this instance over through AdSpStore under "apiVideo" rather than through intent
 * extras.
 */
package com.meltezo.adsdkgroup.model.video;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meltezo.adsdkgroup.activity.ApiRewardVideoActivity;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.AdEntity;

import common.AdSpStore;

import java.util.List;

import util.StringUtil;

public class CAdVideoApi extends CAdVideoBase<AdEntity.AdExt> {

    public CAdVideoApi(AdEntity.AdExt adEntity, BaseAdRequestConfig baseAdRequestConfig) {
        super(adEntity, baseAdRequestConfig);
    }


    @Override
    public void loadAd() {

    }

    @Override
    public int getRenderType() {
        return 1;
    }

    @Override
    public List<String> getImgUrls() {
        // Returns the entity's own list rather than a copy, so callers share it, and the result is
        // null when imgs is null.
        return adEntity.imgs;
    }

    @Override
    public String getTitle() {
        return StringUtil.isNotEmpty(adEntity.title) ? adEntity.title : adEntity.content;
    }

    @Override
    public void renderDraw(ViewGroup adContainer) {
        super.renderDraw(adContainer);
    }

    @Override
    public void showAd(Fragment fragment) {
    }

    @Override
    public void showAd(Activity activity) {
        super.showAd(activity);
        // Put before startActivity so that the entry is in place when the activity starts, since
        // the intent itself carries no extras.
        AdSpStore.getInstance().put("apiVideo", this);
        Intent intent = new Intent(activity, ApiRewardVideoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getAdType() {
        return 1022;
    }
}
