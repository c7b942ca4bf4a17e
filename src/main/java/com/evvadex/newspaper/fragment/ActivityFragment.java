/*
 * Shows one fixed web page in a WebView, with a title, a progress bar and a share dialog.
 * onCreateView inflates and binds the views once, then onActivityCreated sets up the WebView and
 * loads path. Any link tapped inside the page opens ActivityWebViewActivity instead of navigating
 * this WebView. The share button builds a fresh dialog whose six buttons all come back to onClick.
 * There they use the shared path, webTitle and webContent fields to copy or share the page.
 */
package com.evvadex.newspaper.fragment;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.activity.ActivityWebViewActivity;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.base.BaseFragment;
import com.evvadex.newspaper.utils.ShareUtils;
import com.evvadex.newspaper.utils.ToastUtils;

public class ActivityFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Cached root view; later onCreateView calls return it, so initView binds mWebView and mBar
     * only once.
     */
    private View view;
    private WebView mWebView;
    private ProgressBar mBar;
    /**
     * Used three ways: as the URL loaded at startup, as the text copied to the clipboard and as
     * the link passed to every share call.
     */
    private String path = "http://news.example/list?cid=4";
    private String webTitle = "中国食品安全宣传周";
    private String webContent = "中国食品安全宣传周。";
    /**
     * Replaced by each showShareDialog call; onClick cancels whichever dialog was created last.
     */
    private Dialog dialogShare;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onActivityCreated still runs after this return, so the WebView is set up again and path
        // is loaded again into the same WebView.
        if (this.view != null) {
            return view;
        }
        this.view = inflater.inflate(R.layout.fragment_activity, container, false);
        initView();
        return this.view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        view.findViewById(R.id.activity_fragment_web_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
        // The WebView is drawn into a hardware layer.
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings mWebSettings = mWebView.getSettings();
        // With LOAD_CACHE_ELSE_NETWORK, a cached copy is used even if stale, and the network is
        // used only when nothing is cached.
        mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//设置缓冲优先加载
        mWebSettings.setJavaScriptEnabled(true);//启用JavaScript
        mWebSettings.setSupportZoom(true);      //支持缩放
        mWebSettings.setBuiltInZoomControls(true);
        // A wide viewport plus overview mode lays the page out at its own viewport width and
        // starts zoomed out to fit the screen.
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setSupportZoom(true); // 支持屏幕缩放
        mWebSettings.setLoadWithOverviewMode(true);
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        // Default zoom is chosen by exact densityDpi match. For example, 240 (DENSITY_HIGH) gives
        // FAR. DENSITY_XHIGH sets nothing and keeps the WebView default. A value that matches no
        // branch, such as 480, falls to MEDIUM.
        int mDensity = mDisplayMetrics.densityDpi;
        if (mDensity == DisplayMetrics.DENSITY_HIGH) {
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == DisplayMetrics.DENSITY_LOW) {
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {

        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Values below 100 move the bar; reaching 100 hides it with GONE.
                if (newProgress == 100) {
                    mBar.setVisibility(View.GONE);
                } else {
                    mBar.setProgress(newProgress);
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link the page tries to follow opens ActivityWebViewActivity, with the URL
                // as "link" and the fixed title as "name". Returning true stops this WebView from
                // loading it, so it keeps showing path.
                startActivity(new Intent(getActivity(), ActivityWebViewActivity.class).putExtra("link", url).putExtra("name", "中国食品安全宣传周"));
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                // Defines ResizeImages in the page. It narrows any image wider than the body's
                // clientWidth to that width. For example, with a 360-wide body an 800-wide image
                // becomes 360, while a 200-wide image is left alone. The function must be defined
                // before the next line calls it.
                view.loadUrl("javascript:function ResizeImages() {var myimg,oldwidth;var maxwidth = document.body.clientWidth;for(i=0;i <document.images.length;i++){myimg = document.images[i];if(myimg.width > maxwidth){oldwidth = myimg.width;myimg.width = maxwidth;}}}");
                view.loadUrl("javascript:ResizeImages();");
            }
        });
        mWebView.loadUrl(path);
    }

    private void initView() {
        ((TextView) view.findViewById(R.id.activity_fragment_web_title)).setText("中国食品安全宣传周");
        // Binds the fields that onActivityCreated uses, so this must run first.
        mWebView = view.findViewById(R.id.activity_fragment_Web);
        mBar = view.findViewById(R.id.activity_fragment_progressbar);
    }

    private void showShareDialog() {
        // A new dialog is built on every share tap, using the BottomDialog style.
        dialogShare = new Dialog(getActivity(), R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_share, null);
        // All six buttons use this fragment as listener, and onClick tells them apart by view id.
        root.findViewById(R.id.dialog_share_error).setOnClickListener(this);
        root.findViewById(R.id.dialog_share_link).setOnClickListener(this);
        root.findViewById(R.id.dialog_share_qq).setOnClickListener(this);
        root.findViewById(R.id.dialog_share_qz).setOnClickListener(this);
        root.findViewById(R.id.dialog_share_wx).setOnClickListener(this);
        root.findViewById(R.id.dialog_share_wc).setOnClickListener(this);
        dialogShare.setContentView(root);
        Window dialogWindow = dialogShare.getWindow();
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//背景变暗
        dialogWindow.setGravity(Gravity.CENTER);//设置对话框位置
        dialogWindow.setWindowAnimations(R.style.DialogAnimation);//设置弹出动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();//获取对话框当前参数值
        lp.x = 0;//新位置X左边距
        lp.y = 0;//新位置Y下边距
        // The dialog spans the full screen width in pixels.
        lp.width = getResources().getDisplayMetrics().widthPixels;//宽度
        root.measure(180, 180);//高度
        // The height is whatever root reports after the measure pass just above.
        lp.height = root.getMeasuredHeight();
        dialogWindow.setAttributes(lp);
        dialogShare.show();//显示对话框
    }

    @Override
    public void onClick(View v) {
        // Every branch closes the dialog. The share branches close it before calling ShareUtils.
        switch (v.getId()) {
            case R.id.dialog_share_error:
                dialogShare.cancel();
                break;
            case R.id.dialog_share_link:
                // Copies path as plain text through the platform clipboard service, then confirms
                // with a long toast.
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(path);
                ToastUtils.showLong(getActivity(), "复制成功");
                dialogShare.cancel();
                break;
            case R.id.dialog_share_qq:
                dialogShare.cancel();
                ShareUtils.getShare(getActivity()).shareUtilsQQ(webTitle, webContent, ConfigConstants.SHAREIMAGE, path);
                break;
            case R.id.dialog_share_qz:
                dialogShare.cancel();
                ShareUtils.getShare(getActivity()).shareUtilsQQzone(webTitle, webContent, ConfigConstants.SHAREIMAGE, path);
                break;
            case R.id.dialog_share_wx:
                dialogShare.cancel();
                // The two WeChat buttons differ only in the first argument, 0 here and 1 below.
                ShareUtils.getShare(getActivity()).shareUtilsWX(0, webTitle, webContent, path);
                break;
            case R.id.dialog_share_wc:
                dialogShare.cancel();
                ShareUtils.getShare(getActivity()).shareUtilsWX(1, webTitle, webContent, path);
                break;
            default:
                break;
        }
    }
}
