/*
 * Shows the page given by the "url" extra under the "title" extra and keeps every link inside the
 * WebView. Device back walks the page history first, while the header back button closes the
 * screen at once. VideoDetailsActivity reuses this screen by filling those two extras.
 */
package com.evvadex.newspaper.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.base.BaseLoginActivity;

/**
 * 网页：显示 extra "url" 的页面，标题取 extra "title"
 */
public class ThirdWebView extends BaseLoginActivity {
    TextView tvTitle;
    WebView mWebView;

    @Override
    protected int initLayout() {
        return R.layout.activity_third_web_view;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        mWebView = findViewById(R.id.third_web_view);
        tvTitle.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.tv_back).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport plus overview mode make a page laid out for a wider screen start zoomed
        // out to fit the width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //页面内的链接在本页打开
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true after loading here keeps the navigation in this view instead of
                // handing it to another app.
                return true;
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_back) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The field is cleared to null after destroy, so a second call does nothing.
        if (mWebView != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
