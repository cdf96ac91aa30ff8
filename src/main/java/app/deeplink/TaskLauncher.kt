/*
 * Supplies TaskLauncher through a BundleCreator in its companion, whose create ignores the Bundle
 * and returns a new instance. DeepLinkHandler reaches openTask through this creator.
 */
package app.deeplink

import android.os.Bundle
import android.os.Handler
import com.mivono.base.ui.BaseFragment
import creator.BundleCreator

class TaskLauncher {
    private val mHandler = Handler()

    fun openTask(fragment: BaseFragment<*>, url: String, time: String, taskId: Int) {

    }

    companion object {
        val creator = object : BundleCreator<TaskLauncher>() {
            override fun create(args: Bundle): TaskLauncher {
                return TaskLauncher()
            }
        }
    }
}
