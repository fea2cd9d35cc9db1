/*
 * Stand-in for NewbieGuide's HighLight (com.app.hubert:NewbieGuide, not served): a view left undimmed by a
 * guide page, in one of the shapes.
 */
package com.app.hubert.guide.model;

import android.view.View;

public class HighLight {

    public enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    private final View view;
    private final Shape shape;
    private final int round;
    private final int padding;

    public HighLight(View view, Shape shape, int round, int padding) {
        this.view = view;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
    }

    public View getView() {
        return view;
    }

    public Shape getShape() {
        return shape;
    }

    public int getRound() {
        return round;
    }

    public int getPadding() {
        return padding;
    }
}
