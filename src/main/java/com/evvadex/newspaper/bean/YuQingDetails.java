/*
 * Holds the food-safety reading reply: an int code and data with a listData list and a total kept
 * as text.
 */
package com.evvadex.newspaper.bean;

import java.util.List;

/**
 * Food-safety reading reply: {code, data:{listData:[{title,content,url,id}], total}}.
 */
public class YuQingDetails {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Public, as are total, title and url, so these can be read or replaced directly while
         * content and id go through getters only.
         */
        public List<ListDataBean> listData;
        /**
         * Text; numeric use needs parsing.
         */
        public String total;

        public static class ListDataBean {
            public String title;
            /** HTML text. */
            private String content;
            /** Download address of the document. */
            public String url;
            private String id;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getUrl() {
                return url;
            }

            public String getId() {
                return id;
            }
        }
    }
}
