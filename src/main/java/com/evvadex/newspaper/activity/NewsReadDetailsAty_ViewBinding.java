/*
 * Connects NewsReadDetailsAty's fields to views found by id under a root view, and sends clicks on
 * four of them to onViewClicked. The one-argument constructor uses the window's decor view as that
 * root. Each required lookup fails when its id is missing or the view has the wrong type, and the
 * error message names the field. unbind undoes everything once: it clears the fields and the
 * listeners, and a second call throws.
 */
package com.evvadex.newspaper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.view.StretchyTextView;

public class NewsReadDetailsAty_ViewBinding implements Unbinder {
  private NewsReadDetailsAty target;

  /**
   * These four clickable views are kept so unbind can detach their listeners.
   */
  private View patticularsTvBackView;
  private View tvDownloadView;
  private View tvReadAllView;
  private View llTipView;

  @UiThread
  public NewsReadDetailsAty_ViewBinding(NewsReadDetailsAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsReadDetailsAty_ViewBinding(final NewsReadDetailsAty target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are done separately here because the same view also receives a listener.
    // Views that only fill a field use findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.patticulars_tv_back, "field 'patticularsTvBack' and method 'onViewClicked'");
    target.patticularsTvBack = Utils.castView(view, R.id.patticulars_tv_back, "field 'patticularsTvBack'", TextView.class);
    patticularsTvBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newsReadDetailsTvTitle = Utils.findRequiredViewAsType(source, R.id.news_read_details_tv_title, "field 'newsReadDetailsTvTitle'", TextView.class);
    target.patticularsReTitle = Utils.findRequiredViewAsType(source, R.id.patticulars_re_title, "field 'patticularsReTitle'", RelativeLayout.class);
    target.scrollText = Utils.findRequiredViewAsType(source, R.id.scroll_text, "field 'scrollText'", StretchyTextView.class);
    target.tvIsMore = Utils.findRequiredViewAsType(source, R.id.tv_isMore, "field 'tvIsMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    tvDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyOldList = Utils.findRequiredViewAsType(source, R.id.recy_old_list, "field 'recyOldList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_readAll, "field 'tvReadAll' and method 'onViewClicked'");
    target.tvReadAll = Utils.castView(view, R.id.tv_readAll, "field 'tvReadAll'", TextView.class);
    tvReadAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.patticularsScrollView = Utils.findRequiredViewAsType(source, R.id.patticulars_ScrollView, "field 'patticularsScrollView'", ScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tip, "field 'llTip' and method 'onViewClicked'");
    target.llTip = Utils.castView(view, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
    llTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_title, "field 'tvListTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsReadDetailsAty target = this.target;
    // A null target shows that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity holds no references to views after unbinding.
    target.patticularsTvBack = null;
    target.newsReadDetailsTvTitle = null;
    target.patticularsReTitle = null;
    target.scrollText = null;
    target.tvIsMore = null;
    target.tvDownload = null;
    target.recyOldList = null;
    target.tvReadAll = null;
    target.patticularsScrollView = null;
    target.tvTitle = null;
    target.llTip = null;
    target.tvListTitle = null;

    // Removing the listeners drops the anonymous classes' references to target; each view field is
    // then cleared too.
    patticularsTvBackView.setOnClickListener(null);
    patticularsTvBackView = null;
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
    tvReadAllView.setOnClickListener(null);
    tvReadAllView = null;
    llTipView.setOnClickListener(null);
    llTipView = null;
  }
}
