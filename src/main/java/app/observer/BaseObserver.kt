package app.observer

import g9.e_2
import neterror.ApiError
import neterror.ErrorParser
import s8.m_2
import v8.a_2
import v8.b_2
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Adds the subscription to the optional container, passes one result to onSuccess and takes it
 * back out of the container on completion or error.
 */
abstract class BaseObserver<VM> : m_2<VM> {
    var disposable: b_2? = null
        private set
    private var compositeDisposable: a_2? = null

    constructor() {}

    constructor(compositeDisposable: a_2?) {
        this.compositeDisposable = compositeDisposable
    }

    fun onBefore() {

    }

    override fun onComplete() {
        finish()
    }

    /**
     * The error is parsed to an ApiError and reported before finish drops the subscription from
     * the container.
     */
    override fun onError(e: Throwable) {
        onFailure(ErrorParser.parse(e))
        e.printStackTrace()
        finish()
    }

    open fun onFailure(error: ApiError?) {
        ErrorReporter.report(error)
        uploadErrorMessage(error)
    }

    /**
     * Each onNext calls finish, so a second value finds the container already cleared.
     */
    override fun onNext(t: VM) {
        onSuccess(t)
        finish()
    }

    override fun onSubscribe(d: b_2) {
        // Only the first subscription is accepted; onBefore runs just after it is stored.
        if (e_2.c(this.disposable, d, javaClass)) {
            compositeDisposable?.b(d)

            this.disposable = d

            onBefore()
        }
    }

    /**
     * The container is set to null after removal, so it is removed from only once.
     */
    private fun finish() {
        if (disposable != null) {
            if (compositeDisposable != null) {
                compositeDisposable?.a(disposable!!)

                compositeDisposable = null
            }
        }
    }

    abstract fun onSuccess(t: VM)

    /**
     * The stack trace is written into a local buffer that nothing reads afterwards.
     */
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
