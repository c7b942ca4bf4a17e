package com.evvadex.newspaper.bean;

/**
 * An earlier issue in the food-safety reading grid.
 */
public class OldNewsBean {
    public String title;
    public String id;

    public OldNewsBean(String title, String id) {
        this.title = title;
        this.id = id;
    }
}
