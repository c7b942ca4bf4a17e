/*
 * Shows one topic news page in a WebView and lets the user share it. initView takes the title,
 * image and id extras and builds the page address once, and initData loads that address. The share
 * sheet built by shareApp routes its buttons back to onClick, which closes the sheet and passes
 * those same values to ShareUtils. Back, whether from the header or the device, first walks back
 * through the page history.
 */
package com.evvadex.newspaper.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.base.BaseLoginActivity;
import com.evvadex.newspaper.utils.ShareUtils;

/**
 * A topic's news item: shows SubjectNewsDetails + the "id" extra in a WebView and shares it with
 * the "name" and "img" extras.
 */
public class SubjectNewsDetailsAty extends BaseLoginActivity {
    private WebView mWebView;
    private Dialog dialogShare;
    private String title;
    private String img;
    /**
     * Built once in initView and used both to load the page and as the shared link. The shared
     * address is therefore always the entry page, not one the user navigated to.
     */
    private String url;

    @Override
    protected int initLayout() {
        return R.layout.activity_subject_news_details;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("name");
        img = getIntent().getStringExtra("img");
        url = ConfigConstants.SubjectNewsDetails + getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.details_title)).setText(title);
        findViewById(R.id.details_back).setOnClickListener(this);
        findViewById(R.id.details_share).setOnClickListener(this);
        mWebView = findViewById(R.id.subject_news_web);
    }

    @Override
    protected void initData() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open inside the page rather than in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Pages visited inside the WebView are undone one at a time before the screen closes.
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

    /**
     * Bottom share sheet, as on the topic screen; its buttons route to onClick.
     */
    public void shareApp() {
        // A new dialog is built on every call, so dialogShare always refers to the sheet most
        // recently opened.
        dialogShare = new Dialog(getActivity(), R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_share1, null);
        root.findViewById(R.id.tv_cancle).setOnClickListener(this);
        root.findViewById(R.id.dialog_share_qq).setOnClickListener(this);
        root.findViewById(R.id.dialog_share_qz).setOnClickListener(this);
        root.findViewById(R.id.dialog_share_wx).setOnClickListener(this);
        root.findViewById(R.id.dialog_share_wc).setOnClickListener(this);
        dialogShare.setContentView(root);
        Window dialogWindow = dialogShare.getWindow();
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.DialogAnimation);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // The sheet spans the full screen width, and its height comes from measuring the inflated
        // content.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(180, 180);
        lp.height = root.getMeasuredHeight();
        dialogWindow.setAttributes(lp);
        dialogShare.show();
    }

    @Override
    public void onClick(View v) {
        // The base onClick handles nothing, so calling it first changes no behaviour.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.details_back:
                // The header back button goes through onBackPressed so that it also walks the page
                // history.
                onBackPressed();
                break;
            case R.id.details_share:
                shareApp();
                break;
            // These ids exist only in the share sheet. Its buttons get this listener inside
            // shareApp after dialogShare is assigned, so dialogShare is set whenever they fire.
            case R.id.tv_cancle:
                dialogShare.cancel();
                break;
            // Each share closes the sheet first, then passes the title for both text arguments,
            // together with the image and the page address.
            case R.id.dialog_share_qq:
                dialogShare.cancel();
                ShareUtils.getShare(getActivity()).shareUtilsQQ(title, title, img, url);
                break;
            case R.id.dialog_share_qz:
                dialogShare.cancel();
                ShareUtils.getShare(getActivity()).shareUtilsQQzone(title, title, img, url);
                break;
            case R.id.dialog_share_wx:
                dialogShare.cancel();
                // The two WeChat buttons differ only in the first argument, 0 here and 1 below.
                ShareUtils.getShare(getActivity()).shareUtilsWX(0, title, title, url);
                break;
            case R.id.dialog_share_wc:
                dialogShare.cancel();
                ShareUtils.getShare(getActivity()).shareUtilsWX(1, title, title, url);
                break;
        }
    }
}
