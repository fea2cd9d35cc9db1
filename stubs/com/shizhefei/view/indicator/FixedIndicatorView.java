// Stand-in for ViewPagerIndicator (com.shizhefei:ViewPagerIndicator, not served): the tabs side by side
// across the view's width (split method 0: equal widths, 1: shared by content width, 2: content
// width), the scroll bar drawn under the selected tab.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public class FixedIndicatorView extends LinearLayout implements Indicator {
    public static final int SPLITMETHOD_EQUALS = 0;
    public static final int SPLITMETHOD_WEIGHT = 1;
    public static final int SPLITMETHOD_WRAP = 2;

    private IndicatorAdapter adapter;
    private int current = -1;
    private int splitMethod = SPLITMETHOD_EQUALS;
    private OnItemSelectedListener selectedListener;
    private OnIndicatorItemClickListener clickListener;
    private OnTransitionListener transitionListener;
    private ScrollBar scrollBar;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildTabs();
        }
    };

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        buildTabs();
    }

    public void setSplitMethod(int splitMethod) {
        this.splitMethod = splitMethod;
        buildTabs();
    }

    private void buildTabs() {
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tab = adapter.getView(i, null, this);
            LayoutParams params = splitMethod == SPLITMETHOD_WRAP
                    ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
                    : new LayoutParams(splitMethod == SPLITMETHOD_EQUALS ? 0 : LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT, 1);
            final int position = i;
            tab.setOnClickListener(v -> onTabClick(v, position));
            addView(tab, params);
        }
        current = count == 0 ? -1 : Math.max(0, Math.min(current, count - 1));
        updateTabs();
    }

    private void onTabClick(View tab, int position) {
        if (clickListener != null && clickListener.onItemClick(tab, position)) {
            return;
        }
        int previous = current;
        setCurrentItem(position, true);
        if (selectedListener != null) {
            selectedListener.onItemSelected(tab, position, previous);
        }
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        if (item < 0 || item >= getChildCount()) {
            return;
        }
        current = item;
        updateTabs();
    }

    @Override
    public int getCurrentItem() {
        return current;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == current);
            if (transitionListener != null) {
                // Only 0 or 1 here; the library also passes fractions while pages scroll, so a
                // tab's style cannot blend between states in this stub.
                transitionListener.onTransition(tab, i, i == current ? 1f : 0f);
            }
        }
        invalidate();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        selectedListener = listener;
    }

    @Override
    public void setOnIndicatorItemClickListener(OnIndicatorItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        transitionListener = listener;
        updateTabs();
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrollBar != null && current >= 0 && current < getChildCount()) {
            View tab = getChildAt(current);
            scrollBar.draw(canvas, tab.getLeft(), tab.getRight(), getHeight());
        }
    }
}
