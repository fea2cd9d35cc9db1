/*
 * Response model with a code and message, plus the counters goFish, lookPerson, unread and remain
 * and a separate msg string. Each int defaults to 0 when not set, so a missing counter reads as
 * zero.
 */
package com.lanvaria.udiao685216.module.message;

public class UnreadModule {

    public int code;
    /**
     * message and msg are separate fields; setMsg never touches message, and setMessage never
     * touches msg.
     */
    public String message;

    /**
     * goFish : 34
     * lookPerson : 3
     * unread : 0
     * msg : 开启定时器
     * remain : 94
     */

    public int goFish;
    public int lookPerson;
    public int unread;
    public String msg;
    /**
     * An int defaulting to 0, so an unset remain reads the same as nothing remaining.
     */
    public int remain;

    public int getCode() {
        return code;
    }

    public int getGoFish() {
        return goFish;
    }

    public int getLookPerson() {
        return lookPerson;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public int getRemain() {
        return remain;
    }

    public int getUnread() {
        return unread;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setGoFish(int goFish) {
        this.goFish = goFish;
    }

    public void setLookPerson(int lookPerson) {
        this.lookPerson = lookPerson;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}
