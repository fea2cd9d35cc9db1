/*
 * Stand-in for MPAndroidChart's Description (com.github.PhilJay:MPAndroidChart, not served): the chart's
 * corner text, drawn at the bottom right when enabled.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
