/*
 * Supplies a transformer for compose() that runs subscription and upstream work on the shared
 * ThreadPoolManager executor and delivers downstream events on the Android main thread.
 */
package com.zalvania.base.http.retrofit;

import com.zalvania.base.util.activity.ThreadPoolManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 用于指定 订阅事件 & 观察者所在线程
 */
public class IoMainTransformer {

    public static <T> ObservableTransformer<T, T> ioMain() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply( Observable<T> upstream) {
                // observeOn moves only the events below it to the main thread.
                return upstream.subscribeOn(Schedulers.from(ThreadPoolManager.getInstance().getExecutor()))
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

}
