/*
 * Opens a video page by filling ThirdWebView's title and url extras from the "id" extra.
 */
package com.evvadex.newspaper.activity;

import android.os.Bundle;

import com.evvadex.newspaper.app.ConfigConstants;

/**
 * 视频详情：在网页中显示 VIDEO_APP + extra "id"
 */
public class VideoDetailsActivity extends ThirdWebView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run before super.onCreate, which calls initView and initData, and both read
        // these extras.
        getIntent().putExtra("title", "视频详情")
                .putExtra("url", ConfigConstants.VIDEO_APP + getIntent().getStringExtra("id"));
        super.onCreate(savedInstanceState);
    }
}
