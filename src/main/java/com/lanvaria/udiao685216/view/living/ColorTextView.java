/*
 * Draws one line of text over a filled rounded rectangle, using the background color, corner
 * radius, text, text color and text size set through the ColorTextView styleable attributes. The
 * constructor reads those attributes and measures the text into the shared textPaint and
 * textBounds. When the width or height is not exact, onMeasure measures the text again and sizes
 * the view from the text plus padding. onDraw fills the whole measured area and draws the text
 * vertically centered at the left padding.
 */
package com.lanvaria.udiao685216.view.living;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.lanvaria.udiao685216.R;

public class ColorTextView extends View {

    /**
     * Read only from the layout attributes; the constructor calls text.length(), so the attribute
     * has to be present.
     */
    public String text;

    public Paint textPaint;
    /**
     * Holds the tight glyph box written by getTextBounds; onMeasure reads its width and height.
     */
    public Rect textBounds;

    public int textColor;

    public int textSize;

    public int backgroundColor;

    /**
     * Read as a plain integer and used directly as both the x and y corner radius, in pixels.
     */
    public int radius;

    public ColorTextView(Context context) {
        this(context,null);
    }

    public ColorTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取自定义样式
        TypedArray types = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ColorTextView,defStyleAttr,0);
        // getIndexCount covers only the attributes actually given, so a field whose attribute is
        // absent keeps its Java default (0 or null), not the getColor fallback shown in its case.
        final int count = types.getIndexCount();
        for(int i = 0 ; i < count ; i++){
            int attr = types.getIndex(i);
            switch(attr){
                // 背景颜色
                case 0:
                    backgroundColor = types.getColor(attr, 0xFFFFFFFF);
                    break;
                // 圆角半径
                case 1:
                    radius = types.getInteger(attr, 0);
                    break;
                // 文字
                case 2:
                    text = types.getString(attr);
                    break;
                // 文字颜色
                case 3:
                    textColor = types.getColor(attr, 0xFF000000);
                    break;
                // 文字大小
                case 4:
                    //默认设置为16sp， TypeValue也可以把sp转化为px
                    textSize = types.getDimensionPixelSize(attr,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
                    break;
            }
        }
        types.recycle();

        textPaint = new Paint();
        // The size is applied before measuring so that textBounds reflects the configured text
        // size.
        textPaint.setTextSize(textSize);
        textBounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
    }

    @Override
    public void onDraw(Canvas canvas) {
        final Paint bgPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(backgroundColor);
        // The rectangle covers the full measured size, so the background ignores padding.
        RectF rect = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        canvas.drawRoundRect(rect, radius, radius, bgPaint);
        textPaint.setColor(textColor);

        //获取paint的字体度量
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();

        //Baseline = (view的高度 - (fontMetrics.bottom,top高度)) / 2 - top
        int baseLine = (getMeasuredHeight() - (fontMetrics.bottom - fontMetrics.top)) / 2 - fontMetrics.top;
        // With height 100 and font metrics top -30 and bottom 8, baseLine = (100 - 38) / 2 + 30 =
        // 61, which centers the top-to-bottom span; x is the left padding, and right padding only
        // affects measuring.
        canvas.drawText(text, getPaddingLeft(), baseLine, textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int hightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        // EXACTLY takes the parent's size; any other mode sizes from the text, e.g. padding 10 +
        // 10 around a text width of 80 gives 100.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            // The size is set again before measuring because textSize is a public field that may
            // have changed since construction.
            textPaint.setTextSize(textSize);
            textPaint.getTextBounds(text, 0, text.length(), textBounds);

            // Under AT_MOST 90 the 100 from the example is cut to 90; under UNSPECIFIED it stays
            // 100.
            width = getPaddingLeft() + textBounds.width() + getPaddingRight();
            // The result is capped at the size the parent offered, when it sets a limit.
            width = (widthMode == MeasureSpec.AT_MOST && width > widthSize) ? widthSize : width;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = hightSize;
        } else {
            textPaint.setTextSize(textSize);
            textPaint.getTextBounds(text, 0, text.length(), textBounds);

            height = getPaddingTop() + textBounds.height() + getPaddingBottom();
            // Height follows the same rule, using the text box height plus the top and bottom
            // padding.
            height = (heightMode == MeasureSpec.AT_MOST && height > hightSize) ? hightSize : height;
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Only stores the color; it takes effect the next time onDraw runs, which this method does not
     * request.
     */
    public void setCtvBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
