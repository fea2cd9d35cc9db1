/*
 * Carries a response that holds only the cart item count as an int, beyond BaseMarketModule.
 */
package com.lanvaria.udiao685216.module.market;

public class MarketCartNum extends BaseMarketModule {
    public int getCart_num() {
        return cart_num;
    }

    public void setCart_num(int cart_num) {
        this.cart_num = cart_num;
    }

    public int cart_num;

}
