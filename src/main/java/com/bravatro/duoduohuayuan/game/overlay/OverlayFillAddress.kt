/*
 * Shows a shipping-address form that either displays a stored address read-only or lets the user
 * enter and submit a new one. onInit starts loadAddress and then wires the close image and the
 * confirm button. When the fetched address has a non-empty name, loadAddress fills every field and
 * hides the confirm button, so saveAddress is then unreachable. Otherwise saveAddress reads the
 * six fields, stops at the first empty one with a toast, submits the address, and closes the
 * overlay 1.5 seconds after a successful response.
 */
package com.bravatro.duoduohuayuan.game.overlay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import api.AddressRepository
import util.StringUtil
import sdk.config.ClickThrottle
import io.reactivex.functions.Consumer
import neterror.ApiError
import app.observer.BaseObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import util.ToastUtil
import com.mivono.base.ui.BaseFragment
import com.bravatro.duoduohuayuan.databinding.OverlayFillAddressBinding
import com.bravatro.duoduohuayuan.game.model.VmAddress
import com.bravatro.duoduohuayuan.remote.model.ErrorLog
import java.util.concurrent.TimeUnit

/**
 * 填写地址
 *
 * 如果有地址就带进来，
 * 没有地址就默认输入，
 */
class OverlayFillAddress : BaseFragment<OverlayFillAddressBinding>() {

    override fun onInit() {
        // loadAddress runs first; if it finds a stored address it hides btnConfirm, which is the
        // only path to saveAddress.
        loadAddress()

        binding?.apply {
            imageFirst.setOnClickListener { dismiss() }
            btnConfirm.setOnClickListener {
                // Taps that ClickThrottle reports as rapid are dropped, so a quick double tap does
                // not send two save requests.
                if (ClickThrottle.isRapidClick()) {
                    return@setOnClickListener
                }
                saveAddress()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, root: ViewGroup?): OverlayFillAddressBinding {
        return OverlayFillAddressBinding.inflate(inflater, root, false)
    }

    /**
     * 获取地址
     *
     * 后台可能没有地址，也可能有
     *
     * 有地址回显，无地址，输入
     *
     * 有地址后，地址不能修改
     */
    private fun loadAddress() {
        // The observer is given the fragment's disposable, which ties this request to the
        // fragment's other subscriptions.
        AddressRepository.fetchAddress().subscribe(object : BaseObserver<VmAddress>(disposable) {
            override fun onSuccess(address: VmAddress) {
                // A NullPointerException raised while filling the form is caught and only printed,
                // so the form stays as far as it had been filled.
                try {
                    // 如果有地址，回显，不能修改
                    if (!StringUtil.isEmpty(address.name)) {
                        // Only a non-empty name decides that an address exists; the other fields
                        // are copied as they are, even when empty.
                        binding?.apply {
                            etReceiver.setText(address.name)
                            etPhone.setText(address.phone)
                            etProvince.setText(address.province)
                            etCity.setText(address.city)
                            etCounties.setText(address.county)
                            etAddress.setText(address.detail)

                            // Hiding the button and disabling every field makes the stored address
                            // read-only, leaving closing as the only action.
                            btnConfirm.visibility = View.GONE

                            etReceiver.isEnabled = false
                            etPhone.isEnabled = false
                            etProvince.isEnabled = false
                            etCity.isEnabled = false
                            etCounties.isEnabled = false
                            etAddress.isEnabled = false

                        }
                    }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }

            }

            override fun onFailure(error: ApiError?) {
                super.onFailure(error)
                // After the base handling, the failure message goes to the error log under a fetch
                // label; a null error logs a null message.
                ErrorLog.uploadTopicUser("获取地址", error?.message)
            }
        })
    }

    /**
     * 保存地址
     *
     * 验证地址信息
     * 提交地址
     * 提交成功时候，关闭弹窗
     */
    private fun saveAddress() {
        // A new address is built from the six inputs; if binding is null nothing is copied, and
        // the checks below see whatever VmAddress() starts with.
        var address = VmAddress()
        binding?.apply {
            address.name = etReceiver.text.toString()
            address.phone = etPhone.text.toString()
            address.province = etProvince.text.toString()
            address.city = etCity.text.toString()
            address.county = etCounties.text.toString()
            address.detail = etAddress.text.toString()
        }
        // The checks run in on-screen order and stop at the first empty field, so only one toast
        // shows at a time.
        if (StringUtil.isEmpty(address.name)) {
            ToastUtil.show("请填写收件人名字")
            return
        }
        if (StringUtil.isEmpty(address.phone)) {
            ToastUtil.show("请填写手机号")
            return
        }
        if (StringUtil.isEmpty(address.province)) {
            ToastUtil.show("请填写省")
            return
        }
        if (StringUtil.isEmpty(address.city)) {
            ToastUtil.show("请填写市")
            return
        }
        if (StringUtil.isEmpty(address.county)) {
            ToastUtil.show("请填写县/区")
            return
        }
        if (StringUtil.isEmpty(address.detail)) {
            ToastUtil.show("请输入详细地址，具体到街道门牌")
            return
        }

        // Submission starts only after all six fields are non-empty.
        AddressRepository.saveAddress(address).subscribe(object : BaseObserver<Boolean>() {
            override fun onSuccess(result: Boolean) {
                // The returned Boolean is not checked here, so any successful response shows this
                // toast and schedules the close.
                ToastUtil.show("地址提交成功")
                // The close waits 1500 ms so the toast can be read; the timer emits once and is
                // observed on the main thread before dismiss runs.
                val timer = Observable.timer(1500L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<Long> {
                        dismiss()
                    })
                // The timer goes into the fragment's disposable container so it is disposed with
                // the other subscriptions; if that container is null, the timer still runs.
                this@OverlayFillAddress.disposable?.add(timer)
            }

            override fun onFailure(error: ApiError?) {
                super.onFailure(error)
                // Save failures are logged the same way as fetch failures, but under the submit
                // label.
                ErrorLog.uploadTopicUser("提交地址", error?.message)
            }
        })
    }

    override fun onViewClick(v: View) {  }

    /**
     * This is the shared close entry, used by the close image and by the delayed timer after
     * saving.
     */
    fun dismiss() {
        close()
    }

}
