/*
 * Provides a status bar style whose color is the primary color resource, built through one shared
 * bundle creator. The companion keeps one style instance for the whole process.
 */
package app.ui

import android.os.Bundle
import com.lechuan.midunovel.view.R
import creator.BundleCreator
import statusbar.StatusBarStyle

class StatusBarTheme(savedInstanceState: Bundle?) : StatusBarStyle {

    companion object {

        private val creator =
            object : BundleCreator<StatusBarTheme>() {
                override fun create(savedInstanceState: Bundle?): StatusBarTheme {
                    return StatusBarTheme(savedInstanceState)
                }
            }

        fun factory(): BundleCreator<StatusBarTheme> {
            return creator
        }

        private var current: StatusBarStyle? = null

        /**
         * The cache is filled from the creator's get() only while it is null; later calls return
         * the same object until something reassigns it.
         */
        fun instance(): StatusBarStyle {
            if (current == null) {
                current = factory().get()
            }
            return current!!
        }
    }

    init {
        // getBoolean returns false for a missing key, so any non-null bundle without
        // status_ui_for_bundle also switches the cache to the default style.
        if (savedInstanceState != null && !savedInstanceState.getBoolean("status_ui_for_bundle")) {
            current = theme.DefaultStatusBarStyle()
        }
    }

    override fun statusBarColor(): Int {
        return R.color.colorPrimary
    }
}
