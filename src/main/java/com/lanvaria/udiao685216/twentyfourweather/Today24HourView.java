/*
 * Draws the hour-by-hour chart from the HourItem list of Today24HourViewF. The chart has a
 * smoothed curve through each item's startPoint with the area under it filled, straight segments
 * through each endPoint, a label under every hour and an icon at each change of item.index.
 * refresh rebuilds the items, onMeasure widens the view to fit them, and setScrollOffset passes
 * the scroller's position on to selectItem.
 */
package com.lanvaria.udiao685216.twentyfourweather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.elreria.baselib.DensityUtil;

/**
 * The scrolling 24-hour chart: on top of what Today24HourViewF draws for the selected hour, it
 * draws the filled temperature curve, the wind line, the hour labels and a weather icon wherever
 * the icon changes. The scroller above it reports its offset through setScrollOffset.
 */
public class Today24HourView extends Today24HourViewF {

    /**
     * One stroke paint serves both lines; onDraw sets its colour just before drawing each path.
     */
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Today24HourView(Context context) {
        this(context, null);
    }

    public Today24HourView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Today24HourView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3);
        fill.setStyle(Paint.Style.FILL);
        fill.setColor(Color.parseColor("#3F5A6B"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DensityUtil.spToPx(context, 12));
    }

    /**
     * left is the scroller's offset and right its largest offset; the selected hour follows their
     * ratio.
     */
    public void setScrollOffset(int left, int right) {
        // A largest offset of 0 means nothing can scroll, so no ratio is taken.
        if (right > 0) {
            selectItem(left, right);
        }
    }

    /** Rebuilds the hour items from the values set so far and redraws. */
    @Override
    public void refresh() {
        buildItems();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width grows with the item count: startX 20, tempTopOffset 30 and 24 items of 100 px give
        // 2450 px for the scroller to move through. It is assigned before the call to
        // super.onMeasure below.
        measuredWidth = startX + tempTopOffset + itemCount * itemWidth;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // Bottom edge of the filled area; with measuredHeight 400 and labelHeight 40 it is (400 -
        // 40) / 2 - 60 = 120.
        int baseY = (measuredHeight - labelHeight) / 2 - 60;
        Path curve = new Path();
        Path area = new Path();
        Path wind = new Path();
        for (int i = 0; i < items.size(); i++) {
            HourItem item = items.get(i);
            if (i == 0) {
                // The area starts on the base line and rises to the first point, so once closed it
                // is bounded by the curve and the base line.
                curve.moveTo(item.startPoint.x, item.startPoint.y);
                area.moveTo(item.startPoint.x, baseY);
                area.lineTo(item.startPoint.x, item.startPoint.y);
                wind.moveTo(item.endPoint.x, item.endPoint.y);
            } else {
                HourItem previous = items.get(i - 1);
                // Both control points sit halfway across, at the heights of the two ends, so each
                // segment leaves and meets its points flat and never rises above or dips below
                // them. The curve and the area use the same segment, so the fill lines up with the
                // line.
                float midX = (previous.startPoint.x + item.startPoint.x) / 2f;
                curve.cubicTo(midX, previous.startPoint.y, midX, item.startPoint.y, item.startPoint.x, item.startPoint.y);
                area.cubicTo(midX, previous.startPoint.y, midX, item.startPoint.y, item.startPoint.x, item.startPoint.y);
                wind.lineTo(item.endPoint.x, item.endPoint.y);
            }
            // Each label is centred on its labelBounds and placed half a label height above the
            // bottom edge.
            canvas.drawText(item.label, item.labelBounds.centerX(), measuredHeight - labelHeight / 2f, textPaint);
            // An icon is drawn where the weather changes from the previous hour.
            if (item.index > 0 && (i == 0 || items.get(i - 1).index != item.index)) {
                Drawable icon = ContextCompat.getDrawable(getContext(), item.index);
                if (icon != null) {
                    // An 18 dp square anchored at the top-left corner of the label bounds.
                    int size = DensityUtil.dpToPx(getContext(), 18);
                    icon.setBounds(item.labelBounds.left, item.labelBounds.top, item.labelBounds.left + size, item.labelBounds.top + size);
                    icon.draw(canvas);
                }
            }
        }
        // Dropping back to the base line at the last point lets close() finish the shape along the
        // base line.
        area.lineTo(items.get(items.size() - 1).startPoint.x, baseY);
        area.close();
        // The fill is drawn first so both lines sit on top of it, and super.onDraw runs last so
        // its drawing covers everything drawn here.
        canvas.drawPath(area, fill);
        linePaint.setColor(Color.WHITE);
        canvas.drawPath(curve, linePaint);
        linePaint.setColor(Color.parseColor("#E7CF4D"));
        canvas.drawPath(wind, linePaint);
        drawTempAxisLabels(canvas, 0);
        super.onDraw(canvas);
    }
}
