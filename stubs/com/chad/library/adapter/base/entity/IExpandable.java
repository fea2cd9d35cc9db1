// Stand-in for BaseRecyclerViewAdapterHelper (com.github.CymChad, not served): an item with sub-items
// that BaseQuickAdapter.expandAll shows beneath it.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * No getLevel here, unlike the library's IExpandable.
 */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
