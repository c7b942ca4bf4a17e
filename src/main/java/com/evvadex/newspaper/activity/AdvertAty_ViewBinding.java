/*
 * Binds AdvertAty's image and time-label fields and routes clicks on both views to onViewClicked
 * through debouncing listeners; unbind clears all of it. Each view is looked up once and serves as
 * both field and click target.
 */
package com.evvadex.newspaper.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvadex.newspaper.R;

public class AdvertAty_ViewBinding implements Unbinder {
  private AdvertAty target;

  private View viewImgBg;

  private View viewTvTime;

  public AdvertAty_ViewBinding(AdvertAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdvertAty_ViewBinding(final AdvertAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_bg, "field 'imgBg' and method 'onViewClicked'");
    // castView checks that the view already found is an ImageView, so one lookup serves both the
    // field and the listener.
    target.imgBg = Utils.castView(view, R.id.img_bg, "field 'imgBg'", ImageView.class);
    viewImgBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewTvTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AdvertAty target = this.target;
    // Unbinding twice throws, because target is cleared here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBg = null;
    target.tvTime = null;

    viewImgBg.setOnClickListener(null);
    viewImgBg = null;
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
  }
}
