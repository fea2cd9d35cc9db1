// Stand-in for FlycoTabLayout (com.flyco.tablayout:FlycoTabLayout_Lib, not served): told when a tab is
// tapped: a new one (onTabSelect) or the current one again (onTabReselect).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
