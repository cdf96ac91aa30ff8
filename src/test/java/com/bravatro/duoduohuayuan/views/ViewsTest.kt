package com.bravatro.duoduohuayuan.views

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bravatro.duoduohuayuan.R
import com.bravatro.duoduohuayuan.views.other.ViewPagerLayoutManager
import com.bravatro.duoduohuayuan.views.progressbar.ImageProgressBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Runs under Robolectric so the views get a real Context and resources without a device.
 */
@RunWith(RobolectricTestRunner::class)
class ViewsTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun imageBarShowsTheDrawablesItsLayoutGives() {
        // The attributes are given as a built AttributeSet, so the bar reads them as it would from
        // an inflated layout.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.ipb_mode, "image")
            .addAttribute(R.attr.ipb_background, "@drawable/ph_image")
            .addAttribute(R.attr.ipb_progress_drawable, "@drawable/ic_close").build()
        val bar = ImageProgressBar(context, attrs)
        // Each view's layout height must equal the intrinsic height of the drawable named for it:
        // the background from ipb_background, the progress from ipb_progress_drawable.
        assertEquals(ContextCompat.getDrawable(context, R.drawable.ph_image)!!.intrinsicHeight, bar.backgroundView.layoutParams.height)
        assertEquals(ContextCompat.getDrawable(context, R.drawable.ic_close)!!.intrinsicHeight, bar.progressView.layoutParams.height)
    }

    @Test
    fun pagerLayoutManagerIsMadeForAList() {
        val manager = ViewPagerLayoutManager()
        val list = RecyclerView(context).apply { layoutManager = manager }
        // The list must keep the very instance it was given, not a copy or a default.
        assertSame(manager, list.layoutManager)
    }
}
