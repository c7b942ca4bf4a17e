/*
 * Holds the news search reply as data, then listData rows. The rows are read-only apart from
 * support and comment, the two fields a caller can overwrite after parsing.
 */
package com.evvadex.newspaper.bean;

import java.util.List;

/**
 * News search reply: data.listData[].
 */
public class SearchBean {
    /**
     * Null until filled, as is listData, so both need a check before rows are read.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListDataBean> listData;

        public List<ListDataBean> getListData() {
            return listData;
        }

        public static class ListDataBean {
            private String id;
            private String title;
            private String cover;
            private String author;
            private String intro;
            /** Seconds since the epoch. */
            private String add_time;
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

            public String getIntro() {
                return intro;
            }

            /**
             * Returns seconds as text; multiply the parsed value by 1000 for millisecond APIs,
             * e.g. "60" becomes 60000.
             */
            public String getAdd_time() {
                return add_time;
            }

            public String getSupport() {
                return support;
            }

            /**
             * Replaces the value in place; the row keeps no earlier value.
             */
            public void setSupport(String support) {
                this.support = support;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }
        }
    }
}
