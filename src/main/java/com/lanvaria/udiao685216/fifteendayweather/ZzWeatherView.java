/*
 * Draws a multi-day forecast as one wide custom view inside a horizontal scroll view. The outer
 * class holds the data and the styling fields; their setters ask the inner ChartView for layout
 * when its size can change and for a redraw when only its look changes. ChartView measures itself
 * as one screen-derived column per day. In onDraw it first finds the temperature range over all
 * days, then draws each column's text and icons, and last draws the day and night lines on top.
 */
package com.lanvaria.udiao685216.fifteendayweather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.core.content.ContextCompat;

import com.elreria.baselib.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The 15-day forecast chart: one column per day (week, date, day weather and icon, the day and
 * night temperature lines, night icon and weather, wind, air quality), columnNumber columns to a
 * screen width, scrolled sideways.
 */
public class ZzWeatherView extends HorizontalScrollView {

    /** Straight segments between the day points. */
    public static final int LINE_TYPE_STRAIGHT = 1;
    /** Smooth curves between the day points. */
    public static final int LINE_TYPE_CURVE = 2;

    /**
     * Writing the field directly skips the requestLayout and invalidate that setList does, so the
     * chart keeps its old width until something else lays it out again.
     */
    public List<WeatherModel> list = new ArrayList<>();
    /**
     * columnWidth divides by this. setColumnNumber refuses values of zero or less.
     */
    public int columnNumber = 6;
    /**
     * Any value other than LINE_TYPE_CURVE draws straight segments.
     */
    public int lineType = LINE_TYPE_STRAIGHT;
    public float lineWidth = 3f;
    public int dayLineColor = Color.parseColor("#EFD247");
    public int nightLineColor = Color.parseColor("#8FCEDB");
    /**
     * The scroll view's only child. Being wider than the screen is what makes it scroll.
     */
    private final ChartView chartView;

    public ZzWeatherView(Context context) {
        this(context, null);
    }

