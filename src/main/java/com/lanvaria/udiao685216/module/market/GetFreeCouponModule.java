/*
 * Carries a coupon-claim response that adds only a validity end time, kept as text, to
 * BaseMarketModule.
 */
package com.lanvaria.udiao685216.module.market;

public class GetFreeCouponModule extends BaseMarketModule {
    public String endtime;//有效期

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
}
