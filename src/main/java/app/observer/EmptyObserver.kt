/*
 * Observer whose four callbacks do nothing, so any item or error from a stream subscribed with it
 * is dropped.
 */
package app.observer

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 不做任何处理的观察者
 */
class EmptyObserver<T> : Observer<T> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: T & Any) {}

    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}
