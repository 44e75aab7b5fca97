/*
 * Holds its view between attach and detach. The field is volatile so that background threads see a
 * detach at once.
 */
package com.zalvolin.cdh.projectbase.presenter;

public class BasePresenter<V> {

    private volatile V view;

    public void attach(V view) {
        this.view = view;
    }

    public void detach() {
        view = null;
    }

    public V getContext() {
        return view;
    }

    public boolean isAttached() {
        return view != null;
    }
}
