/*
 * Connects ActivityWebViewActivity's three view fields and its two header buttons to views under a
 * given root, and undoes that on unbind. Both buttons get debouncing listeners that pass the
 * clicked view to onViewClicked, which tells them apart by id. The one-argument constructor uses
 * the activity window's decor view as the root.
 */
package com.evvadex.newspaper.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvadex.newspaper.R;

public class ActivityWebViewActivity_ViewBinding implements Unbinder {
  private ActivityWebViewActivity target;

  private View viewDetailsBack;

  private View viewDetailsShare;

  public ActivityWebViewActivity_ViewBinding(ActivityWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityWebViewActivity_ViewBinding(final ActivityWebViewActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups, so a missing view or a wrong view type fails here rather than later.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.activity_web__details, "field 'mWebView'", WebView.class);
    target.mBar = Utils.findRequiredViewAsType(source, R.id.activity_web_progressbar, "field 'mBar'", ProgressBar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.details_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.details_back, "method 'onViewClicked'");
    viewDetailsBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.details_share, "method 'onViewClicked'");
    viewDetailsShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityWebViewActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mBar = null;
    target.mTitle = null;

    // Listeners are removed through the kept button references so the buttons no longer point at
    // the activity.
    viewDetailsBack.setOnClickListener(null);
    viewDetailsBack = null;
    viewDetailsShare.setOnClickListener(null);
    viewDetailsShare = null;
  }
}
