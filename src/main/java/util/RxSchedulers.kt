package util

import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Threads for the server calls: the call runs on the IO pool and its result reaches the observer
 * on the main thread.
 */
object RxSchedulers {

    @JvmStatic
    fun <T> schedulerHelper(): ObservableTransformer<T, T> = ObservableTransformer {
        // subscribeOn runs the call on the IO pool; observeOn delivers results and errors on the
        // main thread.
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun ioScheduler(): Scheduler = Schedulers.io()
}
