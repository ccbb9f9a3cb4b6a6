package com.meldevo.zkchannel.Model;

/**
 * One card of the group grid; change_web "0" marks a movie, any other value a web page at web_link.
 */
public class gm_model {

    private String id;
    private String description;
    private String imageUrl;
    private String web_link;
    private String change_web;

    public gm_model(String id, String description, String imageUrl, String web_link, String change_web) {
        this.id = id;
        this.description = description;
        this.imageUrl = imageUrl;
        this.web_link = web_link;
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

    public String getWeb_link() {
        return web_link;
    }

    public String getChange_web() {
        return change_web;
    }
}
