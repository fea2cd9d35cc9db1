/*
 * Holds a mutable static app key that other code reads.
 */
package com.zhihu.matisse.udiao;

/**
 * Description:Appkey常量
 */
public class Appkey {
    public static String appKey = "YOUR_APP_KEY";
}
