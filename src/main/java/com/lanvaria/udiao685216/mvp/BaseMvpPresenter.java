/*
 * Keeps a single view reference for a presenter: attachView replaces any earlier one, and
 * detachView sets it to null.
 */
package com.lanvaria.udiao685216.mvp;

/**
 * Base presenter: holds its view between attachView and detachView. Request callbacks that may
 * arrive after the screen closed check view for null.
 */
public class BaseMvpPresenter<V> {

    public V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }
}
