package com.evvadex.newspaper.bean;

/**
 * Version check reply: {code, data:{version_sn, mode, url, content}}.
 */
public class VersionBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** Digits and dots, e.g. "1.0.0". */
        private String version_sn;
        /** "0" = no prompt, "1" or "2" = prompt to update. */
        private String mode;
        /** Download address of the new version. */
        private String url;
        /** Update notes. */
        private String content;

        public String getVersion_sn() {
            return version_sn;
        }

        public String getMode() {
            return mode;
        }

        public String getUrl() {
            return url;
        }

        public String getContent() {
            return content;
        }
    }
}
