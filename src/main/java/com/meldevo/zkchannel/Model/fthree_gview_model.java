package com.meldevo.zkchannel.Model;

/**
 * One g_card item; change_web "0" marks a YouTube video whose id is imageUrl, any other value a web page at group.
 */
public class fthree_gview_model {

    private String description;
    private String imageUrl;
    private String group;
    private String change_web;

    public fthree_gview_model(String description, String imageUrl, String group, String change_web) {
        this.description = description;
        this.imageUrl = imageUrl;
        this.group = group;
        this.change_web = change_web;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getGroup() {
        return group;
    }

    public String getChange_web() {
        return change_web;
    }
}
