/*
 * Draws each Bitmap item of a ScrollPickerView in one of three modes. Fill stretches it over the
 * whole slot, fixed centres a box of set size, and fit, the default, keeps the aspect ratio within
 * a centred box. onSizeChanged and setDrawMode set the cross-axis bounds once; drawItem sets the
 * scroll-axis bounds per item and passes a copy to applyScale. The rect fields are reused, so
 * drawing creates no new rects.
 */
package com.lanvaria.udiao685216.copydouyin;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.lanvaria.udiao685216.R;

import java.util.List;

public class BitmapScrollPicker extends ScrollPickerView<Bitmap> {

    public static final int MODE_FILL = 1;

    public static final int MODE_FIT = 2;

    public static final int MODE_FIXED = 3;

    /**
     * Values other than MODE_FILL and MODE_FIXED all take the fit branch.
     */
    public int drawMode = MODE_FIT;

    public int viewWidth;

    public int viewHeight;

    /**
     * While both stay 1, applyScale does nothing.
     */
    public float minScale = 1f;

    public float maxScale = 1f;

    /**
     * -1 means unset; in fixed mode, onSizeChanged then uses the view size, so a 300x120 view
     * gives a 300x120 box.
     */
    public int fixedWidth = -1;
    public int fixedHeight = -1;

    /**
     * Source rect: left and top stay 0, and drawItem sets right and bottom to each bitmap's size
     * so the whole bitmap is drawn.
     */
    public Rect bitmapRect = new Rect();

    /**
     * Target for fill and fit; its cross-axis sides come from onSizeChanged or setDrawMode, and
     * its scroll-axis sides from drawItem.
     */
    public Rect dstRect = new Rect();

    public Rect fixedRect = new Rect();

    public Rect drawRect = new Rect();

