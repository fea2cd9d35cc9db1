// Stand-in for Alibaba Baichuan's AlibcAddCartPage: add a Taobao item to the cart.
package com.alibaba.baichuan.android.trade.page;

public class AlibcAddCartPage extends AlibcBasePage {
    public final String itemId;

    public AlibcAddCartPage(String itemId) { this.itemId = itemId; }
}
