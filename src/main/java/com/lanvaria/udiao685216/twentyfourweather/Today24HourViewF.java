/*
 * Draws an hourly chart in a custom Android View: temperature and pressure values are mapped to y
 * positions, and for the selected hour a label box is drawn where a vertical selection bar meets
 * each series. Callers fill the parallel arrays and the Weather object through the setters, then
 * call reload, whose buildItems turns each array index into an HourItem with bounds and chart
 * points. selectItem stores the bar position as the fraction scrollX / scaleX, derives
 * selectedIndex from it and invalidates. onDraw then runs drawItems, whose three drawers act only
 * on the selected index, following getScrollBarX horizontally and the interpolated heights from
 * getTempBarY and getPresureBarY vertically. Sizes are converted from dp in the constructor, so
 * measuredWidth is fixed by the itemCount in effect then.
 */
package com.lanvaria.udiao685216.twentyfourweather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanvaria.udiao685216.R;
import com.elreria.baselib.DensityUtil;
import com.elreria.baselib.weather.HoursContent;
import com.elreria.baselib.weather.Weather;

import java.util.ArrayList;
import java.util.List;

public class Today24HourViewF extends View {

    /**
     * Holds the canvas passed to onDraw so drawItems and drawBaseLine, which take no canvas
     * argument, can draw; it is only meaningful during an onDraw pass.
     */
    public Canvas currentCanvas;
    /**
     * Reassigned for every item in buildItems; each new Rect becomes that item's endBounds and the
     * source of its upperRect.
     */
    public Rect currentItemRect;
    public RectF currentItemRoundRect;
    public Rect currentPresureHighlightRect;
    public RectF currentTempRoundRect;
    public Rect currentTempLabelRect;
    public Point currentTempPoint, previousTempPoint;
    public Path tempCurvePath, tempFillPath, gradientPath;
    public Point currentPresurePoint, previousPresurePoint;
    public Path presureCurvePath;
    public static final int DEFAULT_ITEM_WIDTH = 80;
    public static final int DEFAULT_CHART_HEIGHT = 75;
    public static final int DEFAULT_MARGIN = 20;
    public static final int DEFAULT_LABEL_HEIGHT = 55;
    public static final String TAG = "Today24HourView";
    /**
     * Pixel size reported from onMeasure; both values are set once in initSizes.
     */
    public int measuredHeight, measuredWidth;
    /**
     * Pixel y positions for maxTemp and minTemp; maxTempY is the smaller value, so warmer hours
     * sit higher on screen.
     */
    public int maxTempY, minTempY;
    public int maxPresureY, minPresureY;
    public Paint highlightPaint;
    public Paint selectPaint;
    public Paint curvePaint;
    public Paint whitePaint;
    public Paint dashPaint;
    public Paint unusedPaint;
    public Paint fillPaint;
    public TextPaint labelPaint, centerLabelPaint;
    /**
     * One entry per element of times, built by buildItems; null until the first build, which
     * drawItems checks for.
     */
    public List<HourItem> items;
    /**
     * Read by drawTempCondition and colorForIndex at the same index as items, so its hour list
     * must be at least as long as items.
     */
    public Weather weather;


    private float firstOf(float a, float b) {
        return a;
    }

    public Today24HourViewF(Context context) {
        this(context, null);
    }