    public ZzWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        chartView = new ChartView(context);
        addView(chartView);
    }

    public void setList(List<WeatherModel> list) {
        // A null list becomes an empty one, so onMeasure and onDraw never need a null check. The
        // list object itself is kept, so later edits to it need another setList call to show.
        this.list = list == null ? new ArrayList<>() : list;
        // Both calls are needed: the width depends on the number of days, and the content changes
        // as well.
        chartView.requestLayout();
        chartView.invalidate();
    }

    /** At least one column must fit on the screen. */
    public void setColumnNumber(int columnNumber) {
        if (columnNumber <= 0) {
            throw new IllegalArgumentException("columnNumber must be positive: " + columnNumber);
        }
        this.columnNumber = columnNumber;
        chartView.requestLayout();
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
        // Line type, width and colours only change the drawing, so a redraw is enough and no new
        // layout is asked for.
        chartView.invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        chartView.invalidate();
    }

    public void setColors(int dayColor, int nightColor) {
        setDayLineColor(dayColor);
        setNightLineColor(nightColor);
    }

    public void setDayLineColor(int dayLineColor) {
        this.dayLineColor = dayLineColor;
        chartView.invalidate();
    }

    public void setNightLineColor(int nightLineColor) {
        this.nightLineColor = nightLineColor;
        chartView.invalidate();
    }

    private int columnWidth() {
        // Integer division drops the remainder, for example 1081 / 6 = 180, so six columns can
        // come out a pixel or so short of the screen.
        return DensityUtil.getScreenWidth(getContext()) / columnNumber;
    }

    private class ChartView extends View {
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ChartView(Context context) {
            super(context);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(DensityUtil.spToPx(context, 12));
            linePaint.setStyle(Paint.Style.STROKE);
        }

        private int dp(float dp) {
            return DensityUtil.dpToPx(getContext(), dp);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The incoming measure specs are ignored. For example, 15 days × 180 px gives 2700 px
            // wide, and the height is always 380dp.
            setMeasuredDimension(columnWidth() * list.size(), dp(380));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (list.isEmpty()) {
                return;
            }
            // Day and night temperatures share one range, so the two lines are drawn on the same
            // scale.
            int max = Integer.MIN_VALUE;
            int min = Integer.MAX_VALUE;
            for (WeatherModel m : list) {
                max = Math.max(max, Math.max(m.dayTemp, m.nightTemp));
                min = Math.min(min, Math.min(m.dayTemp, m.nightTemp));
            }
            int width = columnWidth();
            int lineHeight = dp(18);
            int chartTop = dp(130);
            int chartBottom = dp(230);
            float[] dayY = new float[list.size()];
            float[] nightY = new float[list.size()];
            float[] x = new float[list.size()];
            for (int i = 0; i < list.size(); i++) {
                WeatherModel m = list.get(i);
                // Centre of column i. With a 180 px column, i = 2 gives 360 + 90 = 450.
                x[i] = width * i + width / 2f;
                // The highest temperature sits at chartTop, the lowest at chartBottom.
                dayY[i] = tempToY(m.dayTemp, max, min, chartTop, chartBottom);
                nightY[i] = tempToY(m.nightTemp, max, min, chartTop, chartBottom);

                // The top text block starts 20dp down, with one 18dp step per line: week, date,
                // day weather, then the icon 8dp below.
                int y = dp(20);
                canvas.drawText(text(m.week), x[i], y, textPaint);
                canvas.drawText(text(m.date), x[i], y + lineHeight, textPaint);
                canvas.drawText(text(m.dayWeather), x[i], y + 2 * lineHeight, textPaint);
                drawIcon(canvas, m.dayWeather, x[i], y + 2 * lineHeight + dp(8));
                // The day label sits 8dp above its point and the night label 18dp below its point,
                // so the two labels don't overlap the lines.
                canvas.drawText(m.dayTemp + "°", x[i], dayY[i] - dp(8), textPaint);
                canvas.drawText(m.nightTemp + "°", x[i], nightY[i] + dp(18), textPaint);

                // The lower block starts 30dp under the chart area. The night icon comes first,
                // then 48dp below it the text lines.
                y = chartBottom + dp(30);
                drawIcon(canvas, m.nightWeather, x[i], y);
                y += dp(48);
                canvas.drawText(text(m.nightWeather), x[i], y, textPaint);
                canvas.drawText(text(m.windOrientation), x[i], y + lineHeight, textPaint);
                canvas.drawText(text(m.windLevel), x[i], y + 2 * lineHeight, textPaint);
                if (m.qualityLevel != null) {
                    canvas.drawText(m.qualityLevel.getText(), x[i], y + 3 * lineHeight, textPaint);
                }
            }
            // The lines are drawn after the loop, so they lie over any text or icon they cross.
            drawLine(canvas, x, dayY, dayLineColor);
            drawLine(canvas, x, nightY, nightLineColor);
        }

        private float tempToY(int temp, int max, int min, int top, int bottom) {
            if (max == min) {
                // When every temperature is equal, both lines run through the middle, and there is
                // no division by zero.
                return (top + bottom) / 2f;
            }
            // Linear map from the lowest temperature at the bottom to the highest at the top. With
            // top 130, bottom 230, min 10 and max 30, a temperature of 20 gives 230 − 10 × 100 /
            // 20 = 180.
            return bottom - (temp - min) * (bottom - top) / (float) (max - min);
        }

        private void drawIcon(Canvas canvas, String weather, float centerX, int top) {
            // A blank or null weather draws no icon and does not look up a drawable.
            if (weather == null || weather.trim().isEmpty()) {
                return;
            }
            Drawable icon = ContextCompat.getDrawable(getContext(), PicUtil.getWeatherIcon(weather));
            if (icon == null) {
                return;
            }
            int half = dp(12);
            // A 24dp square, centred on the column, whose top edge is at the given y.
            icon.setBounds((int) centerX - half, top, (int) centerX + half, top + 2 * half);
            icon.draw(canvas);
        }

        private void drawLine(Canvas canvas, float[] x, float[] y, int color) {
            linePaint.setColor(color);
            linePaint.setStrokeWidth(lineWidth);
            pointPaint.setColor(color);
            Path path = new Path();
            // x[0] exists because onDraw returns early on an empty list.
            path.moveTo(x[0], y[0]);
            for (int i = 1; i < x.length; i++) {
                if (lineType == LINE_TYPE_CURVE) {
                    // Both control points sit at the midpoint x, at the previous and next heights.
                    // Each curve therefore leaves and enters its points level.
                    float midX = (x[i - 1] + x[i]) / 2;
                    path.cubicTo(midX, y[i - 1], midX, y[i], x[i], y[i]);
                } else {
                    path.lineTo(x[i], y[i]);
                }
            }
            canvas.drawPath(path, linePaint);
            for (int i = 0; i < x.length; i++) {
                // The dot radius follows the line width. A width of 3 px at density 3 gives a
                // radius of 3 + 3 = 6 px.
                canvas.drawCircle(x[i], y[i], lineWidth + dp(1), pointPaint);
            }
        }

        private String text(String s) {
            return s == null ? "" : s;
        }
    }
}
