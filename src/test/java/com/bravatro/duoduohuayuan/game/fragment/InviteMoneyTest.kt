package com.bravatro.duoduohuayuan.game.fragment

import android.view.View
import app.remote.MoneyApi
import app.remote.TaskRepository
import com.bravatro.duoduohuayuan.application.App
import com.bravatro.duoduohuayuan.game.fragment.Screens.await
import com.bravatro.duoduohuayuan.game.fragment.Screens.idleUntil
import com.bravatro.duoduohuayuan.game.fragment.Screens.newUser
import com.bravatro.duoduohuayuan.game.fragment.Screens.openFromGame
import com.bravatro.duoduohuayuan.game.fragment.Screens.tap
import gameserver.GameServer
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The invite-earnings dashboard and the profit detail it opens, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class InviteMoneyTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = GameServer.start()
    }

    @Test
    fun dashboardShowsTheEarningsTheServerComputedAndOpensTheDetail() {
        // A chain of three: the apprentice binds to the master, then a third user binds to the
        // apprentice.
        val master = newUser()
        val masterUser = App.user
        val apprentice = newUser()
        MoneyApi.bindMaster(master).await()
        // Each friend finishes a video task. The master earns 0.10 from the direct friend and 0.05
        // from the second-level one, 0.15 in all.
        TaskRepository.finishAdVideoTask(7, "video").await()
        newUser()
        MoneyApi.bindMaster(apprentice).await()
        TaskRepository.finishAdVideoTask(7, "video").await()
        // The page is viewed as the master, whose earnings the server computed.
        App.user = masterUser
        val (activity, page) = openFromGame<FragmentInviteMoney>("navigateInviteMoney")
        val binding = page.binding!!
        idleUntil("earnings") { binding.tvFriendsCount.text.toString() == "好友数：2" }
        assertEquals("0.15", binding.tvTodayProfit.text.toString())
        assertEquals("0.15", binding.tvTotalProfit.text.toString())
        assertEquals("0.10", binding.tvDirectFriendsProfit.text.toString())
        assertEquals("0.05", binding.tvDiffusionFriendsProfit.text.toString())
        // The master has no master, so that panel stays hidden.
        assertEquals(View.GONE, binding.panelMaster.visibility)
        tap(binding.textLabel7)
        val detail = activity.navigator!!.topNavigator as FragmentProfitDetail
        idleUntil("one day of records") { detail.binding?.rvItems?.adapter?.itemCount == 1 }
        // All of today's earnings fall in one record: 0.10 + 0.05 = 0.15.
        assertEquals(0.15, detail.records.single().let { it.prenticeValue + it.discipleValue }, 1e-9)
    }
}
