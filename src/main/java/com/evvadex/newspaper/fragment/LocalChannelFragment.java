/*
 * Shows a fixed news page in a WebView and, when each page finishes loading, runs scripts that
 * send page text back to Java through a JavaScript bridge. onCreateView sets up the WebView,
 * registers InJavaScriptLocalObj as "java_obj", installs the client and starts the load.
 * onPageFinished then calls the bridge's showSource and showDescription with the innerText of the
 * first "title" and "info" elements, and the bridge stores cleaned text in webTitle and
 * webContent. A third script rewrites the first "author" element's text in place, and link clicks
 * stay inside the same WebView.
 */
package com.evvadex.newspaper.fragment;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.base.BaseFragment;
import com.evvadex.newspaper.utils.StringUtil;

public class LocalChannelFragment extends BaseFragment {


    public static LocalChannelFragment newInstance(){
        return new LocalChannelFragment();
    }


    /**
     * 提供private 的成员变量
     */
    private String webTitle;
    private String webContent;



    WebView mWebView;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.view_webview,container,false);

        mWebView = view.findViewById(R.id.view_web);
        final WebSettings webSettings  = mWebView.getSettings();
        // Mixed content mode exists only from API 21; compatibility mode lets this HTTPS page load
        // some HTTP subresources.
        if(Build.VERSION.SDK_INT >= 21){
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setJavaScriptEnabled(true);

        // The name "java_obj" must match window.java_obj in the onPageFinished scripts. Bridge
        // methods are called on a WebView background thread, not the UI thread.
        mWebView.addJavascriptInterface(  new InJavaScriptLocalObj(), "java_obj");

        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(false); // 是否显示缩放按钮


        webSettings.setDomStorageEnabled(true);
        mWebView.requestFocus();

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true); // 设置可以访问文件
        webSettings.setTextZoom(100);

        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(new WebChromeClient());


        // 加载网页内容
        mWebView.loadUrl("https://news.example/index.php?g=Client&m=SubChannel&a=index");

        return view;


    }

    private WebViewClient webViewClient = new WebViewClient(){
        @Override
        public void onPageFinished(WebView view, String url) {

            // Each javascript: URL runs in the loaded page. If the page has no element with that
            // class, [0] is undefined and the script throws before reaching the bridge, so the
            // field keeps its previous value.
            view.loadUrl("javascript:window.java_obj.showSource("+"document.getElementsByClassName('title')[0].innerText);");
            view.loadUrl("javascript:window.java_obj.showDescription("+"document.getElementsByClassName('info')[0].innerText);");
            view.loadUrl("javascript:(function(){let text=document.getElementsByClassName('author')[0].innerText;text=text.replace('中国食品报新闻客户端','中国食品报客户端');document.getElementsByClassName('author')[0].innerText=text;})()");

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The URL is loaded here and true is returned, so every navigation stays in this
            // WebView instead of going to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书错误时取消加载
            super.onReceivedSslError(view, handler, error);
        }
    };


    // js 调用的方法
    public final class InJavaScriptLocalObj{

        @JavascriptInterface
        public void showSource(String title){
            // 信息
            webTitle = title.trim();


        }

        @JavascriptInterface
        public void showDescription(String html){
            // 具体的描述
            String text = html.replaceAll("\u3000","");
            // Ideographic spaces (U+3000) and newlines are stripped first, then
            // StringUtil.getNoBlankString is applied to the rest.
            webContent = StringUtil.getNoBlankString(text.replaceAll("\n",""));

        }

    }

}
