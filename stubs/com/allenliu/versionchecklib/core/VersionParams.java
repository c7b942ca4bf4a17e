package com.allenliu.versionchecklib.core;

import java.io.Serializable;

/**
 * Stand-in for AllenVersionChecker's VersionParams: the version check's URL, the service that asks
 * it and the dialog activity that offers the update.
 */
public class VersionParams implements Serializable {
    String requestUrl;
    Class<? extends AVersionService> service;
    Class<? extends VersionDialogActivity> customDownloadActivityClass;

    public static class Builder {
        private final VersionParams params = new VersionParams();

        public Builder setRequestUrl(String requestUrl) {
            params.requestUrl = requestUrl;
            return this;
        }

        public Builder setService(Class<? extends AVersionService> service) {
            params.service = service;
            return this;
        }

        public Builder setCustomDownloadActivityClass(Class<? extends VersionDialogActivity> activityClass) {
            params.customDownloadActivityClass = activityClass;
            return this;
        }

        public VersionParams build() {
            return params;
        }
    }
}
