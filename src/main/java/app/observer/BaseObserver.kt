/*
 * Base RxJava observer that turns a network stream into onSuccess or onFailure callbacks.
 * onSubscribe records the Disposable, adds it to the optional CompositeDisposable and then runs
 * onBefore. onNext hands the item to onSuccess, while onError parses the throwable into an
 * ApiError for onFailure; each of these ends in finish.
 */
package app.observer

import io.reactivex.internal.util.EndConsumerHelper
import neterror.ApiError
import neterror.ErrorParser
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.PrintWriter
import java.io.StringWriter

abstract class BaseObserver<VM> : Observer<VM> {
    var disposable: Disposable? = null
        private set
    private var compositeDisposable: CompositeDisposable? = null

    constructor() {}

    constructor(compositeDisposable: CompositeDisposable?) {
        this.compositeDisposable = compositeDisposable
    }

    fun onBefore() {

    }

    override fun onComplete() {
        finish()
    }

    override fun onError(e: Throwable) {
        onFailure(ErrorParser.parse(e))
        e.printStackTrace()
        finish()
    }

    open fun onFailure(error: ApiError?) {
        ErrorHandler.instance.handleError(error)
        uploadErrorMessage(error)
    }

    override fun onNext(t: VM & Any) {
        onSuccess(t)
        finish()
    }

    override fun onSubscribe(d: Disposable) {
        // EndConsumerHelper.validate accepts only the first Disposable. A second one is disposed
        // and reported, and the steps below are skipped for it.
        if (EndConsumerHelper.validate(this.disposable, d, javaClass)) {
            compositeDisposable?.add(d)

            this.disposable = d

            onBefore()
        }
    }

    private fun finish() {
        if (disposable != null) {
            if (compositeDisposable != null) {
                // CompositeDisposable.remove also disposes, so when a composite is given the
                // stream is cut off after its first item. Nulling the field turns later finish
                // calls into no-ops.
                compositeDisposable?.remove(disposable!!)

                compositeDisposable = null
            }
        }
    }

    abstract fun onSuccess(t: VM)

    fun uploadErrorMessage(error: ApiError?) {
        try {
            val info = StringWriter()
            val printWriter = PrintWriter(info)
            error?.printStackTrace(printWriter)
            printWriter.flush()
            printWriter.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
