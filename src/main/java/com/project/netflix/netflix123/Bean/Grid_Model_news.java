/*
 * Holds one news story as the news paginator parses it: a numeric id, and the title, description,
 * image and creation time as the strings the JSON gives. Every field stays null, or 0 for the id,
 * until its setter runs.
 */
package com.project.netflix.netflix123.Bean;

/**
 * One news item of the news list.
 */
public class Grid_Model_news {
    int id;
    String title;
    String desc;
    String image;
    /**
     * Kept as the raw created_at text; no date parsing happens here.
     */
    String created_at;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
