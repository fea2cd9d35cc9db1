/*
 * Wraps MarketCouponInfo for a sectioned list adapter: one constructor makes a header row from a
 * title, the other an item row carrying a coupon.
 */
package com.lanvaria.udiao685216.module.market;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MarketSectionInfo extends SectionEntity<MarketCouponInfo> {
    public MarketSectionInfo(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MarketSectionInfo(MarketCouponInfo t) {
        super(t);
    }
}
