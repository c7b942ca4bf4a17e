/*
 * Read-only holder for the topic list; unlike the beans wrapped in data.listData, data here is the
 * list itself, with each topic's id, tags_name, organize and cover as text.
 */
package com.evvadex.newspaper.bean;

import java.util.List;

/**
 * Topic list reply: {data:[{id,tags_name,organize,cover}]}.
 */
public class SubjectBean {
    /**
     * Null until filled.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String tags_name;
        private String organize;
        private String cover;

        public String getId() {
            return id;
        }

        public String getTags_name() {
            return tags_name;
        }

        public String getOrganize() {
            return organize;
        }

        public String getCover() {
            return cover;
        }
    }
}
