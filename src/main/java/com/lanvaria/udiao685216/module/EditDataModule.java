/*
 * Holds an item loaded for editing: a code, a message and a DataBean with its id, title, explain
 * text, details and a list of photo strings. The accessors are plain getters and setters with no
 * checks.
 */
package com.lanvaria.udiao685216.module;

import java.util.ArrayList;

/**
 * A question, skill or answer loaded for editing.
 */
public class EditDataModule extends BaseModel {

    public int code;
    public String message;
    public DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The text fields are null when missing, and photo is null rather than empty when none were
     * filled in.
     */
    public static class DataBean extends BaseModel {
        public String id;
        public String title;
        public String explain;
        public String details;
        public ArrayList<String> photo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public ArrayList<String> getPhoto() {
            return photo;
        }

        /**
         * Stores the given list itself, not a copy.
         */
        public void setPhoto(ArrayList<String> photo) {
            this.photo = photo;
        }
    }
}
