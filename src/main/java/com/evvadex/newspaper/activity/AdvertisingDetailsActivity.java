/*
 * Shows an ad page in a WebView and lets the user share it. initView reads the link, name and id
 * from the launching intent, and initData sets up the WebView, installs its clients and loads the
 * link, or AD_APP plus id when the link is empty. After each page finishes, injected scripts call
 * back into InJavaScriptLocalObj to fill webTitle and webContent. The share rows and the bottom
 * dialog built by shareApp then send those values with shareUrl. The num counter tracks in-page
 * navigations so the on-screen back button can step back through them before it finishes the
 * activity.
 */
package com.evvadex.newspaper.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.base.BaseLoginActivity;
import com.evvadex.newspaper.utils.CustToast;
import com.evvadex.newspaper.utils.PlatformUtil;
import com.evvadex.newspaper.utils.PreferenceUtils;
import com.evvadex.newspaper.utils.ShareUtils;
import com.evvadex.newspaper.utils.StringUtil;

public class AdvertisingDetailsActivity extends BaseLoginActivity {
    private String path;
    /**
     * Count of links opened inside the WebView by shouldOverrideUrlLoading; each back step through
     * onViewClicked or the back key takes one off. After two link taps num is 2, so the back
     * button goes back twice and the third press finishes.
     */
    private int num = 0;
    WebView mWebView;

    ProgressBar mBar;

    TextView mTitle;
    private String id;

    ScrollView mScrollView;
    LinearLayout mLins;

    TextView mShare;
    private String shareUrl;

    /**
     * Share title and text. Both stay null until the page script or the fallback in onPageFinished
     * fills them.
     */
    private String webTitle;
    private String webContent;
    private String shareImageUrl;

    private String suerid;
    private String token;

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_advertising_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mWebView is used right after this call, so it must already be bound by the time
        // super.onCreate returns.
        super.onCreate(savedInstanceState);

        //重写onKey了解用户当前是按了哪个键
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    //获得键盘的code
                    switch (keyCode) {
                        // Back goes to the previous page while the WebView has history. Otherwise
                        // the listener returns false and the key falls through to normal back
                        // handling.
                        case KeyEvent.KEYCODE_BACK:
                            //接着判断当前的webview是否能够后退
                            if (mWebView.canGoBack()) {
                                num--;
                                //WebView的返回
                                mWebView.goBack();
                                return true;
                            }
                            break;
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void initView() {
        // Empty strings when nothing was stored.
        suerid = PreferenceUtils.getPrefString(getActivity(), "suerid", "");
        token = PreferenceUtils.getPrefString(getActivity(), "token", "");

        Intent intent = getIntent();
        path = intent.getStringExtra("link");
        String name = intent.getStringExtra("name");
        id = intent.getStringExtra("id");
        // shareUrl is always built from id, even when a separate link is loaded in initData.
        shareUrl = ConfigConstants.AD_APP + id;

        mTitle.setText(name);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.details_back:
                // Unlike the back key, this button relies on num rather than canGoBack, so with
                // num at 0 it finishes even if the WebView still has history.
                if (num > 0) {
                    num--;
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.details_share:
                shareApp();
                break;
            case R.id.patticulars_lin_qq:
                ShareUtils.getShare(getActivity()).shareUtilsQQ(webTitle, webContent, "", shareUrl);
                break;
            case R.id.patticulars_lin_qqs:
                ShareUtils.getShare(getActivity()).shareUtilsQQzone(webTitle, webContent, "", shareUrl);
                break;
            case R.id.patticulars_lin_wx:
                // The two shareUtilsWX cases differ only in the first argument, 0 or 1.
                ShareUtils.getShare(getActivity()).shareUtilsWX(0, webTitle, webContent, shareUrl);
                break;
            case R.id.patticulars_lin_wxs:
                ShareUtils.getShare(getActivity()).shareUtilsWX(1, webTitle, webContent, shareUrl);
                break;
            case R.id.patticulars_lin_wb:
                // This row passes shareImageUrl, which onPageFinished sets, rather than shareUrl.
                PlatformUtil.shareWechatMoment(getActivity(), shareImageUrl);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Blanks the page and clears history, then detaches the view from its parent so
            // destroy runs on a view that is no longer in the layout.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        WebSettings setting = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, a secure page may not load content from insecure origins.
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        //变量规定了javascrip是否可以运行在web页面上
        setting.setJavaScriptEnabled(true);
        //参数1，是实例化的一个对象，但这个对象里面要实现一个方法，并加JavascriptInterface注解
        //参数2，是java和js想通信的一个标志
        mWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");

        //设置是否可以访问本地文件
        setting.setAllowFileAccess(true);
        //设置是否使用内置的缩放机制
        setting.setBuiltInZoomControls(false);
        //设置是否支持Zoom
        setting.setSupportZoom(true);
        //开启本地DOM存储
        setting.setDomStorageEnabled(true);

        mWebView.requestFocus();

        //下面两个方法就可以控制页面显示的比例和完整的可见
        //把HTML的页面，放在一个窗口里面，设定合适，不然html会自动比例填充
        setting.setUseWideViewPort(true);
        //加载界面适应屏幕
        setting.setLoadWithOverviewMode(true);

        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mBar != null) {
                    // At 100 the bar is hidden, and nothing here shows it again, so later page
                    // loads show no progress.
                    if (newProgress == 100) {
                        mBar.setVisibility(View.GONE);
                    } else {
                        mBar.setProgress(newProgress);
                    }
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links that are not http or https return false, so the WebView handles them
                // itself and num is unchanged.
                if (!isWebUrl(url)) {
                    return false;
                }
                // Web links load in this same WebView, and num counts them for the back button.
                mWebView.loadUrl(url);
                num++;
                return true;
            }

            // 页面加载完后执行这个方法
            @Override
            public void onPageFinished(WebView view, String url) {
                // Each script passes the innerText of the first element with class title or info
                // to the bridge. If the page has no such element, the script throws before the
                // call, so the field keeps its old value.
                view.loadUrl("javascript:window.java_obj.showSource(document.getElementsByClassName('title')[0].innerText);");//获取标题
                view.loadUrl("javascript:window.java_obj.showDescription(document.getElementsByClassName('info')[0].innerText);");//获取内容

                // Both still null means no page text has arrived yet. In that case the intent name
                // becomes the title, the name plus a full stop becomes the text, and the loaded
                // link becomes the share image URL. Otherwise the finished page's URL is used.
                if (webTitle == null && webContent == null) {
                    webContent = getIntent().getStringExtra("name") + "。";
                    webTitle = getIntent().getStringExtra("name");
                    shareImageUrl = path;
                } else {
                    shareImageUrl = url;
                }
                // Scrolls to the top and reveals the share text and row once a page has finished.
                if (mScrollView == null) return;
                mScrollView.fullScroll(ScrollView.FOCUS_UP);
                mShare.setVisibility(View.VISIBLE);
                mLins.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 默认实现会取消加载，不信任无效证书
                super.onReceivedSslError(view, handler, error);
            }
        });

