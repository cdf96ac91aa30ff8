package app.deeplink

import app.observer.BaseObserver
import com.mivono.base.ui.BaseFragment
import com.bravatro.duoduohuayuan.remote.model.VmWheelData
import io.reactivex.disposables.CompositeDisposable

/**
 * Observer for the go-lucky wheel request. DeepLinkHandler passes in the fragment's disposable.
 */
class WheelDataCallback(private val fragment: BaseFragment<*>, disposable: CompositeDisposable?) : BaseObserver<VmWheelData>(disposable) {

    override fun onSuccess(data: VmWheelData) {

    }

}
