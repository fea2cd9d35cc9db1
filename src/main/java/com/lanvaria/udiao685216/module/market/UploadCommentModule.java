/*
 * Serializable holder for one comment to upload: sku_id, text content, photo and star rating. All
 * four are Strings, so the rating is text and must be parsed before any numeric use.
 */
package com.lanvaria.udiao685216.module.market;

import java.io.Serializable;

public class UploadCommentModule implements Serializable {

    public String sku_id;
    public String content;
    public String photo;
    public String star;

    public String getContent() {
        return content;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSku_id() {
        return sku_id;
    }

    public String getStar() {
        return star;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public void setStar(String star) {
        this.star = star;
    }

    @Override
    public String toString() {
        // Prints every field inside single quotes. Java string concatenation turns a null field
        // into the text null, so an unset photo shows as photo='null', not as an empty value.
        return "UploadCommentModule{" +
                "sku_id='" + sku_id + '\'' +
                ", content='" + content + '\'' +
                ", photo='" + photo + '\'' +
                ", star='" + star + '\'' +
                '}';
    }
}
