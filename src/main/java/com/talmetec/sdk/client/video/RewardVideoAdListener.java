package com.talmetec.sdk.client.video;

import com.talmetec.sdk.client.AdError;

/**
 * The base listener only hears of failures; RewardVideoAdListener3 adds the rest.
 */
public interface RewardVideoAdListener {

    void onAdError(AdError error);
}
