/*
 * Read-only holder for one e-paper issue: items lists articles by page, page lists the pages, and
 * date is the one field the client sets.
 */
package com.evvadex.newspaper.bean;

import java.util.List;

/**
 * E-paper issue: {items:[{page,title,item}], page:[{page,title}]}; date is set on the client.
 */
public class NewsPageBean {
    private List<ItemsBean> items;
    private List<PageBean> page;
    /**
     * Null after parsing until setDate runs.
     */
    private String date;

    public List<ItemsBean> getItems() {
        return items;
    }

    public List<PageBean> getPage() {
        return page;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * An article of a page.
     */
    public static class ItemsBean {
        /**
         * Text, like PageBean.page, so an article is matched to its page by equals on the two
         * strings.
         */
        private String page;
        private String title;
        private String item;

        public String getPage() {
            return page;
        }

        public String getTitle() {
            return title;
        }

        public String getItem() {
            return item;
        }
    }

    public static class PageBean {
        private String page;
        private String title;

        public String getPage() {
            return page;
        }

        public String getTitle() {
            return title;
        }
    }
}
