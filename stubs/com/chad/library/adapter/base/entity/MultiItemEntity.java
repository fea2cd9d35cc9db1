// Placeholder for BaseRecyclerViewAdapterHelper's MultiItemEntity, only so that the beans compile on this
// branch; the BaseRecyclerViewAdapterHelper stand-in replaces this file.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
