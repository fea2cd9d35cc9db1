// Stand-in for Alibaba Baichuan's AlibcFailModeType: what to do when Taobao cannot open.
package com.alibaba.baichuan.trade.biz.applink.adapter;

public enum AlibcFailModeType {
    AlibcNativeFailModeNONE, AlibcNativeFailModeJumpH5, AlibcNativeFailModeJumpDOWNLOAD
}
