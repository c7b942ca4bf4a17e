/*
 * Binds ten view fields of LocalChannelActivity by id. It sends clicks from nine views to one
 * onViewClicked method, passing the clicked view: the back view, the two comment views, the repost
 * view and five more. The views are looked up from the activity window's decor view, so the layout
 * must be in place first. unbind reverses every step, clearing the fields and removing each
 * listener, and throws if it is called a second time.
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

public class LocalChannelActivity_ViewBinding implements Unbinder {
  private LocalChannelActivity target;

  /**
   * These nine fields keep the click views only so that unbind can remove their listeners; the
   * activity itself never receives them.
   */
  private View view2131296888;

  private View view2131296878;

  private View view2131296856;

  private View view2131296875;

  private View view2131296879;

  private View view2131296880;

  private View view2131296882;

  private View view2131296883;

  private View view2131296881;

  public LocalChannelActivity_ViewBinding(LocalChannelActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public LocalChannelActivity_ViewBinding(final LocalChannelActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup throws if the id is absent or the view is not the stated type. A layout missing
    // any of these ten views therefore fails here, rather than later with a null field.
    target.reTitle = Utils.findRequiredViewAsType(source, R.id.patticulars_re_title, "field 'reTitle'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.patticulars_web, "field 'mWebView'", WebView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.patticulars_ScrollView, "field 'mScrollView'", ScrollView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.particulars_praise_tv_count, "field 'mTvCount'", TextView.class);
    target.mLins = Utils.findRequiredViewAsType(source, R.id.patticulars_lin, "field 'mLins'", LinearLayout.class);
    target.mTv = Utils.findRequiredViewAsType(source, R.id.particulars_tv, "field 'mTv'", TextView.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.patticulars_share, "field 'mShare'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.particulars_comment_tv, "field 'mTvComment'", TextView.class);
    // mVoice is bound as a CheckBox, so the activity gets its checked state through this field.
    target.mVoice = Utils.findRequiredViewAsType(source, R.id.patticulars_cb_voice, "field 'mVoice'", CheckBox.class);
    target.mLinear = Utils.findRequiredViewAsType(source, R.id.linear_lin, "field 'mLinear'", LinearLayout.class);
    // Each click view reuses the local view variable; it is stored in its own field before the
    // next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.patticulars_tv_back, "method 'onViewClicked'");
    view2131296888 = view;
    // All nine listeners call the same method with the clicked view, leaving it to that method to
    // tell the views apart by id.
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
    // The next five views, patticulars_lin_qq through patticulars_lin_wb, are wired the same way
    // as the ones above.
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
    // Reading target into a local first lets the method null the field before it clears the
    // activity's fields.
    LocalChannelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the ten fields to null drops the activity's references to these views.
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

    // Listeners are removed in the order they were set, and each field is set to null after its
    // listener is cleared.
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
