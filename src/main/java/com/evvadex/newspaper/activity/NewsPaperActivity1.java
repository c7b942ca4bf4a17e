/*
 * Shows today's newspaper edition in a WebView rather than in native fragments. initData formats
 * today as yyyy-MM-dd, enables JavaScript, and loads the edition address with that date as the
 * qdate query parameter. MyWebViewClient keeps followed links inside the same WebView. onDestroy
 * closes any popup field that is set and showing, clears sticky events and unregisters the
 * activity from the default EventBus.
 */
package com.evvadex.newspaper.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.adapter.NewsPagerShowItemAdapter;
import com.evvadex.newspaper.base.BaseLoginActivity;
import com.evvadex.newspaper.fragment.CatalogFragment;
import com.evvadex.newspaper.fragment.LayoutFragment;
import com.evvadex.newspaper.view.NewsPaperPopWindow;
import com.necer.calendar.MonthCalendar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewsPaperActivity1 extends BaseLoginActivity {
    @BindView(R.id.tv_back)
    TextView mBack;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.newspager_lin_layout)
    LinearLayout mLinLayout;
    @BindView(R.id.newspager_lin_catalog)
    LinearLayout mLinCatalog;
    @BindView(R.id.newspager_lin_past)
    LinearLayout mLinPast;
    @BindView(R.id.newspager_tv_layout)
    TextView mTvLayout;
    @BindView(R.id.newspager_tv_catalog)
    TextView mTvCatalog;
    @BindView(R.id.newspager_tv_past)
    TextView mTvPast;
    @BindView(R.id.head_all)
    RelativeLayout headAll;
    @BindView(R.id.newspager_linear_line)
    LinearLayout mLine;
    @BindView(R.id.webview_newspager)
    WebView webView;
    private int flag = 0;
    private NewsPaperPopWindow pageWindow, calendarWindow;
    private GridView mGridView;
    private TextView mData;
    private TextView mDate;
    private MonthCalendar monthCalendar;
    private CatalogFragment catalogFragment;
    private LayoutFragment layoutFragment;
    private NewsPagerShowItemAdapter adapter;
    private SimpleDateFormat simpleDateFormat;
    private Date date;
    private String format;
    private List<String> strings = new ArrayList<>();
    private List<String> pageList = new ArrayList<>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayout() {
        // Uses its own layout, which must contain the webview_newspaper view that the binding
        // looks up.
        return R.layout.activity_news_paper1;
    }

    @Override
    protected void initView() {
        mTitle.setText("读报");
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        date = new Date(System.currentTimeMillis());
        format = simpleDateFormat.format(date);
        // JavaScript and script-opened windows are enabled before the page loads, so the first
        // load already runs with these settings.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过js打开新窗口
        //设置Web视图
        webView.setWebChromeClient(mWebChromeClient);
        webView.setWebViewClient(new MyWebViewClient());
        // The query value is the date formatted just above, with a four-digit year, then the month
        // and day, joined by hyphens.
        webView.loadUrl("http://www.newspaper.example/electronic?qdate=" + format);
    }

    /**
     * Both callbacks add nothing to the default behaviour; onProgressChanged ignores the progress
     * value.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, final String title) {
            super.onReceivedTitle(view, title);

        }
    };

    /**
     * Loads each URL the page navigates to in this same WebView and returns true to mark the
     * navigation as handled here.
     */
    class MyWebViewClient extends WebViewClient {

        @Override

        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            view.loadUrl(url);

            return true;

        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each popup field is checked for null before isShowing, so these steps do nothing when a
        // popup was never built.
        if (calendarWindow != null && calendarWindow.isShowing()) {
            calendarWindow.dismiss();
        }
        if (pageWindow != null && pageWindow.isShowing()) {
            pageWindow.dismiss();
        }
        EventBus.getDefault().removeAllStickyEvents();
        // Unregisters this activity from the default bus after all sticky events are removed.
        EventBus.getDefault().unregister(getActivity());
    }

    @Override
    protected Activity getActivity() {
        return this;
    }
}
