/*
 * Callback for the lifecycle of one request: its start, each result, an error and completion.
 */
package com.zalvolin.cdh.projectbase.network;

public interface HttpResultCallback<T> {

    void onStart();

    void onCompleted();

    void onError(Throwable e);

    void onNext(T t);
}
