/*
 * Wraps an ad entity that arrives already loaded as a reward ad shown as a timed reading task, so
 * loadAd does nothing and showAd does all the work. showAd reports exposure and a click at once,
 * stores this instance in AdSpStore under "zkReward", then opens ReadTaskActivity with a ReadTask
 * built from the entity's click URL. The title and image getters read straight from the entity,
 * with fallbacks for empty values.
 */
package com.meltezo.adsdkgroup.model.video;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meltezo.adsdkgroup.activity.ReadTaskActivity;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.hit.HitData;
import com.meltezo.adsdkgroup.loader.ResponseObserver;
import com.meltezo.adsdkgroup.loader.SdkLoaderAd;
import com.meltezo.adsdkgroup.loader.convert.BaseResponse;
import com.meltezo.adsdkgroup.model.AdEntity;
import com.meltezo.adsdkgroup.model.task.ReadTask;

import common.AdSpStore;

import java.util.ArrayList;
import java.util.List;

import util.StringUtil;

/**
 * 一转
 *
 */
public class CAdRewardZK extends CAdVideoBase<AdEntity.AdExt> {

    public CAdRewardZK(AdEntity.AdExt adEntity, BaseAdRequestConfig baseAdRequestConfig) {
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
        // Holds at most one URL: the cover image when it is non-empty, otherwise the list stays
        // empty rather than null.
        List<String> list = new ArrayList<>();
        if (StringUtil.isNotEmpty(adEntity.coverImageUrl)) {
            list.add(adEntity.coverImageUrl);
        }
        return list;
    }

    @Override
    public String getTitle() {
        // Falls back to content when title is empty, so an entity that has only content still
        // yields a title.
        return StringUtil.isNotEmpty(adEntity.title) ? adEntity.title : adEntity.content;
    }

    @Override
    public void renderDraw(ViewGroup adContainer) {
        super.renderDraw(adContainer);
    }

    @Override
    public void showAd(Fragment fragment) {
        showAd(fragment.getActivity());
    }

    @Override
    public void showAd(final Activity activity) {
        super.showAd(activity);
        hit("exposure", false);

        //点击自己上报  和 Jh的上报不同
        final HitData clickHitData = new HitData("click", config.getAdid(), false, 0, config.getAdPage(), 0,false, false);
        SdkLoaderAd.getInstance().hitAd(clickHitData).subscribe(new ResponseObserver<BaseResponse>(null) {
            @Override
            public void onSuccess( BaseResponse response) {

            }
        });

        // Stored before startActivity so that the entry is already in place when ReadTaskActivity
        // starts.
        AdSpStore.getInstance().put("zkReward", this);
        ReadTask readTask = new ReadTask();
        readTask.readTime = 31;//一转 31秒
        readTask.openType = 2;
        readTask.clkUrl = adEntity.clkUrl;
        readTask.twiceJump = false;//一转没有
        readTask.twiceJumpTime = 0;//一转没有
        readTask.clickEarnType = 2;
        Intent intent = new Intent(activity, ReadTaskActivity.class);
        intent.putExtra("data", readTask);
        intent.putExtra("isReward", true);
        intent.putExtra("isTask", true);
        activity.startActivity(intent);
    }

    @Override
    public int getAdType() {
        return 100;
    }
}
