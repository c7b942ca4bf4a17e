/*
 * Read-only holder for one staff lookup result; data is a single object, not a list, so a lookup
 * yields at most one person.
 */
package com.evvadex.newspaper.bean;

/**
 * Food-safety staff lookup reply: {data:{photo,name,branch,position,code,company}}.
 */
public class SearchPeopleBean {
    /**
     * Null until filled; callers check it before reading any person field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String photo;
        private String name;
        private String branch;
        private String position;
        private String code;
        private String company;

        /**
         * Every getter returns the stored String unchanged, null included.
         */
        public String getPhoto() {
            return photo;
        }

        public String getName() {
            return name;
        }

        public String getBranch() {
            return branch;
        }

        public String getPosition() {
            return position;
        }

        public String getCode() {
            return code;
        }

        public String getCompany() {
            return company;
        }
    }
}