    public BitmapScrollPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BitmapScrollPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    /**
     * Reads the styleable attributes by index, keeping each field's default when one is absent,
     * and recycles the TypedArray as the API requires.
     */
    private void initAttrs(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BitmapScrollPicker);
            drawMode = typedArray.getInt(1, drawMode);
            fixedWidth = typedArray.getDimensionPixelOffset(2, fixedWidth);
            fixedHeight = typedArray.getDimensionPixelOffset(0, fixedHeight);
            minScale = typedArray.getFloat(4, minScale);
            maxScale = typedArray.getFloat(3, maxScale);
            typedArray.recycle();
        }
    }

    public int getDrawMode() {
        return drawMode;
    }

    public float getMaxScale() {
        return maxScale;
    }

    public float getMinScale() {
        return minScale;
    }

    /**
     * Stores the measured size, then sets only the cross-axis sides for the current mode, since
     * the scroll-axis sides change per item.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        if (drawMode == MODE_FILL) {
            if (isHorizontal()) {
                dstRect.top = 0;
                dstRect.bottom = viewHeight;
            } else {
                dstRect.left = 0;
                dstRect.right = viewWidth;
            }
        } else if (drawMode == MODE_FIXED) {
            if (fixedWidth == -1) {
                fixedWidth = viewWidth;
                fixedHeight = viewHeight;
            }
            setFixedSize(fixedWidth, fixedHeight);
        } else {
            // Fit box: a horizontal picker 120 high with 200-wide items gets itemMax 120, so top 0
            // and bottom 120.
            int itemMax;
            if (isHorizontal()) {
                itemMax = Math.min(viewHeight, getItemWidth());
            } else {
                itemMax = Math.min(viewWidth, getItemHeight());
            }
            if (isHorizontal()) {
                dstRect.top = viewHeight / 2 - itemMax / 2;
                dstRect.bottom = viewHeight / 2 + itemMax / 2;
            } else {
                dstRect.left = viewWidth / 2 - itemMax / 2;
                dstRect.right = viewWidth / 2 + itemMax / 2;
            }
        }
    }

    /**
     * Works like onSizeChanged but leaves fixedRect as it was for fixed mode. It uses viewWidth
     * and viewHeight as last measured, which are 0 before the first size change.
     */
    public void setDrawMode(int drawMode) {
        int itemMax;
        if (isHorizontal()) {
            itemMax = Math.min(viewHeight, getItemWidth());
        } else {
            itemMax = Math.min(viewWidth, getItemHeight());
        }

        this.drawMode = drawMode;
        if (drawMode == MODE_FILL) {
            if (isHorizontal()) {
                dstRect.top = 0;
                dstRect.bottom = viewHeight;
            } else {
                dstRect.left = 0;
                dstRect.right = viewWidth;
            }
        } else if (drawMode != MODE_FIXED) {
            if (isHorizontal()) {
                dstRect.top = viewHeight / 2 - itemMax / 2;
                dstRect.bottom = viewHeight / 2 + itemMax / 2;
            } else {
                dstRect.left = viewWidth / 2 - itemMax / 2;
                dstRect.right = viewWidth / 2 + itemMax / 2;
            }
        }
        invalidate();
    }

    /**
     * Draws data[index] in the slot that starts at distance along the scroll axis and is
     * getItemSize long; direction and offsetDistance go unchanged to applyScale.
     */
    @Override
    public void drawItem(Canvas canvas, List<Bitmap> data, int index, int direction, float offsetDistance, float distance) {
        int itemNum = getItemSize();
        Bitmap bitmap = data.get(index);

        bitmapRect.right = bitmap.getWidth();
        bitmapRect.bottom = bitmap.getHeight();

        if (drawMode == MODE_FILL) {
            if (isHorizontal()) {
                dstRect.left = (int) distance + 0;
                dstRect.right = (int) (distance + itemNum - 0);
            } else {
                dstRect.top = (int) distance + 0;
                dstRect.bottom = (int) (distance + itemNum - 0);
            }
            drawRect.set(dstRect);
            applyScale(drawRect, direction, itemNum, offsetDistance);
            canvas.drawBitmap(bitmap, bitmapRect, drawRect, null);
        } else if (drawMode == MODE_FIXED) {
            if (isHorizontal()) {
                // Centres the fixed box in the slot: an item of 200 and a fixed width of 150 give
                // offset 25, so the box spans distance+25 to distance+175.
                int offsetWidth = (itemNum - this.fixedWidth) / 2;
                fixedRect.left = (int) distance + offsetWidth;
                fixedRect.right = fixedRect.left + fixedWidth;
            } else {
                int offsetHeight = (itemNum - this.fixedHeight) / 2;
                fixedRect.top = (int) distance + offsetHeight;
                fixedRect.bottom = fixedRect.top + fixedHeight;
            }
            drawRect.set(fixedRect);
            applyScale(drawRect, direction, itemNum, offsetDistance);
            canvas.drawBitmap(bitmap, bitmapRect, drawRect, null);
        } else {
            int offset;
            if (isHorizontal()) {
                // Scales the bitmap to the box's cross-axis size and centres the result. For
                // example, box height 120 and a 100x200 bitmap give 60 wide, so in a 200 slot the
                // offset is 70 and the image spans distance+70 to distance+130.
                offset = (int) ((itemNum - (dstRect.height() * 1.0f / bitmap.getHeight()) * bitmap.getWidth()) / 2);
            } else {
                offset = (int) ((itemNum - (dstRect.width() * 1.0f / bitmap.getWidth()) * bitmap.getHeight()) / 2);
            }

            if (isHorizontal()) {
                dstRect.left = (int) (distance + offset);
                dstRect.right = (int) (distance + itemNum - offset);
            } else {
                dstRect.top = (int) (distance + offset);
                dstRect.bottom = (int) (distance + itemNum - offset);
            }
            // Scaling the copy keeps dstRect's cross-axis sides intact for the next item; scaling
            // dstRect itself would shrink them again on each draw.
            drawRect.set(dstRect);
            applyScale(drawRect, direction, itemNum, offsetDistance);

            canvas.drawBitmap(bitmap, bitmapRect, drawRect, null);
        }
    }

    // Shrinks the rect between minScale and maxScale depending on how far the item is from the selected position
    private void applyScale(Rect rect, int direction, int itemSize, float offsetDistance) {
        if (minScale == 1 && maxScale == 1) {
            return;
        }
        float offsetX;
        float offsetY;

        // Equal factors shrink each item uniformly about its centre: 0.8 on a 200-wide rect trims
        // 20 from each side.
        if (minScale == maxScale) {
            offsetX = (rect.width() - minScale * rect.width()) / 2;
            offsetY = (rect.height() - minScale * rect.height()) / 2;

            rect.left = (int) (rect.left + offsetX);
            rect.right = (int) (rect.right - offsetX);
            rect.top = (int) (rect.top + offsetY);
            rect.bottom = (int) (rect.bottom - offsetY);
            return;
        }

        float offsetPercent;
        // For direction -1 or 1, an offsetDistance of the same sign gives plain minScale.
        // Otherwise the factor rises linearly from minScale toward maxScale with |offsetDistance|
        // / itemSize.
        if (direction == 1 || direction == -1) {
            if ((direction == -1 && offsetDistance < 0) || (direction == 1 && offsetDistance > 0)) {
                offsetX = (rect.width() - minScale * rect.width()) / 2;
                offsetY = (rect.height() - minScale * rect.height()) / 2;

                rect.left = (int) (rect.left + offsetX);
                rect.right = (int) (rect.right - offsetX);
                rect.top = (int) (rect.top + offsetY);
                rect.bottom = (int) (rect.bottom - offsetY);
            } else {
                // For example, with min 0.6, max 1, offset 50 and itemSize 200, the percent is
                // 0.25 and the factor 0.7, so a 200-wide rect loses 30 per side.
                offsetPercent = Math.abs(offsetDistance) / itemSize;
                offsetX = rect.width() - (minScale + (maxScale - minScale) * offsetPercent) * rect.width();
                offsetX = offsetX / 2;
                offsetY = rect.height() - (minScale + (maxScale - minScale) * offsetPercent) * rect.height();
                offsetY = offsetY / 2;

                rect.left = (int) (rect.left + offsetX);
                rect.right = (int) (rect.right - offsetX);
                rect.top = (int) (rect.top + offsetY);
                rect.bottom = (int) (rect.bottom - offsetY);
            }
        } else if (direction == 0) {
            // Direction 0 uses the reverse fraction: maxScale at offset 0 and minScale at a full
            // itemSize. With the numbers above, offset 50 gives 0.75 and factor 0.9.
            offsetPercent = (itemSize - Math.abs(offsetDistance)) / itemSize;
            offsetX = rect.width() - (minScale + (maxScale - minScale) * offsetPercent) * rect.width();
            offsetX = offsetX / 2;
            offsetY = rect.height() - (minScale + (maxScale - minScale) * offsetPercent) * rect.height();
            offsetY = offsetY / 2;

            rect.left = (int) (rect.left + offsetX);
            rect.right = (int) (rect.right - offsetX);
            rect.top = (int) (rect.top + offsetY);
            rect.bottom = (int) (rect.bottom - offsetY);
        } else {
            // Any other direction gets plain minScale.
            offsetX = (rect.width() - minScale * rect.width()) / 2;
            offsetY = (rect.height() - minScale * rect.height()) / 2;

            rect.left = (int) (rect.left + offsetX);
            rect.right = (int) (rect.right - offsetX);
            rect.top = (int) (rect.top + offsetY);
            rect.bottom = (int) (rect.bottom - offsetY);
        }
    }

    /**
     * Centres the box on the cross axis only; for example, height 80 in a 120-high horizontal view
     * gives top 20 and bottom 100. The values are stored whatever the current mode.
     */
    public void setFixedSize(int fixedWidth, int fixedHeight) {
        if (isHorizontal()) {
            fixedRect.top = (viewHeight - fixedHeight) / 2;
            fixedRect.bottom = (viewHeight - fixedHeight) / 2 + fixedHeight;
        } else {
            fixedRect.left = (viewWidth - fixedWidth) / 2;
            fixedRect.right = (viewWidth - fixedWidth) / 2 + fixedWidth;
        }
        this.fixedWidth = fixedWidth;
        this.fixedHeight = fixedHeight;
        invalidate();
    }

    /**
     * Applies from the next draw.
     */
    public void setScale(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        invalidate();
    }


}
