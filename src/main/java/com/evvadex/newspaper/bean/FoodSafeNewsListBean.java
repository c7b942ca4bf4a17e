/*
 * Read-only holder for the food-safety news reply: an int code and a flat data list of rows with
 * text fields, with no listData wrapper between them.
 */
package com.evvadex.newspaper.bean;

import java.util.List;

/**
 * Food-safety news reply: {code, data:[…]}.
 */
public class FoodSafeNewsListBean {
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
        /**
         * All row fields are Strings, so support, comment and add_time need parsing before any
         * numeric use; add_time in seconds must be multiplied by 1000 for millisecond time APIs
         * such as java.util.Date.
         */
        private String id;
        private String title;
        private String cover;
        private String author;
        /** Seconds since the epoch. */
        private String add_time;
        /** "0" = news, otherwise an ad. */
        private String ad;
        private String link;
        private String support;
        private String comment;

        public String getId() {
            return id;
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

        public String getAdd_time() {
            return add_time;
        }

        public String getAd() {
            return ad;
        }

        public String getLink() {
            return link;
        }

        public String getSupport() {
            return support;
        }

        public String getComment() {
            return comment;
        }
    }
}
