/*
 * Makes a round image draggable inside its parent and slides it to the left or right edge when
 * released. onTouchEvent works on raw screen coordinates. ACTION_DOWN clears the drag flag and
 * records the finger. Each ACTION_MOVE inside the allowed area shifts the view by the finger's
 * travel since the last accepted move and clamps it. ACTION_UP animates X to the left margin or
 * the right limit. The fields carry this state from one event to the next, so DOWN must come
 * before the MOVE events it starts.
 */
package com.lanvaria.udiao685216.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.elreria.baselib.DensityUtil;
import com.elreria.baselib.widget.RoundImageView;

public class AttachButton extends RoundImageView {

    public final String tag = "AttachButton";

    /**
     * Raw finger position of the last accepted event. Moves outside the allowed area don't update
     * it, so the next accepted move applies the whole distance since then.
     */
    public float lastTouchX;
    public float lastTouchY;
    /**
     * Right limit in pixels: the parent's width less the 11 dp margin value. It is set only in
     * ACTION_MOVE, so it is 0 until the first move, which makes ACTION_UP skip the snap.
     */
    public int maxX;
    /**
     * Becomes true once a single move step reaches 2 px and stays true until the next ACTION_DOWN,
     * so the ACTION_UP that ends a drag is consumed too.
     */
    public boolean dragging = false;

    public AttachButton(Context context) {
        super(context);
    }

    public AttachButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float currentX = ev.getRawX();
        float currentY = ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                dragging = false;
                lastTouchX = currentX;
                lastTouchY = currentY;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                ViewGroup viewGroup = (ViewGroup) getParent();
                if (viewGroup != null) {
                    int[] parentLocation = new int[2];
                    viewGroup.getLocationInWindow(parentLocation);
                    int parentHeight = viewGroup.getMeasuredHeight()- DensityUtil.dpToPx(getContext(),52);
                    maxX = viewGroup.getMeasuredWidth() - DensityUtil.dpToPx(getContext(), 11);
                    int baseY = parentLocation[1];
                    // A move is dropped, without updating the last position, if the finger is left
                    // of the margin, right of maxX, above the parent's top in the window, or below
                    // the parent's height less 52 dp.
                    if (currentX < DensityUtil.dpToPx(getContext(), 11) ||
                            currentX > maxX
                            || currentY < baseY
                            || currentY > (baseY + parentHeight)) {
                        break;
                    }
                    float offsetX = currentX - lastTouchX;
                    float offsetY = currentY - lastTouchY;
                    // The threshold is checked per step, not from the down point. A step of (1, 1)
                    // px has length 1.41 and is not a drag, while (3, 4) has length 5 and is.
                    if (!dragging) {
                        double offsetLength = Math.sqrt(offsetX * offsetX + offsetY * offsetY);
                        if (offsetLength < 2) {
                            dragging = false;
                        } else {
                            dragging = true;
                        }
                    }
                    float baseX = getX();
                    float viewY = getY();
                    float newX = baseX + offsetX;
                    float newY = viewY + offsetY;
                    float X1 = maxX - getWidth();
                    float Y1 = parentHeight - getHeight();

                    // Keeps the view between the left margin and maxX less its width, and between
                    // 0 and the reduced parent height less its height.
                    if (newX < DensityUtil.dpToPx(getContext(), 11)) {
                        newX = DensityUtil.dpToPx(getContext(), 11);
                    } else if (newX > X1) {
                        newX = X1;
                    }
                    if (newY < 0.0f) {
                        newY = 0.0f;
                    } else if (newY > Y1) {
                        newY = Y1;
                    }

                    setX(newX);
                    setY(newY);

                    lastTouchX = currentX;
                    lastTouchY = currentY;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Integer division before the float conversion, so a maxX of 1069 gives a centre
                // of 534. The finger's last raw X on either side of it picks the edge.
                float center_x = maxX / 2;
                if (center_x != 0) {
                    if (lastTouchX <= center_x) {
                        animate().setDuration(300)
                                .x(DensityUtil.dpToPx(getContext(), 11))
                                .start();
                    } else {
                        animate().setDuration(300)
                                .x(maxX - getWidth())
                                .start();
                    }
                }
                break;
            }
        }
        // While dragging, events are consumed so the superclass's handling, such as View's click
        // detection on ACTION_UP, never sees them. Otherwise they go to the superclass.
        return dragging ? dragging : super.onTouchEvent(ev);
    }
}
