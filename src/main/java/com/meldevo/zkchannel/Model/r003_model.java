package com.meldevo.zkchannel.Model;

/**
 * One card of row 3; change_web "0" marks a movie, any other value a web page.
 */
public class r003_model {

    private String id;
    private String description;
    private String imageUrl;
    private String change_web;

    public r003_model(String id, String description, String imageUrl, String change_web) {
        this.id = id;
        this.description = description;
        this.imageUrl = imageUrl;
        this.change_web = change_web;
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getChange_web() {
        return change_web;
    }
}
