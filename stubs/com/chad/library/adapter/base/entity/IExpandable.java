// Placeholder for BaseRecyclerViewAdapterHelper's IExpandable, only so that the beans compile on this
// branch; the BaseRecyclerViewAdapterHelper stand-in replaces this file.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
