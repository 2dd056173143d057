// Stand-in for OkRx (com.lzy.okrx, not served): makes an OkGo request an rx Observable that sends it on
// Schedulers.io() when subscribed and cancels it when unsubscribed.
package com.lzy.okrx;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;

import rx.Observable;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class RxAdapter<T> implements CallAdapter<T, Observable<T>> {
    public static <T> RxAdapter<T> create() {
        return new RxAdapter<>();
    }

    @Override
    public Observable<T> adapt(final Call<T> call) {
        return Observable.unsafeCreate((Observable.OnSubscribe<T>) subscriber -> {
            subscriber.add(Subscriptions.create(call::cancel));
            T result;
            try {
                result = call.execute();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                if (!subscriber.isUnsubscribed()) subscriber.onError(e);
                return;
            }
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io());
    }
}
