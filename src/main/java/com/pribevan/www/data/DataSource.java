/*
 * Subscribes Retrofit response observables on background schedulers and delivers results to a
 * DefaultObserver on the Android main thread, or on a new thread when isNewThread is true.
 * executeDelayRequest polls instead of running once.
 */
package com.pribevan.www.data;

import com.pribevan.www.data.net.DefaultObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

public abstract class DataSource<T> {

    public void executeRequest(Observable<ResponseBody> source, DefaultObserver responseHandler, boolean isNewThread) {
        source.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(isNewThread ? Schedulers.newThread() : AndroidSchedulers.mainThread())
                .subscribe(responseHandler);
    }

    public void executeDelayRequest(final Observable<ResponseBody> source, DefaultObserver responseHandler, boolean isNewThread) {
        // The first call fires after four seconds, and each tick resubscribes source for a fresh
        // HTTP call; flatMap lets a slow call overlap the next. The interval never completes, so
        // polling ends only on disposal or error.
        Observable.interval(4, TimeUnit.SECONDS)
                .flatMap(new Function<Long, Observable<ResponseBody>>() {
                    @Override
                    public Observable<ResponseBody> apply(Long aLong) throws Exception {
                        return source;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(isNewThread ? Schedulers.newThread() : AndroidSchedulers.mainThread())
                .subscribe(responseHandler);
    }
}
