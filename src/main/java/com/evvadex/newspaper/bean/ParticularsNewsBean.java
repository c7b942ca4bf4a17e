/*
 * Read-only holder for the comments on one news item, nested as data then listData rows of
 * create_time, content, realname and avatar.
 */
package com.evvadex.newspaper.bean;

import java.util.List;

/**
 * Comments of one news item: data.listData[].
 */
public class ParticularsNewsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null until filled; a caller checks it before iterating.
         */
        private List<ListDataBean> listData;

        public List<ListDataBean> getListData() {
            return listData;
        }

        public static class ListDataBean {
            /** Seconds since the epoch. */
            private String create_time;
            /** URL-encoded text. */
            private String content;
            private String realname;
            private String avatar;

            public String getCreate_time() {
                return create_time;
            }

            /**
             * Returns content still encoded; e.g. URLDecoder.decode("a+b%21", "UTF-8") gives "a
             * b!", so display code must decode it first.
             */
            public String getContent() {
                return content;
            }

            public String getRealname() {
                return realname;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
