/*
 * Shows an article page in a WebView, reads its title and body back into Java, and lets the user
 * hear them through text-to-speech or share them. initData loads the URL from the "web" intent
 * extra. After each page finishes, injected JavaScript passes the text of the first 'news-title'
 * and 'news-content' elements to InJavaScriptLocalObj, which stores it in webTitle and webContent,
 * and the voice checkbox is enabled. The checkbox listener splits that text into contentList and
 * drives VoiceUtils, using num and restartReading to choose between starting over, resuming and
 * pausing. The share button builds a bottom dialog whose buttons, handled in onClick, pass the
 * same fields and the page URL to ShareUtils or the clipboard.
 */
package com.evvadex.newspaper.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.base.BaseLoginActivity;
import com.evvadex.newspaper.utils.ShareUtils;
import com.evvadex.newspaper.utils.StringUtil;
import com.evvadex.newspaper.utils.ToastUtils;
import com.evvadex.newspaper.utils.VoiceUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import zuo.biao.library.util.Log;

/**
 * 详情
 */

public class WebViewDetailsActivity extends BaseLoginActivity {

    @BindView(R.id.web_view_details_title)
    TextView mTitle;
    @BindView(R.id.web_view_details_voice)
    CheckBox mVoice;
    @BindView(R.id.details_progressbar)
    ProgressBar mBar;
    @BindView(R.id.webView_details)
    WebView mWebView;
    private Dialog dialogShare;

