// Placeholder for BaseRecyclerViewAdapterHelper's SectionEntity, only so that the beans compile on this
// branch; the BaseRecyclerViewAdapterHelper stand-in replaces this file.
package com.chad.library.adapter.base.entity;

import java.io.Serializable;

public abstract class SectionEntity<T> implements Serializable {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.t = t;
    }
}
