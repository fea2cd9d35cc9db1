/*
 * Gives each fragment one presenter, made from the factory methods in onCreate and detached in
 * onDestroy; getLayoutId names the layout the subclass inflates.
 */
package com.lanvaria.udiao685216.mvp;

import android.os.Bundle;

import com.lanvaria.udiao685216.fragment.BaseFragment;

/**
 * Base of the MVP fragments. The presenter is made and given its view in onCreate, before the
 * subclass inflates getLayoutId() in onCreateView; it lets go of the view in onDestroy.
 */
public abstract class BaseMvpFragment<V, P extends BaseMvpPresenter> extends BaseFragment {

    public P presenter;

    public abstract P createPresenter();

    public abstract V createView();

    public abstract int getLayoutId();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Here super.onCreate runs first, so BaseFragment's own onCreate cannot use presenter yet.
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        presenter.attachView(createView());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
