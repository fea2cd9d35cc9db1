// Stand-in for FlycoTabLayout (com.flyco.tablayout:FlycoTabLayout_Lib, not served): a scrollable row of
// tabs titled by a ViewPager's page titles, following the pager, with a line under the current tab.
// A tapped tab turns the pager. XML: attrs_flyco_tablayout.xml.
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lanvaria.udiao685216.R;

public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout tabs;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private int selectColor = Color.BLACK;
    private int unselectColor = Color.GRAY;
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private int current;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        // The indicator is fixed at 2dp tall and spans the whole tab, and only the three colours
        // below are read. The library also reads tl_indicator_height, tl_tab_padding and similar
        // attributes.
        indicatorHeight = Math.round(2 * getResources().getDisplayMetrics().density);
        int indicatorColor = Color.BLACK;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
            selectColor = a.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, selectColor);
            unselectColor = a.getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, unselectColor);
            indicatorColor = a.getColor(R.styleable.SlidingTabLayout_tl_indicator_color, indicatorColor);
            a.recycle();
        }
        indicatorPaint.setColor(indicatorColor);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        // A pager without an adapter just gives no tabs here, while the library's setViewPager
        // throws IllegalStateException for a null pager or adapter.
        viewPager = pager;
        // Only onPageSelected is heard, so the indicator jumps once the page settles and the strip
        // never scrolls the current tab into view. The library follows onPageScrolled, sliding the
        // indicator and scrolling the strip as the pager moves.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                updateTabs();
            }
        });
        current = pager.getCurrentItem();
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's page titles. */
    public void notifyDataSetChanged() {
        tabs.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(v -> onTabClick(position));
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        updateTabs();
    }

    private void onTabClick(int position) {
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
            if (listener != null) {
                listener.onTabSelect(position);
            }
        } else if (listener != null) {
            listener.onTabReselect(position);
        }
    }

    public void setCurrentTab(int position) {
        current = position;
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setSelected(i == current);
            tab.setTextColor(i == current ? selectColor : unselectColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (current >= 0 && current < tabs.getChildCount()) {
            View tab = tabs.getChildAt(current);
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
