/*
 * Immutable width-and-height pair whose equality, hash and "WxH" text form depend only on the two
 * ints.
 */
package com.netease.vcloud.video.effect.vcloud.core;

public final class Size {

    public final int mWidth;
    public final int mHeight;

    public Size(int mWidth, int mHeight) {
        this.mWidth = mWidth;
        this.mHeight = mHeight;
    }

    /**
     * Two sizes are equal only when both width and height match; a null or non-Size argument gives
     * false.
     */
    @Override
    public boolean equals(Object other){
        if (other == null) {
            return false;
        }
        if (this == other) {
            return true;
        }
        if (other instanceof Size) {
            Size s = (Size) other;
            return mWidth == s.mWidth && mHeight == s.mHeight;
        }
        return false;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getWidth() {
        return mWidth;
    }

    @Override
    public int hashCode(){
        // height XOR width with its 16-bit halves swapped
        return mHeight ^ (mWidth >>> 16 | mWidth << 16);
    }

    @Override
    public String toString() {
        // For example, width 640 and height 480 print as 640x480.
        return mWidth + "x" + mHeight;
    }



    /**
     * Puts the bad text in double quotes in the message and throws the exception, so a call never
     * returns normally.
     */
    public static NumberFormatException invalidSize(String s){
        throw new NumberFormatException("Invalid Size: \"" + s + "\"");
    }
}
