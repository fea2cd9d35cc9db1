// Stand-in for PagerBottomTabStrip (me.majiajie:pager-bottom-tab-strip, not served): selects one of
// the bottom tabs (on a tap, by setSelect, or by turning the linked ViewPager), keeps the pager on the
// selected page and tells the listeners.
package me.majiajie.pagerbottomtabstrip;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

public class NavigationController {
    private final List<BaseTabItem> items;
    private final List<OnTabItemSelectedListener> listeners = new ArrayList<>();
    private ViewPager viewPager;
    private int selected = -1;

    NavigationController(List<BaseTabItem> items) {
        this.items = items;
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            items.get(i).setOnClickListener(v -> select(index));
        }
        if (!items.isEmpty()) {
            selected = 0;
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setChecked(i == 0);
            }
        }
    }

    public void setSelect(int index) {
        select(index);
    }

    public int getSelected() {
        return selected;
    }

    private void select(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        if (index == selected) {
            items.get(index).onRepeat();
            for (OnTabItemSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onRepeat(index);
            }
            return;
        }
        int old = selected;
        selected = index;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(i == index);
        }
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index, false);
        }
        for (OnTabItemSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onSelected(index, old);
        }
    }

    public void setHasMessage(int index, boolean hasMessage) {
        items.get(index).setHasMessage(hasMessage);
    }

    public void addTabItemSelectedListener(OnTabItemSelectedListener listener) {
        listeners.add(listener);
    }

    /** Turning the pager selects its page's tab; selecting a tab turns the pager. */
    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != selected) {
                    select(position);
                }
            }
        });
        if (selected >= 0 && pager.getCurrentItem() != selected) {
            pager.setCurrentItem(selected, false);
        }
    }
}
