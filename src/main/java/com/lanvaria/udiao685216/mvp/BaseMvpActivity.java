/*
 * Binds one presenter to an activity for the whole life of the activity. The two factory methods
 * run once in onCreate, and the presenter keeps the view until onDestroy.
 */
package com.lanvaria.udiao685216.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lanvaria.udiao685216.activity.BaseActivity;

/**
 * Base of the MVP screens. The presenter is made and given its view before BaseActivity's
 * onCreate runs the init hooks, so initView can use it; it lets go of the view in onDestroy.
 */
public abstract class BaseMvpActivity<V, P extends BaseMvpPresenter> extends BaseActivity {

    public P presenter;

    public abstract P createPresenter();

    public abstract V createView();

    /** Builds the screen; runs from BaseActivity's initViews. */
    public void initView() {
    }

    @Override
    public void initViews() {
        super.initViews();
        initView();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        presenter = createPresenter();
        presenter.attachView(createView());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the superclass's teardown can still reach the view
        // through presenter; callbacks that arrive later find the view null.
        presenter.detachView();
    }
}
