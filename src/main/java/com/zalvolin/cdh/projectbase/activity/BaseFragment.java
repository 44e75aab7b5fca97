/*
 * Base fragment that inflates a subclass layout, binds ButterKnife fields and attaches a presenter
 * made by the subclass, passing this fragment as the view. The presenter is detached when the view
 * is destroyed. Subclasses supply the layout id, the presenter and an init hook. The hook runs
 * after binding and attaching, so injected views and the presenter are ready there, and
 * createPresenter may return null for no presenter.
 */
package com.zalvolin.cdh.projectbase.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvolin.cdh.projectbase.presenter.BasePresenter;

import butterknife.ButterKnife;

public abstract class BaseFragment<V, P extends BasePresenter<V>> extends Fragment {

    public Activity activity;
    protected P presenter;
    private View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        presenter = createPresenter();
        if (presenter != null) {
            // The cast is unchecked, so the subclass itself must implement V.
            presenter.attach((V) this);
        }
        init(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroyView();
    }

    /**
     * Works only after onCreateView has set rootView.
     */
    public View getView(int id) {
        return rootView.findViewById(id);
    }

    public void setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
    }

    protected abstract int getLayoutId();

    protected abstract void init(View rootView);

    protected abstract P createPresenter();
}
