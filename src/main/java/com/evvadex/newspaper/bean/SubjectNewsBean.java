/*
 * Holds one topic: data pairs a special header of tags_name, intro and cover with a news list
 * whose rows carry id, title, cover, status, laiyuan and add_time, all read-only text.
 */
package com.evvadex.newspaper.bean;

import java.util.List;

/**
 * One topic: data.{special:{tags_name,intro,cover}, news:[…]}.
 */
public class SubjectNewsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private SpecialBean special;
        /**
         * Resolves to the nested NewsBean below, which shadows the package-level NewsBean inside
         * this class; code elsewhere must name it SubjectNewsBean.DataBean.NewsBean to get this
         * type.
         */
        private List<NewsBean> news;

        public SpecialBean getSpecial() {
            return special;
        }

        public List<NewsBean> getNews() {
            return news;
        }

        public static class SpecialBean {
            private String tags_name;
            private String intro;
            private String cover;

            public String getTags_name() {
                return tags_name;
            }

            public String getIntro() {
                return intro;
            }

            public String getCover() {
                return cover;
            }
        }

        /**
         * A news item of the topic.
         */
        public static class NewsBean {
            private String id;
            private String title;
            private String cover;
            /** "1" = article, otherwise a video. */
            private String status;
            private String laiyuan;
            /** Display text. */
            private String add_time;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            /**
             * "1".equals(getStatus()) picks the article case and also treats null as a video,
             * since null is not "1".
             */
            public String getStatus() {
                return status;
            }

            public String getLaiyuan() {
                return laiyuan;
            }

            /**
             * Unlike the seconds values in the other beans, this add_time is shown as given, with
             * no conversion.
             */
            public String getAdd_time() {
                return add_time;
            }
        }
    }
}
