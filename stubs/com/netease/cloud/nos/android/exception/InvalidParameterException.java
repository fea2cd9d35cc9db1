// Stand-in for the NetEase NOS upload SDK's InvalidParameterException.
package com.netease.cloud.nos.android.exception;

public class InvalidParameterException extends Exception {
    public InvalidParameterException(String message) { super(message); }
}
