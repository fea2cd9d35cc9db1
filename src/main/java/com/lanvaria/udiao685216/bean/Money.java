/*
 * Groups an integer code with a list of MoneyContent entries.
 */
package com.lanvaria.udiao685216.bean;

import java.util.List;

public class Money {
    public int code;
    public List<MoneyContent> myrmbmoney;
}
