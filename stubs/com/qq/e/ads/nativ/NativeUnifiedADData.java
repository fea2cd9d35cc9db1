// Stand-in for Tencent GDT's NativeUnifiedADData: a self-rendered ad's data (never produced here).
package com.qq.e.ads.nativ;

public interface NativeUnifiedADData {
    void destroy();
}
