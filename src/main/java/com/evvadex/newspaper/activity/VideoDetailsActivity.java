package com.evvadex.newspaper.activity;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.base.BaseLoginActivity;

/**
 * Video detail page: shows VIDEO_APP + the "id" extra in a WebView.
 */
public class VideoDetailsActivity extends BaseLoginActivity {
    private WebView mWebView;

    @Override
    protected int initLayout() {
        return R.layout.activity_video_details;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("视频详情");
        findViewById(R.id.tv_back).setOnClickListener(this);
        mWebView = (WebView) findViewById(R.id.video_details_web);
    }

    @Override
    protected void initData() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open inside the page rather than in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(ConfigConstants.VIDEO_APP + getIntent().getStringExtra("id"));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
