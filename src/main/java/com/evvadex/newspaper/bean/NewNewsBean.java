/*
 * Read-only holder for the day news reply: a desc text beside data, which wraps a listData list of
 * rows with id, title, cover, intro, support and comment.
 */
package com.evvadex.newspaper.bean;

import java.util.List;

/**
 * Day news reply: {desc, data:{listData:[…]}}.
 */
public class NewNewsBean {
    /**
     * Sits beside data, not inside it, so it can be read even when data is null.
     */
    private String desc;
    private DataBean data;

    public String getDesc() {
        return desc;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when not filled, which a caller must tell apart from an empty list.
         */
        private List<ListDataBean> listData;

        public List<ListDataBean> getListData() {
            return listData;
        }

        public static class ListDataBean {
            private String id;
            private String title;
            private String cover;
            private String intro;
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

            public String getIntro() {
                return intro;
            }

            public String getSupport() {
                return support;
            }

            public String getComment() {
                return comment;
            }
        }
    }
}
