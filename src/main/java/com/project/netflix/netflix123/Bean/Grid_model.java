package com.project.netflix.netflix123.Bean;

/**
 * One poster of a grid or row: the id (a movie or show id, or a trailer's YouTube key), its name
 * and its image path.
 */
public class Grid_model {
    String id;
    String name;
    String image_url;

    public String getId() {
        return id;
    }

    public void setId(int id) {
        this.id = String.valueOf(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
