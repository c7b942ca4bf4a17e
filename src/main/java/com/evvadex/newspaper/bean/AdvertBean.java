/*
 * Read-only holder for the start-up ad reply; there are no setters, so the fields are filled only
 * by whatever builds the object from the reply.
 */
package com.evvadex.newspaper.bean;

import java.util.List;

/**
 * Start-up ad reply: {code, data:[{title, cover, link}]}.
 */
public class AdvertBean {
    /**
     * An int, so a reply without code reads as 0.
     */
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String cover;
        private String link;

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getLink() {
            return link;
        }
    }
}
