/*
 * Holds a decoded delivery reply for one order: a name, an express_on value and an address,
 * wrapped in Data.
 */
package com.lanvaria.udiao685216.module.market;

/**
 * An order's delivery.
 */
public class MarketOrderLogisticsModule extends BaseMarketModule {

    /**
     * Hides the envelope's Object data. getData() overrides the base getter, so both the base and
     * subclass views return this field, while setData(Object) on the base type writes a different
     * one.
     */
    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        public String name;
        public String express_on;
        public String address;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getExpress_on() {
            return express_on;
        }

        public void setExpress_on(String express_on) {
            this.express_on = express_on;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
