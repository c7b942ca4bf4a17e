/*
 * Binds the views of the scan details screen to fields on ScanDetailsActivity and sends clicks
 * from the report button and the back control to the activity's onViewClicked. The constructor
 * looks up each required view under the given root and stores it on the target. unbind reverses
 * this: it nulls those fields and removes the click listeners. The two view fields keep the
 * clickable views only so unbind can detach their listeners, and unbind may run only once per
 * binding.
 */
package com.evvadex.newspaper.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvadex.newspaper.R;

public class ScanDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind call is detected.
     */
    private ScanDetailsActivity target;

    private View view2131296946;
    private View view2131296945;

    /**
     * The window's decor view is the lookup root, so the activity's content view must already be
     * set when this runs.
     */
    public ScanDetailsActivity_ViewBinding(ScanDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ScanDetailsActivity_ViewBinding(final ScanDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent from the tree, and the description string
        // only names the field and method in that failure message.
        view = Utils.findRequiredView(source, R.id.scan_details_but_report, "field 'mButReport' and method 'onViewClicked'");
        target.mButReport = Utils.castView(view, R.id.scan_details_but_report, "field 'mButReport'", Button.class);
        view2131296946 = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that come in quick succession, so
        // rapid taps reach onViewClicked once. Both controls share that handler, which tells them
        // apart by the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLinError = Utils.findRequiredViewAsType(source, R.id.scan_details_lin_error, "field 'mLinError'", LinearLayout.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.scan_details_tv_name, "field 'mTvName'", TextView.class);
        target.mTvSpecification = Utils.findRequiredViewAsType(source, R.id.scan_details_tv_specification, "field 'mTvSpecification'", TextView.class);
        target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.scan_details_tv_unit, "field 'mTvUnit'", TextView.class);
        target.mTvPlace = Utils.findRequiredViewAsType(source, R.id.scan_details_tv_place, "field 'mTvPlace'", TextView.class);
        target.mLinSucceed = Utils.findRequiredViewAsType(source, R.id.scan_details_lin_succeed, "field 'mLinSucceed'", LinearLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.scan_details_webView, "field 'mWebView'", WebView.class);
        // The back control is looked up only for its click handler and is not stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.scan_details_back, "method 'onViewClicked'");
        view2131296945 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ScanDetailsActivity target = this.target;
        // A second unbind throws here instead of running against a cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mButReport = null;
        target.mLinError = null;
        target.mTvName = null;
        target.mTvSpecification = null;
        target.mTvUnit = null;
        target.mTvPlace = null;
        target.mLinSucceed = null;
        target.mWebView = null;

        // Detaching the listeners drops the references the anonymous listeners hold to the
        // activity.
        view2131296946.setOnClickListener(null);
        view2131296946 = null;
        view2131296945.setOnClickListener(null);
        view2131296945 = null;
    }
}
