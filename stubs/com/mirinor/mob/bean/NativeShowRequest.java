// Stand-in for the mirinor ad SDK's NativeShowRequest: options for showing a native ad (none used here).
package com.mirinor.mob.bean;

public class NativeShowRequest {
}
