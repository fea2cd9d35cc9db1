// Stand-in for ViewPagerIndicator (com.shizhefei:ViewPagerIndicator, not served): a strip of tabs built
// from an IndicatorAdapter, one of them selected. A tapped tab is first offered to the item click
// listener (returning true stops it), then selected and reported to the
// OnItemSelectedListener; setCurrentItem selects without reporting.
package com.shizhefei.view.indicator;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    void setCurrentItem(int item);

    void setCurrentItem(int item, boolean anim);

    int getCurrentItem();

    void setOnItemSelectListener(OnItemSelectedListener listener);

    void setOnIndicatorItemClickListener(OnIndicatorItemClickListener listener);

    void setOnTransitionListener(OnTransitionListener listener);

    void setScrollBar(ScrollBar scrollBar);

    void setVisibility(int visibility);

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    /** Item click listener; onItemClick returns true to keep the tab from being selected. */
    interface OnIndicatorItemClickListener {
        boolean onItemClick(View clickItemView, int position);
    }

    /** Restyles a tab as it becomes selected (selectPercent 1) or not (0). */
    interface OnTransitionListener {
        void onTransition(View view, int position, float selectPercent);
    }

    /** The tabs of an indicator. */
    abstract class IndicatorAdapter {
        private final DataSetObservable observable = new DataSetObservable();

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        public void notifyDataSetChanged() {
            observable.notifyChanged();
        }

        public void registerDataSetObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        public void unregisterDataSetObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }
    }
}
