package app.remote

import android.os.Looper
import api.AddressRepository
import api.BubbleRewardRepository
import app.observer.BaseObserver
import app.observer.CommonParams
import com.android.base.net.BaseResponse
import com.bravatro.duoduohuayuan.application.App
import com.bravatro.duoduohuayuan.application.User
import com.bravatro.duoduohuayuan.game.model.VmAddress
import com.bravatro.duoduohuayuan.remote.model.ErrorLog
import gameserver.GameServer
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import net.ResponseMapper
import neterror.ApiError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.waitFor

/** Each repository's calls through their real chains against the game-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class RemoteTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = GameServer.start()
    }

    /**
     * Records whichever of value or error arrives; the optional bag is handed to BaseObserver.
     */
    private class Probe<T>(bag: CompositeDisposable? = null) : BaseObserver<T>(bag) {
        var value: T? = null
        var error: ApiError? = null

        override fun onSuccess(t: T) {
            value = t
        }

        override fun onFailure(error: ApiError?) {
            this.error = error
            // super keeps the base handling (toast, ending the session) that
            // refusedCallsReachTheHandlerAndLeaveTheBag checks.
            super.onFailure(error)
        }
    }

    /** Subscribes, then runs the main looper until the reply (sent there from the IO thread) arrives. */
    private fun <T> Observable<T>.await(probe: Probe<T> = Probe()): Probe<T> {
        subscribe(probe)
        // The reply is posted to the main looper, so the loop idles it, giving up after 10 s.
        val end = System.currentTimeMillis() + 10_000
        while (probe.value == null && probe.error == null && System.currentTimeMillis() < end) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return probe
    }

    /**
     * Fails with the error's display message when the call was refused.
     */
    private fun <T> Observable<T>.value(): T = await().run { assertNull(error?.displayMessage, error); value!! }

    /** Registers a new user and makes it the app's user; returns its id. */
    private fun newUser(): String {
        App.user = User().withAccessKey(UserRepository.register().value().accessKey)
        return App.getUserId()!!
    }

    private fun loginAs(key: String?) {
        App.user = User().withAccessKey(key)
    }

    @Test
    fun callsFollowTheStoredUser() {
        val id = newUser()
        val key = App.user!!.accessKey
        assertTrue(key!!.endsWith("_$id"))
        assertEquals(key, CommonParams.build()["accessKey"])
        // build() returns a fresh map each time, so a value written into it is not kept.
        CommonParams.build()["sign"] = "once"
        assertFalse(CommonParams.build().containsKey("sign"))

        assertEquals("用户$id", UserRepository.getUserInfo().value().nickName)
        assertTrue(UserRepository.getUserInfo().value().isRestricted)
        UserApi.fetchAccountInfo().value().userData!!.run {
            assertEquals(id, userId)
            assertTrue(showInvite)
        }
        // WeChat binds to the user logged in, under a new key
        loginAs(UserRepository.bindOrLoginByWechat("wx-$id").value().accessKey)
        assertEquals(id, App.getUserId())
        assertFalse(UserRepository.getUserInfo().value().isRestricted)
        assertTrue(UserApi.fetchShareUrl().value().url!!.endsWith("inviter=$id"))
        assertEquals(id, UserRepository.getAnonyInitData().value())
        assertTrue(UserRepository.uploadLbs(30.5, 120.25).value().result)
        assertTrue(UserRepository.uploadInstalledApps("a.b,c.d").value().result)
        assertEquals(-1, UserApi.fetchVersion().value().force)
        assertEquals(20, ConfigApi.fetchConfig().value().maxAdTimes)
    }

    @Test
    fun noKeyIsSentOnceTheUserLogsOut() {
        newUser()
        assertTrue(CommonParams.instance.commonParams.containsKey("accessKey"))
        App.logout()
        assertFalse(CommonParams.instance.commonParams.containsKey("accessKey"))
        assertFalse(CommonParams.build().containsKey("accessKey"))
    }

    @Test
    fun boundMastersShowInProfitAndPagedFriendLists() {
        val master = newUser()
        val masterKey = App.user!!.accessKey
        val first = newUser()
        // Binding answers with the master's id.
        assertEquals(master, MoneyApi.bindMaster(master).value().result)
        val firstKey = App.user!!.accessKey
        val second = newUser()
        MasterApi.fetchMaster("shua-ddhy/friend/bound", master).value()
        newUser()
        // The fourth user binds to first, so master → first → fourth is the chain whose tasks pay
        // tribute.
        MoneyApi.bindMaster(first).value()
        // the disciple's tasks are counted and earn its master and master's master
        assertEquals("1", TaskRepository.finishAdVideoTask(7, "video").value().result)
        assertEquals("2", TaskRepository.finishAdVideoTask(7, "video").value().result)
        TaskRepository.finishCommonTask(8, "read").value()
        TaskRepository.finishBusinessTask(9, "video").value()
        assertEquals("1", TaskRepository.shareTask(10).value().result)

        loginAs(firstKey)
        MoneyApi.fetchProfitData().value().run {
            assertEquals("用户$master", masterNick)
            assertEquals(0.5, apprenTribute, 1e-9)
        }
        loginAs(masterKey)
        MoneyApi.fetchProfitData().value().run {
            assertEquals(3, friendCount)
            assertEquals(0.25, discipleTribute, 1e-9)
            assertFalse(isInvited)
        }
        // With pages of one, page 1 holds second and page 2 holds first, so the list runs newest
        // first.
        MoneyApi.fetchApprentices(1, 1, 1).value().run {
            assertEquals(2, apprenCount)
            assertEquals("用户$second", friendList!!.single().prenticeName)
        }
        assertEquals("用户$first", MoneyApi.fetchApprentices(2, 1, 1).value().friendList!!.single().prenticeName)
        assertEquals(0.25, MoneyApi.fetchDisciples(1, 10).value().single().tributeValue, 1e-9)
        assertEquals(0.25, MoneyApi.fetchCooperationRecords(1, 10).value().single().discipleValue, 1e-9)
        assertTrue(MoneyApi.fetchCooperationRecords(2, 10).value().isEmpty())
    }

    @Test
    fun addressPrizesAndCounters() {
        newUser()
        assertNull(AddressRepository.fetchAddress().value().name)
        val address = VmAddress().apply {
            name = "张三"; phone = "13800000000"; province = "浙江省"; city = "杭州市"; county = "西湖区"; detail = "文三路 1 号"
        }
        assertTrue(AddressRepository.saveAddress(address).value())
        AddressRepository.fetchAddress().value().run {
            assertEquals("张三", name)
            assertEquals("文三路 1 号", detail)
        }
        BubbleRewardRepository.fetchBubbleReward(3).value()
        FarmRepository.getWheelData().value()
        // The video ad counter rises by one per call for this user.
        assertEquals(1, AdApi.fetchVideoAd().value())
        assertEquals(2, AdApi.fetchVideoAd().value())
        // Read first because the channel's click count carries over between runs; one click must
        // add one.
        val clicks = ChannelApi.clickChannel("INNER_VIDEO", "garden", "com.example.game").value().result!!.toInt()
        assertEquals(clicks + 1, ChannelApi.clickChannel("INNER_VIDEO", "garden", "com.example.game").value().result!!.toInt())
    }

    @Test
    fun errorLogsTextFormReachesTheServer() {
        // Logs accumulate across tests, so the new one is found as the last one past the baseline.
        val before = GameServer.logs().size
        ErrorLog.uploadTopicUser("提交地址", "timeout")
        waitFor { GameServer.logs().size > before }
        val log = GameServer.logs().last()
        assertEquals("提交地址", log["event"].asString)
        assertEquals("timeout", log["body"].asJsonObject["reason"].asString)
    }

    @Test
    fun refusedCallsReachTheHandlerAndLeaveTheBag() {
        newUser()
        // An unknown invite code is refused with code −1, and the base handler shows the toast.
        MoneyApi.bindMaster("1").await().run { assertEquals(-1, error!!.code) }
        assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast())

        // a key that another login replaced: the session ends
        loginAs("ak0_" + App.getUserId())
        val bag = CompositeDisposable()
        val probe = UserRepository.getUserInfo().await(Probe(bag))
        assertEquals(401, probe.error!!.code)
        // The refused subscription has left the bag, and the user is cleared.
        assertEquals(0, bag.size())
        assertNull(App.getUserId())
    }

    @Test
    fun responseMapperRaisesFailedCodesAndMissingResults() {
        // A non-success code becomes an ApiError that carries the code and message; a response
        // with no result also raises one.
        val failed = BaseResponse<String>().apply { code = 7; message = "no" }
        val error = runCatching { ResponseMapper<String>().apply(failed) }.exceptionOrNull() as ApiError
        assertEquals(7, error.code)
        assertEquals("no", error.displayMessage)
        val empty = BaseResponse<String>()
        assertTrue(runCatching { ResponseMapper<String>().apply(empty) }.exceptionOrNull() is ApiError)
    }
}
