/*
 * Response model with a code and message and two boolean flags, msgred and fishred. Both flags
 * default to false, so an unset flag reads as off.
 */
package com.lanvaria.udiao685216.module.message;

public class UnreadNewModule {

    /**
     * code : 1000
     * message : 查看用户msg
     * msgred : true
     * fishred : false
     */

    public int code;
    public String message;
    public boolean msgred;
    public boolean fishred;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isMsgred() {
        return msgred;
    }

    public void setMsgred(boolean msgred) {
        this.msgred = msgred;
    }

    public boolean isFishred() {
        return fishred;
    }

    public void setFishred(boolean fishred) {
        this.fishred = fishred;
    }

    @Override
    public String toString() {
        // Prints code and the two flags unquoted and message quoted, so a null message shows as
        // message='null'.
        return "UnreadNewModule{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", msgred=" + msgred +
                ", fishred=" + fishred +
                '}';
    }
}
