/*
 * Only nesting around the item type: VideoBean and DataBean declare no fields, so they exist to
 * name ListDataBean, whose rows hold id, videourl, v_title, v_cover, v_source and add_time as
 * read-only text.
 */
package com.evvadex.newspaper.bean;

/**
 * Video list reply: data.listData[]. Only the item type is used.
 */
public class VideoBean {

    public static class DataBean {

        public static class ListDataBean {
            private String id;
            private String videourl;
            private String v_title;
            private String v_cover;
            private String v_source;
            /** Seconds since the epoch. */
            private String add_time;

            public String getId() {
                return id;
            }

            public String getVideourl() {
                return videourl;
            }

            public String getV_title() {
                return v_title;
            }

            public String getV_cover() {
                return v_cover;
            }

            public String getV_source() {
                return v_source;
            }

            /**
             * Seconds as text, to be parsed and multiplied by 1000 for millisecond APIs.
             */
            public String getAdd_time() {
                return add_time;
            }
        }
    }
}
