/*
 * Connects the news-detail layout's views to fields of ParticularsNewsActivity and sends clicks
 * from nine further views to its single onViewClicked handler. The constructor looks up each view
 * by resource id under a root view and assigns ten typed fields on the target. It also installs a
 * debouncing click listener on nine views and keeps each of them in a private field. unbind
 * reverses this: it nulls the target's fields, detaches every listener and drops the held views,
 * and it succeeds only once per binding object.
 */
package com.evvadex.newspaper.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvadex.newspaper.R;

/**
 * Holds the target and every clickable view so unbind can reach them later; the target reference
 * also serves as the bound/unbound flag.
 */
public class ParticularsNewsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and throws if it already is.
   */
  private ParticularsNewsActivity target;

  /**
   * Each view field keeps one view that received a click listener so unbind can remove that
   * listener; the numeric suffixes serve only as field names.
   */
  private View view2131296856;

  private View view2131296881;

  private View view2131296875;

  private View view2131296882;

  private View view2131296879;

  private View view2131296880;

  private View view2131296883;

  private View view2131296878;

  private View view2131296888;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs, or every lookup fails.
   */
  public ParticularsNewsActivity_ViewBinding(ParticularsNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup searches under source; a missing id or a view of the wrong type makes the Utils
   * call throw, with the quoted field or method description in its message.
   */
  public ParticularsNewsActivity_ViewBinding(final ParticularsNewsActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup before the result is copied into its own field.
    View view;
    target.reTitle = Utils.findRequiredViewAsType(source, R.id.patticulars_re_title, "field 'reTitle'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.patticulars_web, "field 'mWebView'", WebView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.patticulars_ScrollView, "field 'mScrollView'", ScrollView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.particulars_praise_tv_count, "field 'mTvCount'", TextView.class);
    target.mLins = Utils.findRequiredViewAsType(source, R.id.patticulars_lin, "field 'mLins'", LinearLayout.class);
    target.mTv = Utils.findRequiredViewAsType(source, R.id.particulars_tv, "field 'mTv'", TextView.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.patticulars_share, "field 'mShare'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.particulars_comment_tv, "field 'mTvComment'", TextView.class);
    target.mVoice = Utils.findRequiredViewAsType(source, R.id.patticulars_cb_voice, "field 'mVoice'", CheckBox.class);
    target.mLinear = Utils.findRequiredViewAsType(source, R.id.linear_lin, "field 'mLinear'", LinearLayout.class);
    // All nine listeners call the same onViewClicked, so the handler must tell the sources apart
    // by view id; DebouncingOnClickListener filters out rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.patticulars_tv_back, "method 'onViewClicked'");
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.patticulars_lin_comment, "method 'onViewClicked'");
    view2131296878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.particulars_comment_im, "method 'onViewClicked'");
    view2131296856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.patticulars_collect__repost, "method 'onViewClicked'");
    view2131296875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.patticulars_lin_qq, "method 'onViewClicked'");
    view2131296879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.patticulars_lin_qqs, "method 'onViewClicked'");
    view2131296880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.patticulars_lin_wx, "method 'onViewClicked'");
    view2131296882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.patticulars_lin_wxs, "method 'onViewClicked'");
    view2131296883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.patticulars_lin_wb, "method 'onViewClicked'");
    view2131296881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the target's fields can still be cleared after this.target is nulled; a
    // second call finds null and throws.
    ParticularsNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, the activity no longer holds these views, and any later code on the target
    // that reads these fields sees null.
    target.reTitle = null;
    target.mWebView = null;
    target.mScrollView = null;
    target.mTvCount = null;
    target.mLins = null;
    target.mTv = null;
    target.mShare = null;
    target.mTvComment = null;
    target.mVoice = null;
    target.mLinear = null;

    // Each listener is removed before its view reference is dropped, so the view no longer keeps
    // an anonymous listener that refers to the target.
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
    view2131296878.setOnClickListener(null);
    view2131296878 = null;
    view2131296856.setOnClickListener(null);
    view2131296856 = null;
    view2131296875.setOnClickListener(null);
    view2131296875 = null;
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
