/*
 * Pages through prebuilt views, each holding a WebView and a progress bar, and loads the URL at
 * the same position into each. instantiateItem configures the WebView and sends each link the page
 * follows to WebViewDetailsActivity instead of loading it in place. It also cancels loads that hit
 * SSL errors, hides the bar at full progress and adds the view to the container. The count comes
 * from stringList, so viewList needs at least as many entries. getItemPosition returns
 * POSITION_NONE, so every page is rebuilt on notifyDataSetChanged.
 */
package com.evvadex.newspaper.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.activity.WebViewDetailsActivity;

import java.util.List;

public class LayoutFragmentTestAdapter extends PagerAdapter {

    private List<String> stringList;
    private List<View> viewList;
    private Context context;

    public LayoutFragmentTestAdapter(Context context, List<String> stringList, List<View> viewList) {
        this.context = context;
        this.stringList = stringList;
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return stringList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {


        // The same View object from viewList is added at the end; addView throws if it still has a
        // parent, so destroyItem must have removed it first.
        View view = viewList.get(position);

        final ProgressBar mBar = view.findViewById(R.id.view_progressbar);

        WebView webView = view.findViewById(R.id.view_web);

        //网页参数设置
        WebSettings mWebSettings = webView.getSettings();
        // 允许https页面加载http图片等被动混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // In compatibility mode, an https page may load passive http content such as images;
            // this setting exists from Lollipop onward, hence the version check.
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebSettings.setJavaScriptEnabled(true); //支持js
        mWebSettings.setAllowFileAccess(true); //设置可以访问文件
        mWebSettings.setBuiltInZoomControls(true); //设置支持缩放
        mWebSettings.setSupportZoom(true);
        mWebSettings.setDomStorageEnabled(true);
        webView.requestFocus();

        mWebSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        mWebSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The link URL is passed under the extra "web", and returning true keeps this
                // WebView from loading it.
                context.startActivity(new Intent(context, WebViewDetailsActivity.class).putExtra("web", url));
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Cancelling makes the page load stop at the SSL error instead of proceeding.
                handler.cancel();

            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // The bar is hidden at 100 and no branch shows it again, so later loads in this
                // view update a hidden bar.
                if (newProgress == 100) {
                    mBar.setVisibility(View.GONE);
                } else {
                    mBar.setProgress(newProgress);
                }
            }
        });

        webView.loadUrl(stringList.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view instantiateItem returned; viewList may already hold a new issue's views.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and re-instantiate every page when the data set
        // changes.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough.
        return view == object;
    }
}
