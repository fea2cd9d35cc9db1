/*
 * Mutable settings holder for drawing one text label: text, maximum width, colours, font size and
 * resource, paint style, shadow and an offset object. Fields start with defaults: black filled
 * text, transparent stroke, size 20, a white shadow with zero radius and shifts, and an offset of
 * 0, 0, 0. Constructors take the text from a string or from a text view. Each setter returns this,
 * so calls can be chained.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.FontRes;

/**
 * 文字的配置
 */
public class LabelOptions {

    public String text;
    public int maxWidth = 50;

    /**
     * 文字颜色
     */
    @ColorInt
    public int textColor = Color.BLACK;

    /**
     * 描边颜色
     */
    @ColorInt
    public int strokeColor = Color.TRANSPARENT;

    /**
     * 文字大小
     */
    public double fontSize = 20;



    public Paint.Style style = Paint.Style.FILL;

    /**
     * 阴影效果
     */
    @ColorInt
    public int shadowColor = Color.WHITE;
    public float shadowDx;
    public float shadowDy;
    public float shadowRadius;

    /**
     * Each instance starts with its own offset object. The two-argument constructor and setOffset
     * store the given object itself, so later setOffsetX, setOffsetY or setOffsetZ calls change
     * that shared object.
     */
    public ColorFilterConfig offset = new ColorFilterConfig(0,0,0);
    @FontRes
    public int fontRes = 0;

    public LabelOptions(String text) {
        this.text = text;
    }

    public LabelOptions(String text,ColorFilterConfig offset) {
        this.text = text;
        this.offset = offset;
    }

    /**
     * Copies only the view's current text at construction. Colour, size and the other fields keep
     * their defaults and are not read from the view, and later edits to the view are not seen.
     */
    public LabelOptions(EditText t){
        readText(t);
    }

    public LabelOptions(TextView t){
        readText(t);
    }

    /**
     * Both readText overloads store a String copy of the text. Overload resolution picks the
     * EditText version whenever the argument's static type is EditText.
     */
    private void readText(EditText t){
        this.text = t.getText().toString();
    }

    private void readText(TextView t){
        this.text = t.getText().toString();
    }


    public LabelOptions setStyle(Paint.Style style) {
        this.style = style;
        return this;
    }

    public LabelOptions setOffsetX(double x){
        // Calls setX on the current offset object in place rather than replacing it. Any other
        // holder of that object sees the change.
        this.offset.setX(x);
        return this;
    }

    public LabelOptions setOffsetY(double y){
        this.offset.setY(y);
        return this;
    }

    public LabelOptions setOffset(ColorFilterConfig offset) {
        this.offset = offset;
        return this;
    }

    public LabelOptions setOffsetZ(double z){
        this.offset.setZ(z);
        return this;
    }

    public LabelOptions setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public String getText() {
        return text;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getFontRes() {
        return fontRes;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public float getShadowDx() {
        return shadowDx;
    }

    public float getShadowDy() {
        return shadowDy;
    }

    public double getFontSize() {
        return fontSize;
    }

    public Paint.Style getStyle() {
        return style;
    }

    public ColorFilterConfig getOffset() {
        return offset;
    }

    public LabelOptions setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public LabelOptions setFontSize(double fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public LabelOptions setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public LabelOptions setFontRes(@FontRes int fontRes) {
        this.fontRes = fontRes;
        return this;
    }

    /**
     * Sets all four shadow values at once, in the order radius, dx, dy, then colour. A zero
     * radius, as by default, leaves the shadow with no blur.
     */
    public LabelOptions setShadow(float r,float dx,float dy,@ColorInt int color){
        this.shadowRadius = r;
        this.shadowDx = dx;
        this.shadowDy = dy;
        this.shadowColor = color;
        return this;
    }
}
