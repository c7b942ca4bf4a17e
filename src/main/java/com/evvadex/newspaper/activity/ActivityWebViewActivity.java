/*
 * Shows a web page whose address comes from the launching intent's "link" extra, with the "name"
 * extra as the header title, and lets the user share the page or copy its link. initView reads the
 * path that initData later loads, so initView must run first. After each page finishes, injected
 * scripts call back into InJavaScriptLocalObj, which stores the page's title and content text in
 * webTitle and webContent. onPageFinished picks currentUrl from those fields, and onClick hands
 * all three to ShareUtils or the clipboard. A navigation depth counter, num, is kept in step with
 * WebView history by link loads and by both back paths.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.base.BaseLoginActivity;
import com.evvadex.newspaper.utils.ShareUtils;
import com.evvadex.newspaper.utils.StringUtil;
import com.evvadex.newspaper.utils.ToastUtils;

public class ActivityWebViewActivity extends BaseLoginActivity {
    /**
     * Navigation depth, 1 for the first page, raised on every intercepted link and lowered on each
     * back step. The header back button uses it to choose between going back and finishing: after
     * two link taps it is 3, so two presses go back and the third finishes.
     */
    private int num = 1;
    @BindView(R.id.activity_web__details)
    WebView mWebView;
    private String path;
    @BindView(R.id.activity_web_progressbar)
    ProgressBar mBar;
    @BindView(R.id.details_title)
    TextView mTitle;
    private Dialog dialogShare;
    private String webTitle;
    private String webContent;
    private String currentUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hardware back key walks WebView history only while there is history; returning false
        // otherwise leaves the key to the activity's normal back handling.
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (mWebView.canGoBack()) {
                            // Lowered together with the history step so the header back button
                            // sees the same depth.
                            num--;
                            mWebView.goBack(); // goBack()表示返回WebView的上一页面
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void initView() {
        final Intent intent = this.getIntent();
        // Read here and loaded in initData, so this must have run before initData.
        path = intent.getStringExtra("link");
        String title = intent.getStringExtra("name");
        mTitle.setText(title);

    }

    @OnClick({R.id.details_back, R.id.details_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.details_back:
                // num stays above 1 only after intercepted link loads, so this steps back through
                // pages opened here before closing the screen.
                if (num != 1) {
                    num--;
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.details_share:
                setItem();

                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // JavaScript must be on for the java_obj bridge registered below and for the scripts
        // injected in onPageFinished, which must call the bridge by that same name.
        WebSettings set = mWebView.getSettings();
        // Mixed content modes exist only from API 21; this setting keeps secure pages from loading
        // content from insecure origins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            set.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // 设置支持js脚本
        set.setJavaScriptEnabled(true);
        // JS 和Android 交互接口以及相关联接口对象
        mWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");
        // 设置可以访问文件
        set.setAllowFileAccess(true);
        // 不启用缩放控制
        set.setBuiltInZoomControls(false);
        // 设置支持缩放
        set.setSupportZoom(true);
        set.setDomStorageEnabled(true);
        // 获取触摸焦点
        mWebView.requestFocus();
        // 自适应屏幕
        set.setUseWideViewPort(true);
        set.setLoadWithOverviewMode(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mBar != null) {
                    // At 100 the bar is hidden and nothing shows it again, so later page loads in
                    // this screen show no progress.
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
                // Each link is loaded in this same WebView and counted; returning true cancels the
                // WebView's own handling of the click.
                num++;
                mWebView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                //页面加载完成的时候调用js
                view.loadUrl("javascript:window.java_obj.showSource(document.getElementsByClassName('title')[0].innerText);");
                // Each script reads the first element with class title or content and passes its
                // text to the bridge; those values arrive asynchronously, so the check below sees
                // what earlier pages left.
                view.loadUrl("javascript:window.java_obj.showDescription(document.getElementsByClassName('content')[0].innerText);");

                // Both fields stay null until page text has reached the bridge, so until then the
                // shared link is the intent's path; afterwards it follows the page just finished.
                if (webTitle == null && webContent == null) {
                    currentUrl = path;
                } else {
                    currentUrl = url;
                }


            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 默认处理会取消加载
                super.onReceivedSslError(view, handler, error);
            }

        });

        // Starts the first load, which does not pass through shouldOverrideUrlLoading, so num is
        // already 1 for it.
        mWebView.loadUrl(path);
    }
    //分享弹出框
    private void setItem() {
        // A new dialog is built on every share tap, and its buttons are routed to this activity's
        // onClick.
        dialogShare = new Dialog(getActivity(), R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
                R.layout.dialog_share, null);
        //绑定处理点击事件
        root.findViewById(R.id.dialog_share_error).setOnClickListener(this);
        root.findViewById(R.id.dialog_share_link).setOnClickListener(this);
        root.findViewById(R.id.dialog_share_qq).setOnClickListener(this);
        root.findViewById(R.id.dialog_share_qz).setOnClickListener(this);
        root.findViewById(R.id.dialog_share_wx).setOnClickListener(this);
        root.findViewById(R.id.dialog_share_wc).setOnClickListener(this);
        dialogShare.setContentView(root);
        Window dialogWindow = dialogShare.getWindow();
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogWindow.setGravity(Gravity.CENTER);  //此处可以设置dialog显示的位置
        dialogWindow.setWindowAnimations(R.style.DialogAnimation);  //添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // The window height comes from measuring the inflated layout, while the width is the full
        // screen width.
        root.measure(180, 180);
        lp.height = root.getMeasuredHeight();
        dialogWindow.setAttributes(lp);
        dialogShare.show();
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_news_web_view;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Fallback share text, used only when no page text has arrived; once set, these fields are
        // non-null and change later only through the bridge.
        if (webTitle == null && webContent == null) {
            webTitle = "中国食品安全宣传周";
            webContent = "中国食品安全宣传周。";
        }
        switch (v.getId()) {
            case R.id.dialog_share_qq:// 分享到qq
                dialogShare.cancel();
                ShareUtils.getShare(getActivity()).shareUtilsQQ(webTitle, webContent,
                        ConfigConstants.SHAREIMAGE, currentUrl);
                break;
            case R.id.dialog_share_qz:// 分享到qq空间
                dialogShare.cancel();
                ShareUtils.getShare(getActivity()).shareUtilsQQzone(webTitle, webContent,
                        ConfigConstants.SHAREIMAGE, currentUrl);
                break;
            case R.id.dialog_share_wc:// 分享到朋友圈
                dialogShare.cancel();
                ShareUtils.getShare(getActivity()).shareUtilsWX(1, webTitle, webContent,currentUrl);
                break;
            case R.id.dialog_share_wx:// 分享到微信
                dialogShare.cancel();
                ShareUtils.getShare(getActivity()).shareUtilsWX(0, webTitle, webContent,currentUrl);
                break;
            case R.id.dialog_share_error:// 取消分享
                dialogShare.cancel();
                break;
            case R.id.dialog_share_link:// 复制链接
                // Copies the same currentUrl that the share branches send.
                ClipboardManager c = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                c.setText(currentUrl);
                ToastUtils.showLong(getActivity(), "复制成功");
                dialogShare.cancel();
                break;
            default:
                break;
        }
    }

    //注入js函数监听
    public final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String title) {
            // Called from the injected script on the WebView's bridge thread, not the UI thread;
            // trim drops surrounding whitespace.
            webTitle = title.trim();
        }

        @JavascriptInterface
        public void showDescription(String description) {
            // Removes full-width spaces and line breaks before StringUtil's own cleanup, so the
            // description becomes a single line.
            webContent = StringUtil.getNoBlankString(description.replaceAll("　", "").replaceAll("\n", ""));
        }

    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Blanks the page and drops history first, then detaches the view from its parent
            // before destroy; the field is nulled afterwards so later code sees it gone.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

}
