package com.meltezo.adsdkgroup.api;

import com.meltezo.adsdkgroup.loader.convert.BaseResponse;
import com.meltezo.adsdkgroup.model.AdEntity;

/** The ad server's reply with the material of one API ad. */
public class VmAd3rd extends BaseResponse<AdEntity.AdExt> {
}
