package com.mivono.base.ui

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.bravatro.duoduohuayuan.R
import com.bravatro.duoduohuayuan.databinding.FragmentRulerBinding
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

class HostActivity : NavigatorActivity() {
    override val layout = 0
    /**
     * Pages are placed in the window's own content view.
     */
    override val containerId = android.R.id.content
    override fun onInit() {}
    override fun click(view: View?) {}
}

class Page : BaseFragment<FragmentRulerBinding>() {
    val initWork: Disposable = Disposables.empty()
    /**
     * disposable must already exist when onInit runs, or the !! throws; the second test checks
     * that closing the page disposes initWork.
     */
    override fun onInit() { disposable!!.add(initWork) }
    override fun onViewClick(v: View?) {}
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentRulerBinding.inflate(inflater, container, false)
}

class ControllerHost : com.android.base.controller.BaseActivity()

class ControllerPage : com.android.base.controller.BaseFragment() {
    override fun layoutId() = R.layout.about_dec
    override fun onInit() { defaultActionBar.setTitle("about") }
}

@RunWith(RobolectricTestRunner::class)
class NavigationTest {

    /**
     * Fragment transactions are committed asynchronously on the main looper, so each step idles it
     * before checking.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun pageOpensInNavigatorActivityAndBackClosesIt() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val page = Page()
        activity.open(page)
        idle()
        assertTrue(page.isResumed)
        assertSame(page, activity.navigator?.topNavigator)
        activity.onBackPressed()
        idle()
        // The page may still be mid-removal when checked, so either state passes.
        assertTrue(page.isRemoving || !page.isAdded)
        assertEquals(0, activity.navigator?.backStackCount)
        // With the back stack empty, back no longer pops a page and finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun whatAPageStartsInOnInitEndsWithItsView() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val page = Page()
        activity.open(page)
        idle()
        activity.onBackPressed()
        idle()
        assertTrue(page.initWork.isDisposed)
    }

    @Test
    fun controllerPageOpensInItsActivityAndBackClosesIt() {
        val activity = Robolectric.buildActivity(ControllerHost::class.java).setup().get()
        val page = ControllerPage()
        activity.controller.add(page, activity.viewId())
        idle()
        assertTrue(page.isResumed)
        assertEquals("about", page.findView<android.widget.TextView>(R.id.base_actionbar_title).text.toString())
        activity.onBackPressed()
        idle()
        assertTrue(!page.isAdded)
        assertNull(activity.controller.topNavigator)
    }

    @Test
    fun stackKeepsOrderPausesPagesBelowAndPopToClosesFromTheTag() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // Tags are "page0", "page1" and "page2", in opening order.
        val pages = List(3) { Page().also { p -> p.setTag("page$it") } }
        pages.forEach { activity.open(it) }
        idle()
        assertEquals(3, activity.navigator?.backStackCount)
        assertSame(pages[2], activity.navigator?.topNavigator)
        // Pages below the top are held at STARTED, not RESUMED.
        assertEquals(Lifecycle.State.STARTED, pages[0].lifecycle.currentState)
        // popTo removes the tagged page and every page above it: 3 pages, pop to "page1", 1 left
        // with page0 on top.
        assertTrue(activity.navigator!!.popTo("page1"))
        idle()
        assertEquals(1, activity.navigator?.backStackCount)
        assertSame(pages[0], activity.navigator?.topNavigator)
        assertTrue(pages[0].isResumed)
        assertTrue(pages.drop(1).none(Fragment::isAdded))
        // An unknown tag pops nothing and returns false.
        assertTrue(!activity.navigator!!.popTo("missing"))
    }
}
