package api

import com.android.base.net.BaseResponse
import com.bravatro.duoduohuayuan.game.model.VmAddress

import app.observer.CommonParams

import kb.f_2
import kb.j_2
import kb.n_2
import kb.t_2
import kb.w_2

import net.Params
import net.ResponseMapper

import app.remote.BaseApi

import s8.h_2

import util.RxUtil

/**
 * 地址信息存储
 */
object AddressRepository : BaseApi() {

    /**
     * 获取地址
     */
    fun fetchAddress(): h_2<VmAddress?> {
        val api = getService(AddressService::class.java)
        val url = buildUrl("shua-ddhy/get/user/address")
        // Common query parameters are sent with every request.
        val querys = CommonParams.build()
        val headers = Params.instance().params()
        // Responses go through ResponseMapper, then RxUtil's scheduler helper, so callers get the
        // unwrapped address.
        return api.queryAddress(url, querys, headers).q(ResponseMapper())
                .j(RxUtil.schedulerHelper())
    }

    /**
     * 保存地址
     */
    fun saveAddress(vmAddress: VmAddress): h_2<Boolean?> {
        val api = getService(AddressService::class.java)
        val url = buildUrl("shua-ddhy/insert/user/address")
        val querys = CommonParams.build()

        // The address fields go into the map passed as headers, under these exact key names, not
        // into the query.
        val headerParams = Params.instance()
        headerParams.put("name", vmAddress.name)
        headerParams.put("phone", vmAddress.phone)
        headerParams.put("province", vmAddress.province)
        headerParams.put("city", vmAddress.city)
        headerParams.put("county", vmAddress.county)
        headerParams.put("detail", vmAddress.detail)
        val headers = headerParams.params()
        return api.insertAddress(url, querys, headers).q(ResponseMapper())
                .j(RxUtil.schedulerHelper())
    }

    /**
     * The full URL comes from buildUrl, so each method takes it as an argument.
     */
    interface AddressService {
        @f_2
        fun queryAddress(@w_2 url: String?,
                         @j_2 params: Map<String?, Any?>?,
                         @t_2 headers: Map<String?, Any?>?): h_2<BaseResponse<VmAddress?>>

        @n_2
        fun insertAddress(@w_2 url: String?,
                          @j_2 params: Map<String?, Any?>?,
                          @t_2 headers: Map<String?, Any?>?): h_2<BaseResponse<Boolean?>>
    }
}
