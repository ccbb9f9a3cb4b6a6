package com.meldevo.zkchannel.Model;

/**
 * One slide: the address its tap opens, its text and its image.
 */
public class SliderItem {

    private String adurl;
    private String description;
    private String imageUrl;

    public SliderItem(String adurl, String description, String imageUrl) {
        this.adurl = adurl;
        this.description = description;
        this.imageUrl = imageUrl;
    }

    public String getAdurl() {
        return adurl;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