    /**
     * Counts every change of the voice checkbox, checked or unchecked; only the value 0 marks the
     * first check, when contentList is built.
     */
    private int num=0;
    /**
     * Set by resetVoice so that the next check restarts speech from the first chunk instead of
     * resuming.
     */
    private boolean restartReading=false;
    /**
     * Speech chunks: the title first, then the body in pieces of at most 1000 characters; built
     * once on the first check and reused on every restart.
     */
    private List<String> contentList=new ArrayList<>();
    /**
     * webTitle and webContent are filled by the JavaScript bridge after a page loads; path is the
     * loaded URL, which is also used as the share link.
     */
    private String webTitle, webContent,path;
    /**
     * Image passed to the two QQ share calls in onClick.
     */
    private String img=ConfigConstants.SHAREIMAGE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The listener below is attached right after super.onCreate, so mVoice must already be
        // bound by then or this call throws.
        super.onCreate(savedInstanceState);
        mVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking chooses among three cases: the first check builds the chunks and starts
                // at index 0, a check after resetVoice starts at 0 again with the same chunks, and
                // any other check resumes; unchecking pauses.
                if (isChecked) {
                    if (num == 0) {
                        //首次朗读：标题加正文，正文按1000字分段
                        contentList.clear();
                        contentList.add(webTitle);
                        if (!TextUtils.isEmpty(webContent)) {
                            String rest = webContent;
                            // Loops while at least 1000 characters remain. Example: 2500
                            // characters give chunks of 1000 and 1000, and the 500-character
                            // remainder is added after the loop; exactly 2000 gives two full
                            // chunks and an empty remainder.
                            while (rest.length() / 1000 > 0) {
                                String part = rest.substring(0, 1000);
                                rest = rest.substring(1000);
                                contentList.add(part);
                            }
                            contentList.add(rest);
                        }
                        VoiceUtils.getInstance().initmTts(getActivity(), contentList, 0);
                    } else if (restartReading) {
                        //被外部停止后重新从头朗读
                        VoiceUtils.getInstance().initmTts(getActivity(), contentList, 0);
                        restartReading = false;
                    } else {
                        VoiceUtils.getInstance().resumeVoice();
                    }
                } else {
                    VoiceUtils.getInstance().pauseVoice();
                }
                // Incremented on both check and uncheck, so after the first check num is never 0
                // again for this activity.
                num++;
            }
        });
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_web_view_details;
    }

    /**
     * Unchecking fires the listener first, which pauses speech, and only then is restartReading
     * set, so the flag is read on the following check. Nothing happens when the view is no longer
     * bound.
     */
    public void resetVoice() {
        if(mVoice!=null){
            mVoice.setChecked(false);
            restartReading=true;
        }
    }
    @Override
    protected void initView() {
        mTitle.setText("详情");
    }

    @Override
    protected void initData() {
        path = getIntent().getStringExtra("web");
        WebSettings webSettings = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Blocks HTTP resources on HTTPS pages; this setting exists only from API 21, hence
            // the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webSettings.setJavaScriptEnabled(true);

        // Registered under the name that the injected scripts in onPageFinished call as
        // window.java_obj.
        mWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");
        //文件访问权限
        webSettings.setAllowFileAccess(true);
        //是否具备缩放的按键权限
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);//支持放大缩小
        //开启DOM存储
        webSettings.setDomStorageEnabled(true);
        //请求焦点
        mWebView.requestFocus();
        //支持viewport
        webSettings.setUseWideViewPort(true);
        //自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        //由于网页加载会有进度领消息的回调，为了提升体验，在WebChromeClient中需要实现这个方法，并增加一些UI效果
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mBar != null) {
                    // The bar is hidden at 100 and nothing here shows it again, so later
                    // navigations only update its value.
                    if (newProgress == 100) {
                        mBar.setVisibility(View.GONE);//加载完网页进度条消失
                    } else {
                        mBar.setProgress(newProgress);//设置进度值
                    }
                }
            }
        });

        //需要使用WebClient进行网页跳转
        mWebView.setWebViewClient(new WebViewClient() {
            //webView在跳转的时候会调用此方法
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用webView加载url
                mWebView.loadUrl(url);
                // Returning true after loading the URL here keeps every link inside this WebView
                // instead of handing it to another app.
                return true;
            }

            //网页加载结束使用，作用为获取网页内容
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //javascript的全局方法拿html代码
                view.loadUrl("javascript:window.java_obj.showSource(document.getElementsByClassName('news-title')[0].innerText);");
                view.loadUrl("javascript:window.java_obj.showDescription(document.getElementsByClassName('news-content')[0].innerText);");
                if (mVoice != null) {
                    // Speech can start only after this point, once a page has loaded and both text
                    // requests are queued.
                    mVoice.setEnabled(true);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Any certificate error cancels the load of that page.
                handler.cancel();// 拒绝无效证书
            }

        });
        mWebView.loadUrl(path);
    }

    /**
     * Back ends the activity through finish, which also stops speech; share opens the bottom share
     * dialog.
     */
    @OnClick({R.id.web_view_details_back, R.id.web_view_details_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.web_view_details_back:
                finish();
                break;
            case R.id.web_view_details_share:
                shareApp();
                break;
        }
    }
    /**
     * Handles the buttons of the dialog built in shareApp, so dialogShare is non-null when these
     * ids arrive. Each button closes the dialog, and the two WeChat cases differ only in the first
     * argument passed to shareUtilsWX.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.dialog_share_wx:
                dialogShare.cancel();
                ShareUtils.getShare(getActivity()).shareUtilsWX(0, webTitle, webContent, path);
                break;
            case R.id.dialog_share_wc:
                dialogShare.cancel();
                ShareUtils.getShare(getActivity()).shareUtilsWX(1, webTitle, webContent, path);
                break;
            case R.id.dialog_share_qq:
                dialogShare.cancel();
                ShareUtils.getShare(getActivity()).shareUtilsQQ(webTitle, webContent, img, path);
                break;
            case R.id.dialog_share_qz:
                dialogShare.cancel();
                ShareUtils.getShare(getActivity()).shareUtilsQQzone(webTitle, webContent,img, path);
                break;
            case R.id.dialog_share_links:
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(CLIPBOARD_SERVICE);
                // Copies the page URL, not the article text, to the clipboard.
                cmb.setText(path);
                ToastUtils.showLong(getActivity(),"复制成功");
                dialogShare.cancel();
                break;
            case R.id.tv_cancle:
                dialogShare.cancel();
                break;
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // When leaving the screen, unchecking pauses speech through the listener; if the box is
        // already unchecked, no change event fires and nothing happens.
        mVoice.setChecked(false);
    }

    public final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String html) {
            webTitle = html.trim();
            Log.e("====>html=", webTitle);
        }

        @JavascriptInterface
        public void showDescription(String html) {
            // Drops full-width spaces and newlines before StringUtil.getNoBlankString, so the
            // stored body is one run of text for chunking and sharing.
            String html_replace = html.replaceAll("　", "");//全角空格
            html = html_replace.replaceAll("\n", "");
            html = StringUtil.getNoBlankString(html);
            webContent = html;
            Log.e("====>html", html);
            System.out.println(html);
        }
    }
    /**
     * Builds a share dialog centered on screen from the dialog_share layout; apart from the layout
     * and gravity, it is set up the same way as shareApp.
     */
    private void setItem() {
        dialogShare = new Dialog(getActivity(), R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_share, null);
        //初始化视图
        root.findViewById(R.id.dialog_share_error).setOnClickListener(this);
        root.findViewById(R.id.dialog_share_link).setOnClickListener(this);
        root.findViewById(R.id.dialog_share_qq).setOnClickListener(this);
        root.findViewById(R.id.dialog_share_qz).setOnClickListener(this);
        root.findViewById(R.id.dialog_share_wx).setOnClickListener(this);
        root.findViewById(R.id.dialog_share_wc).setOnClickListener(this);
        dialogShare.setContentView(root);
        Window dialogWindow = dialogShare.getWindow();

        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogWindow.setGravity(Gravity.CENTER);
        //设置动画
        dialogWindow.setWindowAnimations(R.style.DialogAnimation);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        //宽度全屏
        lp.width = getResources().getDisplayMetrics().widthPixels;

        // A raw 180 carries no mode bits, so it acts as an UNSPECIFIED spec: the root reports its
        // natural height, which becomes the window height below.
        root.measure(180, 180);

        lp.height = root.getMeasuredHeight();
        dialogWindow.setAttributes(lp);
        dialogShare.show();
    }
    /**
     * 退出界面时停止语音朗读
     */
    @Override
    public void finish() {
        // Cancelling after super.finish covers the back button and any other finish call, so
        // reading does not continue after the screen closes.
        super.finish();
        VoiceUtils.getInstance().cancelVoice();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // Blanks the page and its history, detaches the view from its parent, then destroys
            // it, since destroy is meant to run on a WebView that is no longer attached. Nulling
            // the field lets the null checks skip it afterwards.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
    }
    /**
     * Builds the full-width dialog pinned to the bottom of the screen; its buttons route to
     * onClick with this activity as the listener.
     */
    public void shareApp() {
        dialogShare = new Dialog(getActivity(), R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_share1, null);
        //初始化视图
        root.findViewById(R.id.tv_cancle).setOnClickListener(this);
        root.findViewById(R.id.dialog_share_links).setOnClickListener(this);
        root.findViewById(R.id.dialog_share_qq).setOnClickListener(this);
        root.findViewById(R.id.dialog_share_qz).setOnClickListener(this);
        root.findViewById(R.id.dialog_share_wx).setOnClickListener(this);
        root.findViewById(R.id.dialog_share_wc).setOnClickListener(this);
        dialogShare.setContentView(root);
        Window dialogWindow = dialogShare.getWindow();

        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置动画
        dialogWindow.setWindowAnimations(R.style.DialogAnimation);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        //宽度全屏
        lp.width = getResources().getDisplayMetrics().widthPixels;

        // Same UNSPECIFIED measure as in setItem: the dialog's height is the layout's own height,
        // and its width is the screen width.
        root.measure(180, 180);

        lp.height = root.getMeasuredHeight();

        dialogWindow.setAttributes(lp);
        dialogShare.show();
    }
}
