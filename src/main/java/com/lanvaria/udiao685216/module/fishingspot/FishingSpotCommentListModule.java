/*
 * Holds a decoded reply listing comments on a fishing ground: status code, message, a total
 * comment count and the comments themselves. It has plain fields and accessors only.
 */
package com.lanvaria.udiao685216.module.fishingspot;

import com.lanvaria.udiao685216.module.BaseModel;
import java.util.ArrayList;

/**
 * A page of comments on a fishing ground.
 */
public class FishingSpotCommentListModule extends BaseModel {

    public int code;
    public String message;
    /**
     * Text as received and never derived from data here, so it need not equal data.size(); parse
     * it before using it as a number.
     */
    public String comment_count;
    public ArrayList<FishingSpotCommentData> data;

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

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public ArrayList<FishingSpotCommentData> getData() {
        return data;
    }

    public void setData(ArrayList<FishingSpotCommentData> data) {
        this.data = data;
    }
}
