package com.bravatro.duoduohuayuan.controller.other

import adlistener.RewardAdListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bravatro.duoduohuayuan.databinding.FragmentAdBinding
import com.meltezo.adsdkgroup.model.video.CAdVideoData
import com.mivono.base.ui.BaseFragment
import listener.RewardListener

/**
 * A rewarded video that plays in place (render type 2), on a page of its own: watching it to the
 * end earns the reward, once; back closes the page.
 */
class AdFragment : BaseFragment<FragmentAdBinding>() {

    /**
     * Set only by newInstance and never saved. A recreated fragment has null data, and onInit
     * shows nothing.
     */
    private var data: CAdVideoData<*>? = null
    private var listener: RewardListener? = null

    companion object {
        @JvmStatic
        fun newInstance(data: CAdVideoData<*>, listener: RewardListener): AdFragment {
            val fragment = AdFragment()
            fragment.data = data
            fragment.listener = listener
            return fragment
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAdBinding =
        FragmentAdBinding.inflate(inflater, container, false)

    override fun onInit() {
        val ad = data ?: return
        binding?.run {
            // Taps on the page stay on it instead of reaching the game below.
            root.setOnClickListener(this@AdFragment)
            // This default title is used when the ad has none.
            titleText.text = ad.title ?: "观看完整视频可获得奖励"
            ad.setRewardAdListener(object : RewardAdListener() {
                override fun onVideoComplete() {
                    binding?.titleText?.text = "已获得奖励"
                    listener?.videoComplete()
                    // Cleared so a repeated completion event pays nothing more; the reward goes
                    // out once.
                    listener = null
                }
            })
            // The listener is set before rendering, so it is in place when playback begins.
            ad.renderDraw(adContainer)
        }
    }

    override fun onViewClick(v: View?) {
    }
}
