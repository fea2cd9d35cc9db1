/*
 * Holds market-wide defaults under data: a free-shipping figure, a postage figure and refund
 * notice text. Each is preset in Data, so a reply that omits them still yields usable values.
 */
package com.lanvaria.udiao685216.module;

import com.lanvaria.udiao685216.module.market.BaseMarketModule;

/**
 * 市场默认配置
 */
public class MarketDefaultConfig extends BaseMarketModule {

    /**
     * data : {"free_shipping_explain":"28.00","postage":"6.00","refund_tips":"尊敬的钓友：若你发起退款、退货退款操作，在退款时，若你使用了优惠券，平台会查看你剩余商品的金额是否达到优惠券使用条件；若达到条件，则退还申请商品金额，若未达到，平台则会扣除优惠券抵用金额后并返还优惠券至你的原账户；未满28元订单所产生的运费在退款时不予退还；"}
     */

    public Data data;

    /**
     * On the first call with no Data set, getData creates one and keeps it, so it never returns
     * null. That new Data carries the presets 28.0 and 6.0 and the default notice.
     */
    public Data getData() {
        if (data == null) {
            data = new Data();
        }
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * free_shipping_explain : 28.00
         * postage : 6.00
         * refund_tips : 尊敬的钓友：若你发起退款、退货退款操作，在退款时，若你使用了优惠券，平台会查看你剩余商品的金额是否达到优惠券使用条件；若达到条件，则退还申请商品金额，若未达到，平台则会扣除优惠券抵用金额后并返还优惠券至你的原账户；未满28元订单所产生的运费在退款时不予退还；
         */

        public double free_shipping_explain = 28.0;
        public double postage = 6.0;
        /**
         * The default refund_tips text names the same 28 threshold as free_shipping_explain's
         * default, so changing one default without the other leaves them disagreeing.
         */
        public String refund_tips = "尊敬的钓友：若你发起退款、退货退款操作，在退款时，若你使用了优惠券，平台会查看你剩余商品的金额是否达到优惠券使用条件；若达到条件，则退还申请商品金额，若未达到，平台则会扣除优惠券抵用金额后并返还优惠券至你的原账户；未满28元订单所产生的运费在退款时不予退还；";

        public double getFree_shipping_explain() {
            return free_shipping_explain;
        }

        public double getPostage() {
            return postage;
        }

        public String getRefund_tips() {
            return refund_tips;
        }

        public void setFree_shipping_explain(double free_shipping_explain) {
            this.free_shipping_explain = free_shipping_explain;
        }

        public void setPostage(double postage) {
            this.postage = postage;
        }

        public void setRefund_tips(String refund_tips) {
            this.refund_tips = refund_tips;
        }
    }
}
