package com.bravatro.duoduohuayuan.game.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentStatePagerAdapter
import com.mivono.base.ui.BaseFragment
import com.bravatro.duoduohuayuan.R
import com.bravatro.duoduohuayuan.databinding.FragmentFriendsBinding

class FragmentFriends : BaseFragment<FragmentFriendsBinding>() {

    /**
     * Tab order matters: index 0 is first-tier friends and index 1 is second-tier, matching
     * TabPagerAdapter.
     */
    internal val tabTitles = arrayOf("一代好友", "二代好友")

    companion object {
        fun newInstance(): FragmentFriends {
            return FragmentFriends()
        }
    }

    override fun onInit() {
        binding?.apply {
            toolbar.root.setBackgroundResource(R.drawable.rectangle_bg_10345e)
            toolbar.ivBack.setOnClickListener { close() }
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches onResume,
            // so FragmentFriendSecond loads when its tab is shown. The pages are this page's
            // children, so they close with it.
            viewPager.adapter = TabPagerAdapter(childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, this@FragmentFriends)
            tabLayout.setViewPager(viewPager, tabTitles)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFriendsBinding {
        return FragmentFriendsBinding.inflate(inflater, container, false)
    }

    override fun onViewClick(view: View?) {

    }
}
