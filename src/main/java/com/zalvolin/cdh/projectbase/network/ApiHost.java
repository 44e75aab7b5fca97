/*
 * Holds the host address and helpers for Rx requests. toSubscribe runs a call on an IO thread and
 * delivers results on the main thread. The two mapping functions turn a wrapped response into its
 * data, or into an ApiException.
 */
package com.zalvolin.cdh.projectbase.network;

import com.zalvolin.cdh.projectbase.network.response.ArrayResponse;
import com.zalvolin.cdh.projectbase.network.response.ObjectResponse;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ApiHost {

    /**
     * The doll.host system property overrides the default local address.
     */
    public static final String HOST = System.getProperty("doll.host", "http://localhost:8765/");

    public static final int TOKEN_TIMEOUT = 401;

    /**
     * Subscribes at once, on the caller's thread, so that the subscriber's onStart fills the request
     * map before the call runs on an IO thread; results arrive on the main thread.
     */
    public static <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    public static class ObjectRespFunc<T> implements Func1<ObjectResponse<T>, T> {
        @Override
        public T call(ObjectResponse<T> response) {
            // Any code other than 0 becomes an ApiException, which Rx sends to the subscriber's
            // onError instead of onNext.
            if (response.code != 0) {
                throw new ApiException(response.code, response.msg);
            }
            return response.data;
        }
    }

    public static class ArrayRespFunc<T> implements Func1<ArrayResponse<T>, List<T>> {
        @Override
        public List<T> call(ArrayResponse<T> response) {
            if (response.code != 0) {
                throw new ApiException(response.code, response.msg);
            }
            // A null list is replaced by an empty one, so onNext never receives null.
            return response.data != null ? response.data : new ArrayList<T>();
        }
    }
}
