package app.observer

import s8.m_2
import v8.b_2

/**
 * 不做任何处理的观察者
 */
class EmptyObserver<T> : m_2<T> {
    /**
     * Every callback is left empty so the result and any error are dropped.
     */
    override fun onSubscribe(d: b_2) {}

    override fun onNext(t: T) {}

    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}
