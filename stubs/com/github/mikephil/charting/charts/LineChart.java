/*
 * Stand-in for MPAndroidChart's LineChart (com.github.PhilJay:MPAndroidChart, not served; the app used a
 * modified copy with setSelectType): draws the line data sets (linear or bezier lines, fill to the fill
 * formatter's level, circles, values, icons) over the axes with their formatted labels and grid, shows a
 * window of at most the visible x range that drags sideways, and reports gestures and tapped points.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends View implements LineDataProvider {

    private LineData data;
    private String noDataText = "No chart data available.";
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private float[] viewPortOffsets;
    private final float[] extraOffsets = new float[4];
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private boolean touchEnabled = true;
    private int selectType;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float viewLeftX;
    private Highlight highlighted;
    private OnChartGestureListener gestureListener;
    private OnChartValueSelectedListener selectionListener;
    private ChartTouchListener.ChartGesture lastGesture = ChartTouchListener.ChartGesture.NONE;
    private final List<Runnable> viewportJobs = new ArrayList<>();
    private final GestureDetector gestureDetector;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private final float density;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                lastGesture = ChartTouchListener.ChartGesture.SINGLE_TAP;
                if (gestureListener != null) gestureListener.onChartSingleTapped(e);
                if (highlightPerTapEnabled) tapAt(e.getX());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                lastGesture = ChartTouchListener.ChartGesture.DOUBLE_TAP;
                if (gestureListener != null) gestureListener.onChartDoubleTapped(e);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                lastGesture = ChartTouchListener.ChartGesture.LONG_PRESS;
                if (gestureListener != null) gestureListener.onChartLongPressed(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!dragEnabled) {
                    return false;
                }
                lastGesture = ChartTouchListener.ChartGesture.DRAG;
                moveBy(distanceX);
                if (gestureListener != null) gestureListener.onChartTranslate(e2, -distanceX, -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling is only reported to the listener and the window stops where the drag
                // left it, while MPAndroidChart keeps a flung drag moving with deceleration by
                // default.
                lastGesture = ChartTouchListener.ChartGesture.FLING;
                if (gestureListener != null) gestureListener.onChartFling(e1, e2, velocityX, velocityY);
                return true;
            }
        });
    }

    // ---- configuration

    public void setNoDataText(String text) {
        noDataText = text;
    }

    /** Kept from the app's modified chart (0 or 1); this chart draws and selects the same either way. */
    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public int getSelectType() {
        return selectType;
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        viewPortOffsets = new float[]{left, top, right, bottom};
    }

    /** Extra space (dp) around the automatic offsets. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    @Override
    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /**
     * Stored but never read: this stub has no pinch or double-tap zoom, while MPAndroidChart zooms
     * by both when scaling is enabled, which is its default.
     */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
        clampView();
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    @Override
    public LineData getLineData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
            if (data.getEntryCount() > 0) {
                // Both y axes take the range of all sets, and every set is drawn against the left
                // axis only. MPAndroidChart gives each axis the range of the sets that depend on
                // it and draws each set against its own axis. The right axis is never drawn here,
                // though it is enabled by default in the library.
                axisLeft.calculate(data.getYMin(), data.getYMax());
                axisRight.calculate(data.getYMin(), data.getYMax());
                if (viewLeftX < data.getXMin()) {
                    viewLeftX = data.getXMin();
                }
            }
        }
        clampView();
        invalidate();
    }

    /** Puts x at the left edge of the visible window (after layout when not laid out yet). */
    public void moveViewToX(final float xValue) {
        Runnable job = () -> {
            viewLeftX = xValue;
            clampView();
            invalidate();
        };
        if (getWidth() > 0) {
            job.run();
        } else {
            viewportJobs.add(job);
        }
    }

    public void clearAllViewportJobs() {
        viewportJobs.clear();
    }

    // ---- layout helpers

    private boolean hasData() {
        return data != null && data.getEntryCount() > 0;
    }

    private float visibleRange() {
        float range = data.getXMax() - data.getXMin();
        return Math.max(Math.min(range, visibleXRangeMaximum), 1e-3f);
    }

    private void clampView() {
        if (!hasData()) {
            return;
        }
        float max = data.getXMax() - visibleRange();
        viewLeftX = Math.max(data.getXMin(), Math.min(viewLeftX, Math.max(max, data.getXMin())));
    }

    private void moveBy(float distancePx) {
        if (!hasData() || content.width() <= 0) {
            return;
        }
        viewLeftX += distancePx * visibleRange() / content.width();
        clampView();
        invalidate();
    }

    private float px(float x) {
        return content.left + (x - viewLeftX) / visibleRange() * content.width();
    }

    private float py(float y) {
        float span = axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum();
        return content.bottom - (y - axisLeft.getAxisMinimum()) / (span == 0 ? 1 : span) * content.height();
    }

    private float textHeight(AxisBase axis) {
        textPaint.setTextSize(axis.getTextSize() * density);
        return textPaint.getFontSpacing();
    }

    private void computeContent() {
        if (viewPortOffsets != null) {
            content.set(viewPortOffsets[0], viewPortOffsets[1], getWidth() - viewPortOffsets[2],
                    getHeight() - viewPortOffsets[3]);
            return;
        }
        // The automatic offsets leave no room for the legend, the right axis or the description,
        // while MPAndroidChart adds space for the legend and the right axis.
        float left = 10, top = 10, right = 10, bottom = 10;
        if (axisLeft.isEnabled()) {
            textPaint.setTextSize(axisLeft.getTextSize() * density);
            float widest = 0;
            for (float v : yLabels()) {
                widest = Math.max(widest, textPaint.measureText(axisLeft.getFormattedLabel(v)));
            }
            left += widest + axisLeft.getXOffset() * density;
        }
        if (xAxis.isEnabled()) {
            float h = textHeight(xAxis) + xAxis.getYOffset() * density;
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || xAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) {
                bottom += h;
            }
            if (xAxis.getPosition() == XAxis.XAxisPosition.TOP || xAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) {
                top += h;
            }
        }
        content.set(left + extraOffsets[0] * density, top + extraOffsets[1] * density,
                getWidth() - right - extraOffsets[2] * density, getHeight() - bottom - extraOffsets[3] * density);
    }

    /**
     * The labels are count values spread evenly from the minimum to the maximum. For example, a
     * count of 5 on 0..100 gives 0, 25, 50, 75 and 100. MPAndroidChart instead rounds its interval
     * to a readable step unless labels are forced.
     */
    private float[] yLabels() {
        int count = Math.max(2, axisLeft.getLabelCount());
        float min = axisLeft.getAxisMinimum();
        float max = axisLeft.getAxisMaximum();
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = min + (max - min) * i / (count - 1);
        }
        return values;
    }

    // ---- drawing

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && !viewportJobs.isEmpty()) {
            List<Runnable> jobs = new ArrayList<>(viewportJobs);
            viewportJobs.clear();
            for (Runnable job : jobs) {
                post(job);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            if (noDataText != null && !noDataText.isEmpty()) {
                textPaint.setColor(0xFFF7BD51);
                textPaint.setTextSize(12 * density);
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            }
            return;
        }
        computeContent();
        drawYAxis(canvas);
        drawXAxis(canvas);
        canvas.save();
        canvas.clipRect(content.left, 0, content.right, getHeight());
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            if (set instanceof LineDataSet && set.getEntryCount() > 0) {
                drawDataSet(canvas, (LineDataSet) set);
            }
        }
        if (highlighted != null) {
            ILineDataSet set = data.getDataSetByIndex(highlighted.getDataSetIndex());
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            paint.setPathEffect(null);
            paint.setColor(set instanceof LineDataSet ? ((LineDataSet) set).getHighLightColor() : Color.GRAY);
            float x = px(highlighted.getX());
            // Only a vertical highlight line is drawn here, while MPAndroidChart also draws a
            // horizontal line through the point by default.
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
        canvas.restore();
        if (description.isEnabled() && description.getText() != null) {
            textPaint.setColor(description.getTextColor());
            textPaint.setTextSize(description.getTextSize() * density);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - 10, getHeight() - 10, textPaint);
        }
        if (legend.isEnabled()) {
            drawLegend(canvas);
        }
    }

    private void drawYAxis(Canvas canvas) {
        if (!axisLeft.isEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setPathEffect(null);
        textPaint.setColor(axisLeft.getTextColor());
        textPaint.setTextSize(axisLeft.getTextSize() * density);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        for (float v : yLabels()) {
            float y = py(v);
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(axisLeft.getGridColor());
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            canvas.drawText(axisLeft.getFormattedLabel(v), content.left - axisLeft.getXOffset() * density,
                    y + textPaint.getTextSize() / 3, textPaint);
        }
        if (axisLeft.isDrawZeroLineEnabled() && axisLeft.getAxisMinimum() <= 0 && axisLeft.getAxisMaximum() >= 0) {
            paint.setColor(axisLeft.getZeroLineColor());
            canvas.drawLine(content.left, py(0), content.right, py(0), paint);
        }
        paint.setColor(axisLeft.getAxisLineColor());
        canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setPathEffect(null);
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextSize(xAxis.getTextSize() * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        XAxis.XAxisPosition position = xAxis.getPosition();
        boolean top = position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.TOP_INSIDE;
        float lineY = top ? content.top : content.bottom;
        float textY;
        switch (position) {
            case BOTTOM_INSIDE:
                textY = content.bottom - xAxis.getYOffset() * density;
                break;
            case TOP_INSIDE:
                textY = content.top + textPaint.getTextSize() + xAxis.getYOffset() * density;
                break;
            case TOP:
                textY = content.top - xAxis.getYOffset() * density;
                break;
            default:
                textY = content.bottom + textPaint.getTextSize() + xAxis.getYOffset() * density;
                break;
        }
        float range = visibleRange();
        // The labels fall on multiples of a whole-number step of at least 1. A visible range of 10
        // with a label count of 6 gives a step of ceil(10/6) = 2, so the labels sit at 0, 2, 4 and
        // so on from the first multiple at or after the left edge. MPAndroidChart picks its
        // interval through granularity and rounding instead.
        float step = Math.max(1f, (float) Math.ceil(range / Math.max(1, xAxis.getLabelCount())));
        float first = (float) Math.ceil(viewLeftX / step) * step;
        for (float x = first; x <= viewLeftX + range + 1e-3f; x += step) {
            float sx = px(x);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(xAxis.getGridColor());
                canvas.drawLine(sx, content.top, sx, content.bottom, paint);
            }
            canvas.drawText(xAxis.getFormattedLabel(x), sx, textY, textPaint);
        }
        paint.setColor(xAxis.getAxisLineColor());
        canvas.drawLine(content.left, lineY, content.right, lineY, paint);
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        Path line = new Path();
        for (int i = 0; i < entries.size(); i++) {
            float x = px(entries.get(i).getX());
            float y = py(entries.get(i).getY());
            if (i == 0) {
                line.moveTo(x, y);
                continue;
            }
            float prevX = px(entries.get(i - 1).getX());
            float prevY = py(entries.get(i - 1).getY());
            switch (set.getMode()) {
                case HORIZONTAL_BEZIER: {
                    float mid = (prevX + x) / 2;
                    line.cubicTo(mid, prevY, mid, y, x, y);
                    break;
                }
                case CUBIC_BEZIER: {
                    float prevPrevX = i > 1 ? px(entries.get(i - 2).getX()) : prevX;
                    float prevPrevY = i > 1 ? py(entries.get(i - 2).getY()) : prevY;
                    float nextX = i + 1 < entries.size() ? px(entries.get(i + 1).getX()) : x;
                    float nextY = i + 1 < entries.size() ? py(entries.get(i + 1).getY()) : y;
                    // The cubic intensity is fixed at 0.2, the library's default, so no other
                    // intensity applies in this stub.
                    float intensity = 0.2f;
                    line.cubicTo(prevX + (x - prevPrevX) * intensity, prevY + (y - prevPrevY) * intensity,
                            x - (nextX - prevX) * intensity, y - (nextY - prevY) * intensity, x, y);
                    break;
                }
                case STEPPED:
                    line.lineTo(x, prevY);
                    line.lineTo(x, y);
                    break;
                default:
                    line.lineTo(x, y);
                    break;
            }
        }
        if (set.isDrawFilledEnabled()) {
            float fillLevel = set.getFillFormatter() != null
                    ? set.getFillFormatter().getFillLinePosition(set, this) : axisLeft.getAxisMinimum();
            Path fill = new Path(line);
            fill.lineTo(px(entries.get(entries.size() - 1).getX()), py(fillLevel));
            fill.lineTo(px(entries.get(0).getX()), py(fillLevel));
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                drawable.draw(canvas);
                canvas.restore();
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setPathEffect(null);
                // The fill alpha is fixed at 85, the library's default fill alpha, and any alpha
                // in the fill colour is dropped.
                paint.setColor((set.getFillColor() & 0x00FFFFFF) | (85 << 24));
                canvas.drawPath(fill, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.getLineWidth() * density);
        paint.setPathEffect(set.getDashPathEffect());
        paint.setColor(set.getColor());
        canvas.drawPath(line, paint);
        paint.setPathEffect(null);

        textPaint.setColor(set.getValueTextColor());
        textPaint.setTextSize(set.getValueTextSize() * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (Entry e : entries) {
            float x = px(e.getX());
            float y = py(e.getY());
            if (set.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, set.getCircleRadius() * density, paint);
                if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius()) {
                    paint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(x, y, set.getCircleHoleRadius() * density, paint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                canvas.drawText(ValueFormatter.format(e.getY()), x, y - (set.getCircleRadius() + 3) * density, textPaint);
            }
            if (set.isDrawIconsEnabled() && e.getIcon() != null) {
                Drawable icon = e.getIcon();
                int w = icon.getIntrinsicWidth() / 2;
                int h = icon.getIntrinsicHeight() / 2;
                icon.setBounds((int) x - w, (int) y - h, (int) x + w, (int) y + h);
                icon.draw(canvas);
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        float x = 10;
        float y = getHeight() - 10;
        textPaint.setTextSize(legend.getTextSize() * density);
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        for (ILineDataSet set : data.getDataSets()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set instanceof LineDataSet ? ((LineDataSet) set).getColor() : Color.GRAY);
            float size = textPaint.getTextSize();
            canvas.drawRect(x, y - size, x + size, y, paint);
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x + size * 1.5f, y, textPaint);
            x += size * 2.5f + textPaint.measureText(label);
        }
    }

    // ---- touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasData()) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (gestureListener != null) gestureListener.onChartGestureStart(event, lastGesture);
            if (getParent() != null && dragEnabled) getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            if (gestureListener != null) gestureListener.onChartGestureEnd(event, lastGesture);
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
        }
        return true;
    }

    /** Selects the point nearest to a tap (a second tap on it clears the selection). */
    private void tapAt(float touchX) {
        if (content.width() <= 0) {
            computeContent();
        }
        float x = viewLeftX + (touchX - content.left) / Math.max(content.width(), 1) * visibleRange();
        Entry best = null;
        int bestSet = -1;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                // Only the tap's x counts, so the entry nearest in x wins across all sets, and a
                // tie keeps the earliest. MPAndroidChart also weighs the distance in y to the
                // touch and ignores taps beyond its highlight distance.
                if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) {
                    best = e;
                    bestSet = i;
                }
            }
        }
        if (best == null || (highlighted != null && highlighted.getX() == best.getX() && highlighted.getDataSetIndex() == bestSet)) {
            highlighted = null;
            invalidate();
            if (selectionListener != null) selectionListener.onNothingSelected();
            return;
        }
        highlighted = new Highlight(best.getX(), best.getY(), bestSet);
        invalidate();
        if (selectionListener != null) selectionListener.onValueSelected(best, highlighted);
    }
}
