/*
 * Stand-in for MPAndroidChart's LineDataSet (com.github.PhilJay:MPAndroidChart, not served): the points of one
 * line and how it is drawn (colour, width, dashes, curve mode, circles, values, icons, fill).
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {

    public enum Mode {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    private List<Entry> entries;
    private final String label;
    private float xMin, xMax, yMin, yMax;

    private int color = 0xFF8CEAFF;
    private int circleColor = 0xFF8CEAFF;
    private int circleHoleColor = Color.WHITE;
    private int valueTextColor = Color.BLACK;
    private float lineWidth = 1f;
    private float circleRadius = 4f;
    private float circleHoleRadius = 2f;
    private float valueTextSize = 9f;
    private DashPathEffect dashPathEffect;
    private Mode mode = Mode.LINEAR;
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    private boolean drawValues = true;
    private boolean drawIcons = true;
    private boolean drawFilled;
    private int fillColor = 0xFF8CEAFF;
    private Drawable fillDrawable;
    private IFillFormatter fillFormatter;
    private int highLightColor = 0xFFBBBBBB;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
        calcMinMax();
    }

    public void setEntries(List<Entry> entries) {
        this.entries = entries;
        notifyDataSetChanged();
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public void notifyDataSetChanged() {
        calcMinMax();
    }

    private void calcMinMax() {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (Entry e : entries) {
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
        }
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public float getXMin() {
        return xMin;
    }

    @Override
    public float getXMax() {
        return xMax;
    }

    @Override
    public float getYMin() {
        return yMin;
    }

    @Override
    public float getYMax() {
        return yMax;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    /**
     * Clamps to 0.2–10 like MPAndroidChart but keeps the value in dp, where the library converts
     * it to pixels; 12 is stored as 10.
     */
    public void setLineWidth(float width) {
        this.lineWidth = Math.max(0.2f, Math.min(10f, width));
    }

    /**
     * Any radius is stored as given; MPAndroidChart ignores radii below 1 and converts the rest to
     * pixels.
     */
    public void setCircleRadius(float radius) {
        this.circleRadius = radius;
    }

    /**
     * Stored as given; MPAndroidChart ignores hole radii below 0.5 and converts the rest to
     * pixels.
     */
    public void setCircleHoleRadius(float radius) {
        this.circleHoleRadius = radius;
    }

    /**
     * Kept in dp here; MPAndroidChart converts the value text size to pixels.
     */
    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        this.dashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void disableDashedLine() {
        this.dashPathEffect = null;
    }

    /** The highlight line is drawn solid (it is never dashed here). */
    public void disableDashedHighlightLine() {
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setDrawCircles(boolean draw) {
        this.drawCircles = draw;
    }

    public void setDrawCircleHole(boolean draw) {
        this.drawCircleHole = draw;
    }

    public void setDrawValues(boolean draw) {
        this.drawValues = draw;
    }

    public void setDrawIcons(boolean draw) {
        this.drawIcons = draw;
    }

    public void setDrawFilled(boolean filled) {
        this.drawFilled = filled;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
        this.fillDrawable = null;
    }

    public void setFillDrawable(Drawable drawable) {
        this.fillDrawable = drawable;
    }

    /**
     * A null formatter stays null here, so getFillFormatter can return null; MPAndroidChart
     * substitutes its default fill formatter.
     */
    public void setFillFormatter(IFillFormatter formatter) {
        this.fillFormatter = formatter;
    }
    public int getColor() {
        return color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public int getCircleHoleColor() {
        return circleHoleColor;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public float getCircleHoleRadius() {
        return circleHoleRadius;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public DashPathEffect getDashPathEffect() {
        return dashPathEffect;
    }

    public Mode getMode() {
        return mode;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public boolean isDrawIconsEnabled() {
        return drawIcons;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public int getFillColor() {
        return fillColor;
    }

    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    public IFillFormatter getFillFormatter() {
        return fillFormatter;
    }

    public int getHighLightColor() {
        return highLightColor;
    }
}
