// Stand-in for Tencent GDT's AdData: what a loaded ad shows (never produced here).
package com.qq.e.comm.pi;

public interface AdData {
    int getAdPatternType();
}
