/*
 * Supplies the two pages of the friends tab pager, and takes the page count from
 * FragmentFriends.tabTitles.
 */
package com.bravatro.duoduohuayuan.game.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class TabPagerAdapter(
    manager: FragmentManager,
    behavior: Int,
    private val friends: FragmentFriends
) : FragmentStatePagerAdapter(manager, behavior) {

    override fun getItem(position: Int): Fragment {
        // Position 0 produces type 1, which is the only value that reaches FragmentFriendFirst in
        // a two-page pager.
        val type = if (position == 0) {
            1
        } else {
            0
        }
        return when (position) {
            // Position 1 is the second-level friend list. Every other position gets
            // FragmentFriendFirst.
            1 -> {
                FragmentFriendSecond.newInstance()
            }
            else -> {
                FragmentFriendFirst.newInstance(type)
            }
        }
    }

    override fun getCount(): Int {
        return friends.tabTitles.size
    }
}
