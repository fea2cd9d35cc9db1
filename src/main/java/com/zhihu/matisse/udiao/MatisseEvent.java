/*
 * Event message that carries an integer code, normally one of the TYPE constants, and an untyped
 * payload. Either value can be set in the constructor or later.
 */
package com.zhihu.matisse.udiao;

public class MatisseEvent {

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;


    public int code;
    /**
     * Payload of any type. Receivers cast it according to code.
     */
    public Object data;

    /**
     * Leaves code at 0, which matches no TYPE constant, and data null.
     */
    public MatisseEvent() {
    }

    public MatisseEvent(int code) {
        this.code = code;
    }

    public MatisseEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
