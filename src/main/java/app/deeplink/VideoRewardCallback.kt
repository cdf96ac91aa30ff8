/*
 * Reacts to a finished reward video: it calls RewardBridge.register, then reports completion
 * through TaskRepository.finishAdVideoTask using the task id and type given at construction. The
 * request is subscribed under the fragment's disposable container.
 */
package app.deeplink

import app.observer.BaseObserver
import com.mivono.base.ui.BaseFragment
import com.bravatro.duoduohuayuan.remote.model.VmResultString
import app.remote.TaskRepository
import reward.RewardBridge
import video.VideoAction

class VideoRewardCallback(private val taskId: Int, private val type: String, private val fragment: BaseFragment<*>) : VideoAction() {

    override fun videoComplete() {
        RewardBridge.register()
        TaskRepository.finishAdVideoTask(taskId, type).subscribe(object : BaseObserver<VmResultString>(fragment.disposable) {
            override fun onSuccess(data: VmResultString) {

            }
        })
    }

}
