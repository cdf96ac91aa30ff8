package app.deeplink

import android.os.Bundle
import android.os.Handler
import com.mivono.base.ui.BaseFragment
import creator.BundleCreator as Creator

class TaskLauncher {
    private val mHandler = Handler()

    fun openTask(fragment: BaseFragment<*>, url: String, time: String, taskId: Int) {

    }

    companion object {
        val creator = object : Creator<TaskLauncher>() {
            override fun create(args: Bundle): TaskLauncher {
                return TaskLauncher()
            }
        }
    }
}
