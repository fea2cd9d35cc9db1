// Stand-in for PagerBottomTabStrip (me.majiajie:pager-bottom-tab-strip, not served): told when a bottom
// tab becomes selected (index, old index) or a selected tab is selected again.
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectedListener {
    void onSelected(int index, int old);

    void onRepeat(int index);
}
