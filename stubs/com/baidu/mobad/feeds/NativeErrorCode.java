// Stand-in for Baidu Mobads' NativeErrorCode: why a feed load failed.
package com.baidu.mobad.feeds;

public enum NativeErrorCode {
    /**
     * The real enum has more failure codes.
     */
    LOAD_AD_FAILED
}
