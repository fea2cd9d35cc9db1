/*
 * A Realm model for a saved draft: one row per primary key, holding a title, content, a pictures
 * string and a type number, all read and written through plain accessors.
 */
package com.lanvaria.udiao685216.module;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored draft of a question (type 1, with its pictures joined by commas) or a skill article
 * (type 2). The id is the type, so each kind keeps one draft.
 */
public class SkillDraft extends RealmObject {

    /**
     * Realm keeps only one stored row per id value.
     */
    @PrimaryKey
    public String id;
    public String title;
    public String content;
    public String pic;
    public String hasShow;
    /**
     * type is an int, so a draft saved without one reads back as 0.
     */
    public int type;

    /**
     * Realm needs a public no-argument constructor to build instances when it reads rows.
     */
    public SkillDraft() {
    }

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getHasShow() {
        return hasShow;
    }

    public void setHasShow(String hasShow) {
        this.hasShow = hasShow;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
