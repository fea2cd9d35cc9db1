/*
 * Serializable balance response: code and message, a long balance and two flags, olduser and
 * complete. balance and olduser have getters but no setters, so they change only through their
 * public fields.
 */
package com.lanvaria.udiao685216.module;

public class BalanceModule extends BaseModel {

    public int code;
    public String message;
    public boolean olduser;
    public long balance;
    public boolean complete;

    public int getCode() {
        return code;
    }

    public long getBalance() {
        return balance;
    }

    public String getMessage() {
        return message;
    }

    public boolean isComplete() {
        return complete;
    }

    public boolean isOlduser() {
        return olduser;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
