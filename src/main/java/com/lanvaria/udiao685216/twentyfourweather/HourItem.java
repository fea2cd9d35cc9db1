/*
 * Mutable data for one hour slot: its label and bounds, start and end coordinates, two rectangles,
 * and top and bottom texts.
 */
package com.lanvaria.udiao685216.twentyfourweather;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

public class HourItem {
    public String label;
    public Rect labelBounds;
    public Rect endBounds;
    public Point startPoint;
    public int startY;
    public int startX;
    public Point endPoint;
    public int endX;
    public int index = -1;

    public RectF lowerRect;
    public RectF upperRect;
    public String textTop = "优";
    public String textBottom = "优";
}