    public Today24HourViewF(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Today24HourViewF(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSizes();
    }

    /**
     * scrollX / scaleX is the fraction of the chart span where the selection bar sits; selectItem
     * sets both, and scaleX must stay nonzero because getScrollBarX divides by it.
     */
    public int scaleX = 1;
    public int scrollX = 0;
    /**
     * Starts at 0, so the first hour's labels are drawn as soon as items exist, even before
     * selectItem runs.
     */
    public int selectedIndex = 0;
    public int noSelection = -1;

    /**
     * For the selected item only, draws the box1 drawable with its left edge on the selection bar
     * and its bottom 2dp above the interpolated pressure y, then centres the item's endX, the
     * pressure copied in buildItems, inside it; the text rect ends 4dp above that y, lifting the
     * text slightly within the box.
     */
    private void drawPresureLabel(Canvas canvas, int current) {
        HourItem item = items.get(current);

        if (selectedIndex == current) {

            int startY = getPresureBarY();

            Drawable myDrawable = ContextCompat.getDrawable(this.getContext(), R.drawable.box1);
            myDrawable.setBounds(getScrollBarX(), startY - myDrawable.getIntrinsicHeight(), getScrollBarX() + myDrawable.getIntrinsicWidth(), startY - DensityUtil.dpToPx(getContext(), 2));
            myDrawable.draw(canvas);
            Rect currentPresureTempLabelRect = new Rect(getScrollBarX(), startY - myDrawable.getIntrinsicHeight(), getScrollBarX() + myDrawable.getIntrinsicWidth(), startY - DensityUtil.dpToPx(getContext(), 4));

            Paint.FontMetricsInt fontInterval = labelPaint.getFontMetricsInt();
            // Centres text vertically: font top and bottom are offsets from the baseline, so
            // subtracting their sum centres the glyph box on the rect. Example: top 100, bottom
            // 160, metrics top -30 and bottom 8 give (260 + 22) / 2 = 141, so glyphs span 111 to
            // 149 around 130. Both text paints are 12sp, so labelPaint's metrics fit
            // centerLabelPaint's text.
            int baseY = (currentPresureTempLabelRect.bottom + currentPresureTempLabelRect.top - fontInterval.bottom - fontInterval.top) / 2;
            centerLabelPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(item.endX + "", currentPresureTempLabelRect.centerX(), baseY, centerLabelPaint);
        }
    }

    /**
     * Draws the time label centred in a band labelHeight tall directly under the item's
     * labelBounds; a new Rect is built so the stored labelBounds stays unchanged.
     */
    private void drawTimeLabel(Canvas canvas, int current) {
        Rect labelRect = items.get(current).labelBounds;

        int top = labelRect.bottom;
        int bottom = top + labelHeight;
        int left = labelRect.left;
        int right = labelRect.right;

        labelRect = new Rect(left, top, right, bottom);
        Paint.FontMetricsInt fontInterval = labelPaint.getFontMetricsInt();
        int baseY = (labelRect.bottom + labelRect.top - fontInterval.bottom - fontInterval.top) / 2;
        labelPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(items.get(current).label, labelRect.centerX(), baseY, labelPaint);
    }

    /**
     * Builds a horizontal path from the first to the last item's temperature x at the same y that
     * drawTempCurve closes its fill down to; items must be non-empty and currentCanvas set, so it
     * only works inside onDraw.
     */
    private void drawBaseLine() {
        Point firstPresurePoint = items.get(0).startPoint;
        Point lastPresurePoint = items.get(items.size() - 1).startPoint;

        Path currentPresureBasePath = new Path();
        currentPresureBasePath.moveTo(firstPresurePoint.x, ((measuredHeight - labelHeight) / 2) - 60);
        currentPresureBasePath.lineTo(lastPresurePoint.x, ((measuredHeight - labelHeight) / 2) - 60);
        currentCanvas.drawPath(currentPresureBasePath, fillPaint);
    }

    /**
     * Returns the value halfway between the arguments in either order by adding half the gap to
     * the smaller one; midpoint(10, 4) gives 3 + 4 = 7.
     */
    private float midpoint(float f1, float f2) {
        if(f1>f2) {
            return (f1-f2)/2 + f2;
        }

        return (f2-f1)/2 + f1;
    }

    /**
     * Draws the segment ending at item current, so index 0 draws nothing. The same cubic Bezier
     * goes into a stroke path and a fill path; the fill path is then closed down to the baseline y
     * and back, covering the area under the segment in the colour from colorForIndex.
     */
    private void drawTempCurve(Canvas canvas, int current) {
        curvePaint.setColor(Color.WHITE);
        curvePaint.setStrokeWidth(3);
        currentTempPoint = items.get(current).startPoint;

        if (current != 0) {
            previousTempPoint = items.get(current - 1).startPoint;

            tempCurvePath = new Path();
            tempFillPath = new Path();
            tempCurvePath.moveTo(previousTempPoint.x, previousTempPoint.y);
            tempFillPath.moveTo(previousTempPoint.x, previousTempPoint.y);
            // The first control point sits at the horizontal midpoint at the previous height, the
            // second at the mean of both points shifted 7px right on even indexes and 7px left on
            // odd ones, so the bend alternates between segments.
            if(current%2 == 0) {
                tempCurvePath.cubicTo(midpoint(previousTempPoint.x, currentTempPoint.x), previousTempPoint.y, (previousTempPoint.x + currentTempPoint.x) / 2 + 7, (previousTempPoint.y + currentTempPoint.y) / 2, currentTempPoint.x, currentTempPoint.y); //使用贝塞尔曲线使样条连接更加平滑
                tempFillPath.cubicTo(midpoint(previousTempPoint.x, currentTempPoint.x), previousTempPoint.y, (previousTempPoint.x + currentTempPoint.x) / 2 + 7, (previousTempPoint.y + currentTempPoint.y) / 2, currentTempPoint.x, currentTempPoint.y); //使用贝塞尔曲线使样条连接更加平滑
            } else {
                tempCurvePath.cubicTo(midpoint(previousTempPoint.x, currentTempPoint.x), previousTempPoint.y, (previousTempPoint.x + currentTempPoint.x) / 2 - 7, (previousTempPoint.y + currentTempPoint.y) / 2, currentTempPoint.x, currentTempPoint.y); //使用贝塞尔曲线使样条连接更加平滑
                tempFillPath.cubicTo(midpoint(previousTempPoint.x, currentTempPoint.x), previousTempPoint.y, (previousTempPoint.x + currentTempPoint.x) / 2 - 7, (previousTempPoint.y + currentTempPoint.y) / 2, currentTempPoint.x, currentTempPoint.y); //使用贝塞尔曲线使样条连接更加平滑
            }

            // colorForIndex carries its colour from call to call, so segments must be drawn in
            // increasing index order for colour bands to follow condition changes.
            fillPaint.setColor(colorForIndex(current));
            tempFillPath.lineTo(currentTempPoint.x, ((measuredHeight - labelHeight) / 2) - 60);
            tempFillPath.lineTo(previousTempPoint.x, ((measuredHeight - labelHeight) / 2) - 60);
            tempFillPath.lineTo(previousTempPoint.x, previousTempPoint.y);
            canvas.drawPath(tempCurvePath, curvePaint);
            canvas.drawPath(tempFillPath, fillPaint);
        }
    }
    public ArrayList<String> usedColors = new ArrayList<String>();

    /**
     * Colour of the current fill band; it persists across draw passes and is not reset at index 0.
     */
    public String currentColor = "#001A35";

    /**
     * Switches currentColor to the other of its two colours when the condition at index differs
     * from the one at index - 1, and keeps it otherwise; index 0 or below keeps it. Example:
     * conditions A, A, B, B, C switch at 2 and again at 4.
     */
    private int colorForIndex(int index) {
        if ( index < 1 ) {
        } else if (!weather.data.hours.get(index-1).condition.equals(weather.data.hours.get(index).condition)) {
            if ("#001A35".equals(currentColor)) {
                currentColor = "#3F5A6B";
            } else {
                currentColor = "#001A35";
            }
        }
        usedColors.add(currentColor);
        return Color.parseColor(currentColor);
    }

    /**
     * For the selected item only, picks a box drawable by the length of that hour's condition
     * (box1 up to one character, box2, box3, box4 for four or more), places it on the selection
     * bar with its bottom 2dp above the interpolated temperature y, and centres the temperature, a
     * degree sign and the condition inside it.
     */
    private void drawTempCondition(Canvas canvas, int current){
        HourItem item = items.get(current);
        if (selectedIndex == current) {
            int startY = getTempBarY();
            Drawable myDrawable = null;
            if (weather.data.hours.get(current).condition.length() <= 1 ) {
                myDrawable = ContextCompat.getDrawable(this.getContext(), R.drawable.box1);
            } else if (weather.data.hours.get(current).condition.length() == 2 ){
                myDrawable = ContextCompat.getDrawable(this.getContext(), R.drawable.box2);
            } else if ( weather.data.hours.get(current).condition.length() == 3){
                myDrawable = ContextCompat.getDrawable(this.getContext(), R.drawable.box3);
            } else if (weather.data.hours.get(current).condition.length() >= 4) {
                // Writes the shortened condition back into the Weather object, so later reads see
                // it; repeating this on the next draw yields the same string because the first
                // three characters are unchanged.
                weather.data.hours.get(current).condition = weather.data.hours.get(current).condition.substring(0, 3) + "...";
                myDrawable = ContextCompat.getDrawable(this.getContext(), R.drawable.box4);
            }
            myDrawable.setBounds(getScrollBarX(), startY - myDrawable.getIntrinsicHeight(), getScrollBarX() + myDrawable.getIntrinsicWidth(), startY - DensityUtil.dpToPx(getContext(), 2));
            myDrawable.draw(canvas);
            Rect currentTempConditionRect = new Rect(getScrollBarX(), startY - myDrawable.getIntrinsicHeight(), getScrollBarX() + myDrawable.getIntrinsicWidth(), startY);

            Paint.FontMetricsInt fontInterval = labelPaint.getFontMetricsInt();
            int baseY = (currentTempConditionRect.bottom + currentTempConditionRect.top - fontInterval.bottom - fontInterval.top) / 2;
            centerLabelPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(item.startY + "°" + weather.data.hours.get(current).condition, currentTempConditionRect.centerX(), baseY, centerLabelPaint);
        }
    }


    /**
     * For the selected item, draws a rounded rectangle with 4px corners over its lowerRect and
     * centres the item's startX, the windys value from buildItems, followed by 级, in a 20dp-tall
     * box above rect.top, one itemWidth wide from the selection bar.
     */
    private void drawPresureHighlight(Canvas canvas, Rect rect, int current) {
        HourItem item = items.get(current);
        currentItemRoundRect = items.get(current).lowerRect;
        if (current == selectedIndex) {
            // selectPaint starts at alpha 80 in initPaints; setting 255 here leaves it opaque for
            // every later use.
            selectPaint.setAlpha(255);
        } else {
            return;
        }
        canvas.drawRoundRect(currentItemRoundRect, 4, 4, selectPaint);

        currentPresureHighlightRect = new Rect(getScrollBarX(), rect.top - DensityUtil.dpToPx(getContext(), 20), getScrollBarX() + itemWidth, rect.top - DensityUtil.dpToPx(getContext(), 0));

        Paint.FontMetricsInt fontInterval = labelPaint.getFontMetricsInt();
        int baseY = (currentPresureHighlightRect.bottom + currentPresureHighlightRect.top - fontInterval.bottom - fontInterval.top) / 2;
        labelPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(item.startX + "级", currentPresureHighlightRect.centerX(), baseY, labelPaint);
    }

    /**
     * Same layout as drawPresureHighlight, drawn over the item's upperRect, the mid-height band
     * from buildItems, with item.textTop as the text.
     */
    private void drawTempHighlight(Canvas canvas, Rect rect, int current) {
        HourItem item = items.get(current);
        currentTempRoundRect = items.get(current).upperRect;
        if (current == selectedIndex) {
            selectPaint.setAlpha(255);
        } else {
            return;
        }
        canvas.drawRoundRect(currentTempRoundRect, 4, 4, selectPaint);

        currentTempLabelRect = new Rect(getScrollBarX(), rect.top - DensityUtil.dpToPx(getContext(), 20), getScrollBarX() + itemWidth, rect.top - DensityUtil.dpToPx(getContext(), 0));

        Paint.FontMetricsInt fontInterval = labelPaint.getFontMetricsInt();
        int baseY = (currentTempLabelRect.bottom + currentTempLabelRect.top - fontInterval.bottom - fontInterval.top) / 2;
        labelPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(item.textTop, currentTempLabelRect.centerX(), baseY, labelPaint);
    }

    /**
     * Draws the pressure segment from item current - 1 to current in #E7CF4D, skipping index 0;
     * both control points sit at the horizontal midpoint, the second at the mean height shifted
     * 7px up on even indexes and 7px down on odd ones.
     */
    private void drawPresureLine(Canvas canvas, int current) {
        curvePaint.setColor(Color.parseColor("#E7CF4D"));
        curvePaint.setStrokeWidth(3);
        currentPresurePoint = items.get(current).endPoint;

        if (current != 0) {
            previousPresurePoint = items.get(current - 1).endPoint;

            presureCurvePath = new Path();
            presureCurvePath.moveTo(previousPresurePoint.x, previousPresurePoint.y);
            if(current%2 == 0) {
                presureCurvePath.cubicTo((previousPresurePoint.x + currentPresurePoint.x) / 2, previousPresurePoint.y, (previousPresurePoint.x + currentPresurePoint.x) / 2, (previousPresurePoint.y + currentPresurePoint.y) / 2 - 7, currentPresurePoint.x, currentPresurePoint.y); //使用贝塞尔曲线使样条连接更加平滑
            } else {
                presureCurvePath.cubicTo((previousPresurePoint.x + currentPresurePoint.x) / 2, previousPresurePoint.y, (previousPresurePoint.x + currentPresurePoint.x) / 2, (previousPresurePoint.y + currentPresurePoint.y) / 2 + 7, currentPresurePoint.x, currentPresurePoint.y); //使用贝塞尔曲线使样条连接更加平滑
            }
            canvas.drawPath(presureCurvePath, curvePaint);
        }
    }

    /**
     * Returns the item's index unless it is -1, otherwise walks back to the nearest earlier item
     * with one, and -1 when none has. Example: indexes 5, -1, -1 with start 2 return 5.
     */
    private int findWeatherRes(int start){
        if(items.get(start).index!=-1){
            return items.get(start).index;
        }
        for (int i=start;i>=0;i--) {
            if(items.get(i).index!=-1){
                return items.get(i).index;
            }
        }
        return -1;
    }

    /**
     * Runs the three drawers per item in this order, so the highlight is painted first and both
     * label boxes over it; nothing is drawn while items is null or empty.
     */
    private void drawItems() {
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                Rect rect = items.get(i).labelBounds;
                drawPresureHighlight(currentCanvas,rect,i);
                drawTempCondition(currentCanvas, i);
                drawPresureLabel(currentCanvas,i);
            }
        }
    }


    /**
     * Smallest array value; an empty array throws ArrayIndexOutOfBoundsException on the first
     * read.
     */
    private int minOf(int[] intArray) {
        int curMin = intArray[0];
        for (int i : intArray) {
            curMin = i < curMin ? i : curMin;
        }
        return curMin;
    }


    /**
     * Default sample data: each of these arrays and temps holds 26 entries, matching the default
     * itemCount. buildItems reads every array at each index of times, so all must be at least as
     * long as times.
     */
    public int presures[] = {950, 1050, 1000, 1020, 1080, 1030, 1050, 1000, 1020, 1080, 950, 1050, 1000, 1020, 1080, 1030,
            1050, 1000, 1020, 1080, 1020, 1080, 1000, 950, 1000, 950};
    public int windys[] = {2, 2, 3, 3, 3, 4, 4, 4, 3, 3, 3, 4, 4, 4, 4, 2, 2, 2, 3, 3, 3, 5, 5, 5, 5, 5};
    public int times[] = {21, 22, 23, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22};
    /**
     * -1 marks an hour with no resource; findWeatherRes then falls back to an earlier hour.
     */
    public int[] weatherResIds = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
            -1, -1, -1, -1};
    public int unusedCount = 5;
    public int unusedOffset = 2;

    /**
     * Converts layout sizes from dp to pixels, then creates the paints. It runs in the constructor
     * after field initialisers, so itemCount is 26 when measuredWidth is computed, and later
     * setItemSize calls leave the width unchanged.
     */
    private void initSizes() {
        itemWidth = DensityUtil.dpToPx(getContext(), 27);
        startX = DensityUtil.dpToPx(getContext(), 37);
        tempTopOffset = DensityUtil.dpToPx(getContext(), 25);
        labelHeight = DensityUtil.dpToPx(getContext(), 16);
        measuredWidth = startX + tempTopOffset + itemCount * itemWidth;
        measuredHeight = DensityUtil.dpToPx(getContext(), 214);
        maxTempY = DensityUtil.dpToPx(getContext(), 22);
        minTempY = DensityUtil.dpToPx(getContext(), 60);
        // Each later assignment replaces the earlier one, so the values in effect are 111dp for
        // maxPresureY and 150dp for minPresureY.
        maxPresureY = (measuredHeight - labelHeight) / 2 + 40 + 55;
        maxPresureY = DensityUtil.dpToPx(getContext(), 111);
        minPresureY = measuredHeight - labelHeight - 90;
        minPresureY = DensityUtil.dpToPx(getContext(), 150);
        initPaints();
    }

    /**
     * Creates the paints once; the drawing methods later change colour, stroke width, alpha and
     * alignment on these shared objects.
     */
    private void initPaints() {
        whitePaint = new Paint();
        whitePaint.setColor(Color.WHITE);
        whitePaint.setAntiAlias(true);
        whitePaint.setTextSize(8);

        curvePaint = new Paint();
        curvePaint.setColor(Color.WHITE);
        curvePaint.setAntiAlias(true);
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeWidth(5);

        fillPaint = new Paint();
        fillPaint.setColor(Color.parseColor("#001A35"));
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(5);

        dashPaint = new Paint();
        dashPaint.setColor(Color.WHITE);
        DashPathEffect effect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        dashPaint.setPathEffect(effect);
        dashPaint.setStrokeWidth(3);
        dashPaint.setAntiAlias(true);
        dashPaint.setStyle(Paint.Style.STROKE);

        selectPaint = new Paint();
        selectPaint.setTextSize(1);
        selectPaint.setColor(Color.WHITE);
        selectPaint.setAlpha(80);
        selectPaint.setAntiAlias(true);

        labelPaint = new TextPaint();
        labelPaint.setTextSize(DensityUtil.spToPx(getContext(), 12));
        labelPaint.setColor(Color.WHITE);
        labelPaint.setAntiAlias(true);

        centerLabelPaint = new TextPaint();
        centerLabelPaint.setTextSize(DensityUtil.spToPx(getContext(), 12));
        centerLabelPaint.setColor(Color.BLACK);
        centerLabelPaint.setAntiAlias(true);

        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
    }
    /**
     * Same interpolation as getTempBarY, using each item's pressure endPoint instead of its
     * temperature startPoint.
     */
    private int getPresureBarY() {
        int scrollBarX = getScrollBarX();
        int offsetX = this.startX;
        int index = 0;
        Point startPoint = null;
        for (index = 0; index < itemCount; index++) {
            offsetX += itemWidth;
            if (scrollBarX < offsetX) {
                startPoint = items.get(index).endPoint;
                break;
            }
        }
        int newIndex = index + 1;
        if (newIndex < itemCount) {
            Point endPoint = items.get(newIndex).endPoint;
            Rect rect = items.get(index).labelBounds;

            if (startPoint != null) {
                double startY = startPoint.y;
                double startX = scrollBarX - rect.left;
                double percent = startX * 1.0d / itemWidth;
                double totalY = endPoint.y - startPoint.y;
                return (int) (startY + percent * totalY);
            }
        }

        return items.get(itemCount - 1).endPoint.y;

    }

    /**
     * Finds the item whose slot [startX + i*itemWidth, startX + (i+1)*itemWidth) holds the bar,
     * then moves from its temperature y toward the next item's by the bar's offset into the slot
     * over itemWidth. Example: startX 100, itemWidth 80, bar at 140 give item 0 and 0.5, so ys 60
     * and 100 yield 80. In or past the last slot, the last item's y is returned; itemCount must
     * not exceed items.size().
     */
    private int getTempBarY() {

        int scrollBarX = getScrollBarX();
        int offsetX = this.startX;
        int index = 0;
        Point startPoint = null;
        for (index = 0; index < itemCount; index++) {
            offsetX += itemWidth;
            if (scrollBarX < offsetX) {
                startPoint = items.get(index).startPoint;
                break;
            }
        }
        int newIndex = index + 1;
        if (newIndex < itemCount) {
            // 在N分之一内
            Point endPoint = items.get(newIndex).startPoint;
            Rect rect = items.get(index).labelBounds;

            if (startPoint != null) {
                double startY = startPoint.y;
                double startX = scrollBarX - rect.left;
                double percent = startX * 1.0d / itemWidth;
                double totalY = endPoint.y - startPoint.y;
                return (int) (startY + percent * totalY);
            }
        }

        return items.get(itemCount - 1).startPoint.y;
    }


    /**
     * Maps scrollX / scaleX onto the span from the first to the last item's left edge, multiplying
     * before the integer division: itemCount 26, itemWidth 80, scrollX 10, scaleX 25 give 25 * 80
     * * 10 / 25 = 800 past startX, item 10's left edge. A scaleX of 0 throws ArithmeticException.
     */
    private int getScrollBarX() {
        return (itemCount - 1) * itemWidth * scrollX / scaleX + startX;
    }


    /**
     * Returns the item whose left edge is nearest the bar: item i's boundary is startX +
     * i*itemWidth + itemWidth/2. Example: startX 100, itemWidth 80, bar at 150 passes 140 but not
     * 220, giving index 1, since 150 is nearer 180 than 100. The bar comes from scrollX and scaleX
     * via getScrollBarX.
     */
    private int indexAtX(int xPosition) {
        int scrollBarX = getScrollBarX();
        int offsetX = startX - itemWidth / 2;
        int index = 0;
        for (index = 0; index < itemCount; index++) {
            offsetX += itemWidth;
            if (scrollBarX < offsetX) {
                return index;
            }
        }
        return itemCount - 1;
    }

    /**
     * Largest array value; an empty array throws ArrayIndexOutOfBoundsException.
     */
    private int maxOf(int[] intArray) {
        int curMax = intArray[0];
        for (int i = 1; i < intArray.length; i++) {
            curMax = intArray[i] > curMax ? intArray[i] : curMax;
        }
        return curMax;
    }

    /**
     * Maps temp linearly so minTemp lands on minTempY and maxTemp on maxTempY, keeping startX as
     * x. Example: range 20 to 27, temp 22, ys 66 and 180 give y = 180 - 2/7 * 114 = 147. With
     * equal min and max the double division gives NaN or an infinity, which the int cast turns
     * into 0 or an extreme int.
     */
    private Point tempToPoint(int startX, int endX, int temp) {
        double startY = maxTempY;
        double endY = minTempY;
        double percent = (temp - minTemp) * 1.0d / (maxTemp - minTemp);
        double totalY = endY - startY;
        int y = (int) (endY - percent * totalY);

        return new Point(startX, y);

    }

    /**
     * Same mapping as tempToPoint, over the pressure band from maxPresureY to minPresureY.
     */
    private Point presureToPoint(int startX, int endX, int windy) {
        double startY = maxPresureY;
        double endY = minPresureY;
        double percent = (windy - minPresure) * 1.0d / (maxPresure - minPresure);
        double totalY = endY - startY;
        double y = endY - percent * totalY;
        // equal min and max pressure give NaN; fall back to the middle of the pressure band
        if (Double.isNaN(y)){
            return new Point(startX, maxPresureY + (minPresureY - maxPresureY)/2);
        }
        // NaN arises only when windy also equals minPresure; another value over an empty range
        // makes y infinite, and this cast turns it into Integer.MAX_VALUE or MIN_VALUE.
        return new Point(startX, (int) y);
    }

    /**
     * Pixel defaults that initSizes replaces in the constructor, as it does itemWidth.
     */
    public int startX = 100;
    public int tempTopOffset = 100;
    public int labelHeight = 60;
    public int[] temps = {22, 25, 22, 25, 22, 25, 22, 25, 22, 25, 25, 22, 24, 21, 25, 21, 24, 21, 26, 22, 25, 22, 24, 22,
            24, 22};
    public int itemWidth = 75;
    /**
     * Drives the bar lookups and indexAtX, while buildItems sizes items from times.length.
     */
    public int itemCount = 26;               //X轴的点数
    /**
     * Range ends mapped onto the bands; each pair must differ for the point mappings to give
     * finite positions.
     */
    public int maxTemp = 27, maxPresure = 1080;
    public int minTemp = 20, minPresure = 950;

    /**
     * Rebuilds items from the parallel arrays and invalidates. Each item gets a lower label band,
     * a mid-height band, a zero-padded hh:00 label, the wind value in startX, the temperature in
     * startY with its point in startPoint, the pressure in endX with its point in endPoint, and
     * the resource id in index.
     */
    public void buildItems() {
        items = new ArrayList<HourItem>();
        for (int i = 0; i < times.length; i++) {
            String text = "";
            // Pads single-digit hours: 5 becomes 05:00, 21 stays 21:00.
            if (times[i] < 10) {
                text = "0" + times[i] + ":00";
            } else {
                text = times[i] + ":00";
            }

            int left = startX + (i * itemWidth);
            // Ending at left + itemWidth - 1 keeps neighbouring items from sharing a pixel column.
            int right = left + itemWidth - 1;

            currentItemRect = new Rect(left, ((measuredHeight - labelHeight) / 2), right, ((measuredHeight - labelHeight) / 2) + 40);

            // 40px band whose bottom touches the label area; it becomes labelBounds and, as a
            // RectF copy, lowerRect.
            Rect labelRect = new Rect(left, measuredHeight - labelHeight - 40, right, measuredHeight - labelHeight);

            Point lowPoint = tempToPoint(left, right, temps[i]);
            Point windPoint = presureToPoint(left, right, presures[i]);

            HourItem item = new HourItem();
            item.labelBounds = labelRect;
            item.lowerRect = new RectF(labelRect);
            item.label = text;
            item.startX = windys[i];
            item.startY = temps[i];
            item.startPoint = lowPoint;
            item.index = weatherResIds[i];
            item.endX = presures[i];
            item.endPoint = windPoint;
            item.endBounds = currentItemRect;
            item.upperRect = new RectF(currentItemRect);
            items.add(item);
        }
        invalidate();
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.translate(DensityUtil.dpToPx(this.getContext(), 0), 0);
        // Stored before drawItems because the drawing helpers read the canvas from this field.
        currentCanvas = canvas;
        drawItems();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever super measured with the fixed size from initSizes, so the measure
        // specs do not change the result.
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * The data setters store the caller's array reference, so the caller's later edits appear at
     * the next buildItems; none rebuilds items, which takes reload.
     */
    public void setWindy(int[] windys) {
        this.windys = windys;
    }

    public void setWeatherRes(int[] weatherResIds) {
        this.weatherResIds = weatherResIds;
    }

    /**
     * Needed before the first draw with items, since drawTempCondition reads the selected hour's
     * condition and selectedIndex starts at 0.
     */
    public void setWeather(Weather weather) {
        this.weather = weather;
    }

    public void setPresure(int[] presures) {
        this.presures = presures;
    }

    public void setTemp(int[] temps) {
        this.temps = temps;
    }

    public void setTime(int[] times) {
        this.times = times;
    }

    /**
     * Changes only the count used by the bar lookups; measuredWidth and the buildItems loop are
     * unaffected.
     */
    public void setItemSize(int itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * Range setters take effect at the next reload, since points are computed only in buildItems.
     */
    public void setMaxTemp(int maxTemp) {
        this.maxTemp = maxTemp;
    }

    public void setMinTemp(int minTemp) {
        this.minTemp = minTemp;
    }

    public void setMaxPresure(int maxPresure) {
        this.maxPresure = maxPresure;
    }

    public void setMinPresure(int minPresure) {
        this.minPresure = minPresure;
    }

    public void reload() {
        buildItems();
    }

    /**
     * With maxIndex equal to itemCount - 1, selectBarX 10 puts the bar on item 10's left edge and
     * selects index 10; maxIndex must be nonzero.
     */
    public void selectItem(int selectBarX , int maxIndex) {
        this.scaleX = maxIndex;
        this.scrollX = selectBarX;
        this.selectedIndex = indexAtX(selectBarX);
        invalidate();
    }

    public void refresh() {
        invalidate();
    }

    /**
     * Writes maxTemp and minTemp left-aligned 6dp right of convertViewLeft, on baselines maxTempY
     * and minTempY, the heights tempToPoint gives those values; the other labelPaint drawers reset
     * alignment to centre before use.
     */
    public void drawTempAxisLabels(Canvas canvas, int convertViewLeft) { //画最后边的temp刻度
        labelPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText( maxTemp + "°", DensityUtil.dpToPx(this.getContext(), 6) + convertViewLeft, maxTempY, labelPaint);
        canvas.drawText( minTemp + "°", DensityUtil.dpToPx(this.getContext(), 6) + convertViewLeft, minTempY, labelPaint);
    }

    /**
     * Replaces the four arrays with ones sized to the hour list, parsing each string with
     * Integer.parseInt, which throws NumberFormatException on non-numeric text; weatherResIds is
     * left as is and must still be as long as times for buildItems.
     */
    private void parseWeather(Weather weather) {
        temps = new int[weather.data.hours.size()];
        windys = new int[weather.data.hours.size()];
        presures = new int[weather.data.hours.size()];
        times = new int[weather.data.hours.size()];
        for (int i = 0; i < weather.data.hours.size(); i++) {
            HoursContent content = weather.data.hours.get(i);
            temps[i] = Integer.parseInt(content.temp);
            windys[i] = Integer.parseInt(content.windSpeed);
            presures[i] = Integer.parseInt(content.pressure);
            times[i] = Integer.parseInt(content.hour);
        }
    }

}
