// Stand-in for the mirinor ad SDK's Ad bean: holds one loaded network ad object.
package com.mirinor.mob.bean;

public class Ad {
    public Object ad;
}
