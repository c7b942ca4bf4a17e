package com.evvadex.newspaper.bean;

/**
 * One entry of the food-safety grid.
 */
public class FoodSafeGridBean {
    public String title;

    public void setTitle(String title) {
        this.title = title;
    }
}
