package app.deeplink

import app.observer.BaseObserver
import com.mivono.base.ui.BaseFragment
import com.bravatro.duoduohuayuan.remote.model.VmWheelData
import io.reactivex.disposables.CompositeDisposable as DisposableBag

class WheelDataCallback(private val fragment: BaseFragment<*>, disposable: DisposableBag) : BaseObserver<VmWheelData>(disposable) {

    override fun onSuccess(data: VmWheelData) {

    }

}
