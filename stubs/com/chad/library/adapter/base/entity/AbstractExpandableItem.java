// Stand-in for BaseRecyclerViewAdapterHelper (com.github.CymChad, not served): base of an item that
// collects its sub-items (addSubItem) for BaseQuickAdapter.expandAll.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem<T> implements IExpandable<T> {
    private boolean expanded;
    private List<T> subItems;

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public List<T> getSubItems() {
        return subItems;
    }

    public void addSubItem(T subItem) {
        if (subItems == null) {
            subItems = new ArrayList<>();
        }
        subItems.add(subItem);
    }
}
