/*
 * Serializable pair of a numeric sku_id and a quantity. The only constructor takes both, so every
 * instance starts with both values supplied.
 */
package com.lanvaria.udiao685216.module.market;

import java.io.Serializable;

public class UploadAddOnBean implements Serializable {
    /**
     * sku_id is a long here, while UploadCommentModule keeps its sku_id as a String.
     */
    public UploadAddOnBean(long sku_id, int num) {
        this.sku_id = sku_id;
        this.num = num;
    }

    public long sku_id;
    public int num;

    public int getNum() {
        return num;
    }

    public long getSku_id() {
        return sku_id;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSku_id(long sku_id) {
        this.sku_id = sku_id;
    }
}
