/*
 * Realm-persisted draft record keyed by a string id, holding title, content, a picture, a
 * shown-flag string and an integer type.
 */
package com.lanvaria.udiao685216.module;

import io.realm.RealmObject;

import io.realm.annotations.PrimaryKey;

public class AnswerDraft extends RealmObject {

    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public AnswerDraft() {

    }

    /**
     * Primary key: copyToRealmOrUpdate replaces a draft with the same id, while copyToRealm with a
     * duplicate id throws.
     */
    @PrimaryKey
    public String id;

    /**
     * pic has no accessor, and hasShow has only a setter, so both are read through the public
     * fields.
     */
    public String pic;

    public String hasShow;

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public void setHasShow(String hasShow) {
        this.hasShow = hasShow;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String title;

    public String content;

    public int type;
}
