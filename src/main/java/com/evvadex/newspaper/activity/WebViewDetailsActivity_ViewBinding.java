/*
 * Connects WebViewDetailsActivity to its layout. The constructor finds four views in a root view
 * and stores them in the activity's fields, then sets click listeners on the back and share views
 * that forward to onViewClicked. The two view fields keep those clickable views so that unbind can
 * remove the listeners; unbind then clears everything and may run only once.
 */
package com.evvadex.newspaper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvadex.newspaper.R;

public class WebViewDetailsActivity_ViewBinding implements Unbinder {
  private WebViewDetailsActivity target;

  private View view2131297175;

  private View view2131297176;

  @UiThread
  public WebViewDetailsActivity_ViewBinding(WebViewDetailsActivity target) {
    // Without an explicit root, the activity's decor view is searched, so the content view must be
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewDetailsActivity_ViewBinding(final WebViewDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type; the quoted text names the
    // field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.web_view_details_title, "field 'mTitle'", TextView.class);
    target.mVoice = Utils.findRequiredViewAsType(source, R.id.web_view_details_voice, "field 'mVoice'", CheckBox.class);
    target.mBar = Utils.findRequiredViewAsType(source, R.id.details_progressbar, "field 'mBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView_details, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.web_view_details_back, "method 'onViewClicked'");
    view2131297175 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.web_view_details_share, "method 'onViewClicked'");
    view2131297176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewDetailsActivity target = this.target;
    // A second unbind fails here, because the first call clears target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mVoice = null;
    target.mBar = null;
    target.mWebView = null;

    // Listeners are removed so that the views no longer hold references back to the activity.
    view2131297175.setOnClickListener(null);
    view2131297175 = null;
    view2131297176.setOnClickListener(null);
    view2131297176 = null;
  }
}
