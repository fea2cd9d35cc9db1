// Stand-in for Alibaba Baichuan's AlibcTradeResult: outcome of a Taobao trade (never produced here).
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