        // A null or empty link falls back to the AD_APP page for id, which is the same URL as
        // shareUrl.
        if (path != null && StringUtil.isNotEmpty(path, true)) {
            mWebView.loadUrl(path);
        } else {
            mWebView.loadUrl(ConfigConstants.AD_APP + id);
        }
    }


    @Override
    public void onClick(View v) {
        // Base handling runs first. The cases below are the dialog buttons that shareApp registers
        // with this activity as listener, and each of them closes the dialog.
        super.onClick(v);
        switch (v.getId()) {
            /**
             * dialog点击
             */
            case R.id.tv_cancle:
                dialogShare.cancel();
                break;
            case R.id.dialog_share_qq:
                dialogShare.cancel();
                ShareUtils.getShare(getActivity()).shareUtilsQQ(webTitle, webContent, "", shareUrl);

                break;
            case R.id.dialog_share_qz:
                dialogShare.cancel();
                ShareUtils.getShare(getActivity()).shareUtilsQQzone(webTitle, webContent, "", shareUrl);

                break;
            case R.id.dialog_share_wx:
                dialogShare.cancel();
                ShareUtils.getShare(getActivity()).shareUtilsWX(0, webTitle, webContent, shareUrl);
                break;
            case R.id.dialog_share_wc:
                dialogShare.cancel();
                ShareUtils.getShare(getActivity()).shareUtilsWX(1, webTitle, webContent, shareUrl);
                break;
            case R.id.dialog_share_links:
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(shareUrl);
                CustToast.makeText(getActivity(), "复制成功。", Toast.LENGTH_SHORT).show();
                dialogShare.cancel();
                break;
        }
    }

    /**
     * Assigned by each shareApp call and null until the first one. onClick cancels it.
     */
    private Dialog dialogShare;

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase(java.util.Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    public void shareApp() {
        // A new dialog is built on every call and placed at the bottom, with the window behind it
        // dimmed.
        dialogShare = new Dialog(getActivity(), R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
                R.layout.dialog_share1, null);

        root.findViewById(R.id.tv_cancle).setOnClickListener(this);

        root.findViewById(R.id.dialog_share_links).setOnClickListener(this);
        root.findViewById(R.id.dialog_share_qq).setOnClickListener(this);
        root.findViewById(R.id.dialog_share_qz).setOnClickListener(this);
        root.findViewById(R.id.dialog_share_wx).setOnClickListener(this);
        root.findViewById(R.id.dialog_share_wc).setOnClickListener(this);
        dialogShare.setContentView(root);

        Window dialogWindow = dialogShare.getWindow();
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogWindow.setGravity(Gravity.BOTTOM);// 显示在底部
        dialogWindow.setWindowAnimations(R.style.DialogAnimation); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // Full screen width. The height is root's measured height after the measure call below,
        // set before the dialog is shown.
        lp.width = this.getResources().getDisplayMetrics().widthPixels; // 宽度全屏
        root.measure(180, 180);

        lp.height = root.getMeasuredHeight();

        dialogWindow.setAttributes(lp);
        dialogShare.show();
    }

    public final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String title) {
            webTitle = title.trim();
        }

        @JavascriptInterface
        public void showDescription(String description) {
            // Strips full-width spaces and newlines, then passes the result to
            // StringUtil.getNoBlankString.
            description = description.replaceAll("　", "");
            webContent = StringUtil.getNoBlankString(description.replaceAll("\n", ""));
        }
    }
}
