package com.netease.scan;

import android.content.Context;

/**
 * Stand-in for the NetEase scan module's configuration: the scan screen uses the title and tip
 * texts; the camera frame's looks have nothing to apply to here and are not kept.
 */
public class QrScanConfiguration {
    String titleText = "";
    String tipText = "";

    public static class Builder {
        private final QrScanConfiguration config = new QrScanConfiguration();

        public Builder(Context context) {
        }

        public Builder setTitleText(String titleText) {
            config.titleText = titleText;
            return this;
        }

        public Builder setTipText(String tipText) {
            config.tipText = tipText;
            return this;
        }

        /**
         * This setter and each one after it only return the builder, so their values are dropped;
         * the module uses such values to size and colour its scan screen.
         */
        public Builder setTitleHeight(int dp) {
            return this;
        }

        public Builder setTitleTextSize(int sp) {
            return this;
        }

        public Builder setTitleTextColor(int colorRes) {
            return this;
        }

        public Builder setTipTextSize(int sp) {
            return this;
        }

        public Builder setTipMarginTop(int dp) {
            return this;
        }

        public Builder setTipTextColor(int colorRes) {
            return this;
        }

        public Builder setSlideIcon(int drawableRes) {
            return this;
        }

        public Builder setAngleColor(int colorRes) {
            return this;
        }

        public Builder setMaskColor(int colorRes) {
            return this;
        }

        public Builder setScanFrameRectRate(float rate) {
            return this;
        }

        public QrScanConfiguration build() {
            return config;
        }
    }
}
