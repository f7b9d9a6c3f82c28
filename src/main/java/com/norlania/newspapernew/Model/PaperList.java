package com.norlania.newspapernew.Model;

/**
 * One paper of a category, as the viewnews endpoint lists it: its name, the url it opens and the
 * name of its image under uploads/.
 */
public class PaperList {
    private String name, url, image;

    public PaperList(String name, String url, String image) {
        this.name = name;
        this.url = url;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }
}
