/*
 * Activity base that, right after super.onCreate, attaches a presenter made by the subclass with
 * this activity as the view, and detaches it before the activity is destroyed. createPresenter may
 * return null for no presenter.
 */
package com.zalvolin.cdh.projectbase.activity;

import android.os.Bundle;

import com.zalvolin.cdh.projectbase.presenter.BasePresenter;

public abstract class BasePActivity<V, P extends BasePresenter<V>> extends BaseTopActivity {

    protected P presenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attach((V) this);
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    protected abstract P createPresenter();
}
