package com.meltezo.adsdkgroup.loader;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Receives one reply of the ad server. The subscription joins the given container, if any, so a
 * screen that closes drops it.
 */
public abstract class ResponseObserver<T> implements Observer<T> {
    private final CompositeDisposable container;

    /**
     * A null container leaves the subscription untracked, so a closed screen does not drop the
     * call.
     */
    public ResponseObserver(CompositeDisposable container) {
        this.container = container;
    }

    public abstract void onSuccess(T response);

    /**
     * The default only logs the error. Overriders decide what a failure means.
     */
    public void onFailure(Throwable e) {
        common.AdLog.log("ad server call failed: " + e);
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (container != null) {
            container.add(d);
        }
    }

    @Override
    public void onNext(T response) {
        onSuccess(response);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    /**
     * A reply is handled in onNext alone; completion adds nothing.
     */
    @Override
    public void onComplete() {
    }
}
