package com.project.netflix.netflix123.Bean;

/**
 * One similar movie or show on a detail screen: its id as text, title and thumbnail URL.
 */
public class SimilarMovieModel {
    String id;
    String title;
    String thumb_img;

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

    public String getThumb_img() {
        return thumb_img;
    }

    public void setThumb_img(String thumb_img) {
        this.thumb_img = thumb_img;
    }
}
