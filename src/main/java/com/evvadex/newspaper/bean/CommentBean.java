/*
 * Read-only holder for the user's comment list, nested as CommentBean, then DataBean, then a list
 * of ListDataBean rows that keep id, support, comment, title, create_time and content as text.
 */
package com.evvadex.newspaper.bean;

import java.util.List;

/**
 * The user's comments: data.listData[].
 */
public class CommentBean {
    /**
     * Null until filled, as is listData below, so a caller must check both before walking the
     * rows.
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
            /**
             * Kept as text like every field here; numeric use needs parsing, which throws
             * NumberFormatException on a non-numeric value.
             */
            private String support;
            private String comment;
            private String title;
            /** Seconds since the epoch. */
            private String create_time;
            /** URL-encoded text. */
            private String content;

            public String getId() {
                return id;
            }

            public String getSupport() {
                return support;
            }

            public String getComment() {
                return comment;
            }

            public String getTitle() {
                return title;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
