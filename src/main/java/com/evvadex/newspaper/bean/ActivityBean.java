/*
 * Only nesting: ActivityBean, DataBean and ListBean declare no fields, so they just give
 * ListDataBean its qualified name, and ListDataBean carries a read-only tags_name and cover.
 */
package com.evvadex.newspaper.bean;

/**
 * Activity list reply: data.list.listData[]. Only the item type is used.
 */
public class ActivityBean {

    public static class DataBean {

        public static class ListBean {

            public static class ListDataBean {
                private String tags_name;
                private String cover;

                public String getTags_name() {
                    return tags_name;
                }

                public String getCover() {
                    return cover;
                }
            }
        }
    }
}
