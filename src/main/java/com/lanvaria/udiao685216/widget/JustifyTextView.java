/*
 * Draws a TextView's text by hand, one layout line at a time, stretching each wrapped line to the
 * view's full width. Lines ending in a newline, and the last line, are drawn as they are. onDraw
 * does not call the superclass, so only this drawing is shown. It walks the Layout built by
 * TextView and hands each line to be justified to drawJustified, which uses the lineY and
 * viewWidth fields set in onDraw.
 */
package com.lanvaria.udiao685216.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 文字两端对齐
 */
public class JustifyTextView extends AppCompatTextView {

    /**
     * Baseline of the line being drawn; reset to the text size and advanced by the line height for
     * each line.
     */
    public int lineY = 0;

    public int viewWidth;

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * 逐行绘制文字
     */
    @Override
    public void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        //拿到控件的宽度
        viewWidth = getMeasuredWidth();
        //得到文字内容
        String text = (String) getText();
        lineY = 0;
        //得到第一行文字的基线，即ascent线的大小
        lineY += getTextSize();
        Layout layout = getLayout();
        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            // Characters are cut from text using the Layout's offsets, so the text must be a plain
            // String that matches what the Layout holds.
            String line = text.substring(lineStart, lineEnd);
            float width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
            // A line whose last character is '\n', and the last line, are drawn plainly.
            // Every other line is spread to the full width.
            if (isWrappedLine(line) && i < layout.getLineCount() - 1) {
                drawJustified(canvas, lineStart, line, width);
            } else {
                canvas.drawText(line, 0, lineY, paint);
            }
            lineY += getLineHeight();
        }
    }

    /**
     * 两端对齐绘制一行
     */
    private void drawJustified(Canvas canvas, int lineStart, String line, float lineWidth) {
        float startX = 0;
        //如果满足要缩进的话，就先绘制两个空格
        boolean indent = hasIndent(lineStart, line);
        // A line that opens with two spaces is indented: the spaces are drawn once and dropped, so
        // they are not stretched.
        if (indent) {
            canvas.drawText("  ", startX, lineY, getPaint());
            float cw = StaticLayout.getDesiredWidth("  ", getPaint());
            startX += cw;
            line = line.substring(2);
        }
        //平分间距
        float d = (viewWidth - lineWidth) / line.length() - 1;
        // Each character is followed by d extra pixels: the leftover width divided by the
        // character count, minus one; e.g. a 300px view, a 280px line and 10 characters give 20 /
        // 10 - 1 = 1.
        for (int i = 0; i < line.length(); i++) {
            String c = String.valueOf(line.charAt(i));
            float cw = StaticLayout.getDesiredWidth(c, getPaint());
            canvas.drawText(c, startX, lineY, getPaint()); //绘制并且指定位置
            startX += cw + d;
        }
    }

    /**
     * 判断缩进
     * 长度大于3且前两个字符为空格时缩进
     */
    private boolean hasIndent(int lineStart, String line) {
        // 32 is the space character; lines of three or fewer characters are never indented.
        return line.length() > 3
                && line.charAt(0) == 32
                && line.charAt(1) == 32;
    }

    /**
     * 行尾不是换行符时返回true，表示需要两端对齐
     */
    private boolean isWrappedLine(String line) {
        // An empty line counts as not wrapped, so it is drawn plainly and never reaches
        // drawJustified.
        if (line.length() == 0) {
            return false;
        } else {
            return line.charAt(line.length() - 1) != '\n';
        }
    }
}
