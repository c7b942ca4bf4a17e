/*
 * Connects AdvertisingDetailsActivity to its layout through ButterKnife helpers. The constructor
 * looks up six views by id and stores them in the activity's fields. It then gives seven clickable
 * views a debouncing listener that forwards to onViewClicked, which switches on the view id. Each
 * clickable view is also kept in a field of this binder so unbind can remove its listener. The
 * binder holds the activity until unbind, which may run only once.
 */
package com.evvadex.newspaper.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvadex.newspaper.R;

public class AdvertisingDetailsActivity_ViewBinding implements Unbinder {
    private AdvertisingDetailsActivity target;

    /**
     * Views that received click listeners, kept so unbind can detach them.
     */
    private View view2131296473;
    private View view2131296475;
    private View view2131296879;
    private View view2131296880;
    private View view2131296882;
    private View view2131296883;
    private View view2131296881;

    public AdvertisingDetailsActivity_ViewBinding(AdvertisingDetailsActivity target) {
        // Without an explicit root, views are looked up under the window's decor view, so the
        // content view must be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public AdvertisingDetailsActivity_ViewBinding(final AdvertisingDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.adv_web_details, "field 'mWebView'", WebView.class);
        target.mBar = Utils.findRequiredViewAsType(source, R.id.adv_web_progressbar, "field 'mBar'", ProgressBar.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.details_title, "field 'mTitle'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.patticulars_ScrollView, "field 'mScrollView'", ScrollView.class);
        target.mLins = Utils.findRequiredViewAsType(source, R.id.patticulars_lin, "field 'mLins'", LinearLayout.class);
        target.mShare = Utils.findRequiredViewAsType(source, R.id.patticulars_share, "field 'mShare'", TextView.class);
        view = Utils.findRequiredView(source, R.id.details_back, "method 'onViewClicked'");
        view2131296473 = view;
        // The debouncing listener ignores a click that follows another too closely, so a quick
        // double tap does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.details_share, "method 'onViewClicked'");
        view2131296475 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.patticulars_lin_qq, "method 'onViewClicked'");
        view2131296879 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.patticulars_lin_qqs, "method 'onViewClicked'");
        view2131296880 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.patticulars_lin_wx, "method 'onViewClicked'");
        view2131296882 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.patticulars_lin_wxs, "method 'onViewClicked'");
        view2131296883 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.patticulars_lin_wb, "method 'onViewClicked'");
        view2131296881 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AdvertisingDetailsActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields lets the activity drop its views. The activity must then not touch
        // them; for example, onDestroy checks mWebView for null first.
        target.mWebView = null;
        target.mBar = null;
        target.mTitle = null;
        target.mScrollView = null;
        target.mLins = null;
        target.mShare = null;

        // Removing each listener stops later clicks from reaching the activity after unbind.
        view2131296473.setOnClickListener(null);
        view2131296473 = null;
        view2131296475.setOnClickListener(null);
        view2131296475 = null;
        view2131296879.setOnClickListener(null);
        view2131296879 = null;
        view2131296880.setOnClickListener(null);
        view2131296880 = null;
        view2131296882.setOnClickListener(null);
        view2131296882 = null;
        view2131296883.setOnClickListener(null);
        view2131296883 = null;
        view2131296881.setOnClickListener(null);
        view2131296881 = null;
    }
}
