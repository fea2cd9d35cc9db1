/*
 * Pure functions the market screens use to show a discounted price and to decide whether a cart
 * row can be selected.
 */
package com.lanvaria.udiao685216.utils;

import com.lanvaria.udiao685216.module.market.MarketMyCart;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Price and availability rules shared by the market screens.
 */
public class MarketUtils {

    /**
     * price minus discount, both decimal strings, kept to two decimals: "10.00" - "4" gives "6.00".
     * An empty or unreadable discount leaves the price as it is.
     */
    public static String subtractPrice(String price, String discount) {
        try {
            BigDecimal result = new BigDecimal(price).subtract(new BigDecimal(discount));
            // HALF_UP turns "10.005" - "0" into "10.01"; a discount larger than the price gives a
            // negative result, so "3" - "5" becomes "-2.00".
            return result.setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException | NullPointerException e) {
            // The price comes back exactly as given, not rounded: "10" with an unreadable discount
            // stays "10", and a null price returns null.
            return price;
        }
    }

    /** A cart row can be bought only while it is in stock and on sale (state not 0). */
    public static boolean isAvailable(MarketMyCart.Data item) {
        return item.getStock() != 0 && item.getState() != 0;
    }
}
