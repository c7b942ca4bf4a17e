/*
 * Read-only holder for the user's collected news: data wraps listData rows of id, title, cover,
 * intro, add_time, support and comment, all text with no setters.
 */
package com.evvadex.newspaper.bean;

import java.util.List;

/**
 * The user's collected news: data.listData[].
 */
public class ShowCollectBean {
    /**
     * Null until filled, and listData below likewise, so a reader checks both; an empty collection
     * and a missing one look different here.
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

            public String getIntro() {
                return intro;
            }

            /**
             * Seconds as text; e.g. "90" parses to 90 and is 90000 in milliseconds.
             */
            public String getAdd_time() {
                return add_time;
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
