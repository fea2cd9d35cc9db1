// Stand-in for the mirinor ad SDK's NativeView bean: a shown feed ad and its view.
package com.mirinor.mob.bean;

import android.view.View;

public class NativeView {
    public Object ad;
    public View view;
}
