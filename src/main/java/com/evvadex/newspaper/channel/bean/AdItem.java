/*
 * Read-only holder for one channel ad, using boxed Integer and Long so a missing key stays null
 * rather than 0.
 */
package com.evvadex.newspaper.channel.bean;

/**
 * An ad of a channel page (NewsBean's ads/adsOne): {id,column,title,cover,author,add_time,stick,link}.
 */
public class AdItem {
    /**
     * Unboxing a null id, column or stick into int, or add_time into long, throws
     * NullPointerException, so check before arithmetic.
     */
    private Integer id;
    private Integer column;
    private String title;
    private String cover;
    private String author;
    private Long add_time;
    private Integer stick;
    private String link;

    public Integer getId() {
        return id;
    }

    public Integer getColumn() {
        return column;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getAuthor() {
        return author;
    }

    public Long getAdd_time() {
        return add_time;
    }

    public Integer getStick() {
        return stick;
    }

    public String getLink() {
        return link;
    }
}
