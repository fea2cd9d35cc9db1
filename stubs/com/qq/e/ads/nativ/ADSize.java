// Stand-in for Tencent GDT's ADSize: requested ad size in dp (-2 = auto height).
package com.qq.e.ads.nativ;

public class ADSize {
    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
