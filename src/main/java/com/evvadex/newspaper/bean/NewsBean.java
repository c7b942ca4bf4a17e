/*
 * Holds the channel news reply in four nested levels: NewsBean, DataBean, ListBean, then
 * ListDataBean rows. DataBean keeps banner items, two AdItem lists and two int positions beside
 * the row list. Only ListDataBean has setters, so rows are the one part the client edits after
 * parsing: every AdItem field has a same-named setter there, and threeAds lets one row carry a
 * list of AdItem.
 */
package com.evvadex.newspaper.bean;

import com.evvadex.newspaper.channel.bean.AdItem;

import java.util.List;

/**
 * Channel news reply: data.{img[], ads[], adsOne[], list.listData[], ad_three_position,
 * ad_one_position}.
 */
public class NewsBean {
    /**
     * Null until filled; each nested level below can also be null, so a reader walks data, list
     * and listData with a check at each step.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ImgBean> img;
        /**
         * Two separate AdItem lists; either can be null or empty independently of the other and of
         * list.
         */
        private List<AdItem> ads;
        private List<AdItem> adsOne;
        private ListBean list;
        /**
         * Primitive ints, so a reply that lacks either key leaves 0, which reads the same as an
         * explicit 0; a caller using them as indexes into listData must keep them within its size,
         * e.g. 3 on a two-row list is out of range.
         */
        private int ad_three_position;
        private int ad_one_position;

        public List<ImgBean> getImg() {
            return img;
        }

        public List<AdItem> getAds() {
            return ads;
        }

        public List<AdItem> getAdsOne() {
            return adsOne;
        }

        public ListBean getList() {
            return list;
        }

        public int getAd_three_position() {
            return ad_three_position;
        }

        public int getAd_one_position() {
            return ad_one_position;
        }

        /**
         * A banner item.
         */
        public static class ImgBean {
            private String id;
            private String title;
            private String cover;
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

            public String getSupport() {
                return support;
            }

            public String getComment() {
                return comment;
            }
        }

        public static class ListBean {
            private List<ListDataBean> listData;

            public List<ListDataBean> getListData() {
                return listData;
            }

            /**
             * A news row; ad "1" rows are ads. threeAds is set on the client for the three-ad row.
             */
            public static class ListDataBean {
                /**
                 * Every field is a String, while AdItem holds id, column and stick as Integer and
                 * add_time as Long, so copying an AdItem into a row needs String.valueOf, which
                 * turns a null Integer into the text "null".
                 */
                private String id;
                private String title;
                private String cover;
                private String author;
                private String intro;
                private String hits;
                private String comment;
                private String support;
                /**
                 * Text flag; "1".equals(ad) also handles a null ad without throwing, while
                 * ad.equals("1") would throw on null.
                 */
                private String ad;
                private String link;
                private String column;
                private String add_time;
                private String stick;
                /**
                 * Null on parsed rows; only setThreeAds fills it, so a reader that finds it
                 * non-null knows a client step set it.
                 */
                private List<AdItem> threeAds;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getCover() {
                    return cover;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }

                public String getAuthor() {
                    return author;
                }

                public void setAuthor(String author) {
                    this.author = author;
                }

                public String getIntro() {
                    return intro;
                }

                public String getHits() {
                    return hits;
                }

                /**
                 * Setters exist for every row field but intro, so intro stays at its parsed value
                 * while the others can be overwritten.
                 */
                public void setHits(String hits) {
                    this.hits = hits;
                }

                public String getComment() {
                    return comment;
                }

                public void setComment(String comment) {
                    this.comment = comment;
                }

                public String getSupport() {
                    return support;
                }

                public void setSupport(String support) {
                    this.support = support;
                }

                public String getAd() {
                    return ad;
                }

                public void setAd(String ad) {
                    this.ad = ad;
                }

                public String getLink() {
                    return link;
                }

                public void setLink(String link) {
                    this.link = link;
                }

                public void setColumn(String column) {
                    this.column = column;
                }

                public void setAdd_time(String add_time) {
                    this.add_time = add_time;
                }

                public void setStick(String stick) {
                    this.stick = stick;
                }

                public List<AdItem> getThreeAds() {
                    return threeAds;
                }

                /**
                 * Stores the caller's list reference, so later changes to that list show through
                 * this row.
                 */
                public void setThreeAds(List<AdItem> threeAds) {
                    this.threeAds = threeAds;
                }
            }
        }
    }
}
