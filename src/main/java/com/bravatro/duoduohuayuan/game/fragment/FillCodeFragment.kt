/*
 * Lets the user type an invite code and submit it to the server, running the listener given at
 * construction once the server accepts it. onInit registers this fragment as click listener on the
 * content layout, the toolbar back icon and the submit button. onViewClick routes the back and
 * close ids to close() and the submit id to bindInviteCode. bindInviteCode checks the input
 * locally, then calls MoneyApi.bindMaster and subscribes with a BaseObserver built on the
 * fragment's disposable, reporting the outcome by toast.
 */
package com.bravatro.duoduohuayuan.game.fragment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.observer.BaseObserver
import app.remote.MoneyApi
import com.mivono.base.ui.BaseFragment
import com.bravatro.duoduohuayuan.R
import com.bravatro.duoduohuayuan.databinding.FragmentFillcodeBinding
import com.bravatro.duoduohuayuan.remote.model.VmResultString
import util.ToastUtil
import neterror.ApiError
import common.Action as InviteListener

/**
 * listener may be null, in which case a successful bind only shows the toast.
 */
class FillCodeFragment(private val listener: InviteListener?) : BaseFragment<FragmentFillcodeBinding>(), View.OnClickListener {

    companion object {
        fun newInstance(listener: InviteListener?): FillCodeFragment {
            return FillCodeFragment(listener)
        }
    }

    override fun onViewClick(v: View?) {
        when (v?.id) {
            R.id.back_text, R.id.close -> close()
            R.id.submit -> bindInviteCode()
        }
    }

    override fun onInit() {
        binding?.run {
            contentLayout.setOnClickListener(this@FillCodeFragment)

            toolbar.apply {
                root.setBackgroundResource(R.mipmap.toolbar_bg_fillcode)
                ivBack.setOnClickListener(this@FillCodeFragment)
            }

            submit.setOnClickListener(this@FillCodeFragment)
        }
    }

    fun bindInviteCode() {
        // The text is sent as typed, without trimming; only an empty string is turned away before
        // the request.
        val code = binding?.codeInput?.text.toString()
        if (!TextUtils.isEmpty(code)) {
            MoneyApi.instance.bindMaster(code)
                .subscribe(object : BaseObserver<VmResultString>(disposable) {
                    // super.onFailure runs first so the base observer's own failure handling still
                    // happens; e may be null, so the message is read with a safe call.
                    override fun onFailure(e: ApiError?) {
                        super.onFailure(e)
                        ToastUtil.show(e?.displayMessage)
                    }

                    override fun onSuccess(t: VmResultString) {
                        ToastUtil.show("绑定成功！")
                        // Runs after the success toast; this method does not close the fragment
                        // itself.
                        listener?.run()
                    }
                })
        } else {
            // An empty input makes no request and only shows a prompt toast.
            ToastUtil.show("请输入邀请码")
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?
    ): FragmentFillcodeBinding {
        return FragmentFillcodeBinding.inflate(inflater, container, false)
    }
}
