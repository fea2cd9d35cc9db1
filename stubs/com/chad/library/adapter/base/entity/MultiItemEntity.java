// Stand-in for BaseRecyclerViewAdapterHelper (com.github.CymChad, not served): an item that names its
// view type for BaseMultiItemQuickAdapter.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
