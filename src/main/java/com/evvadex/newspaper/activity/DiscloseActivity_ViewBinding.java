/*
 * Wires DiscloseActivity to its layout: the constructor looks up the title field and the four
 * tappable views, and a debouncing listener forwards each tap to onViewClicked. The tapped views
 * are kept in fields so unbind can detach their listeners and drop the references, and unbind may
 * run only once per binding.
 */
package com.evvadex.newspaper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvadex.newspaper.R;

public class DiscloseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private DiscloseActivity target;

  private View tvBackView;

  private View discloseLinComplaintView;

  private View discloseLinConsultView;

  private View discloseLinSuggestView;

  @UiThread
  public DiscloseActivity_ViewBinding(DiscloseActivity target) {
    // Uses the window's decor view as the search root, so every lookup covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscloseActivity_ViewBinding(final DiscloseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change shows up here rather than later as a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    // The debouncing listener drops repeat taps that come in quick succession, so a double tap
    // normally opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All four views share one handler, and the switch in onViewClicked tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.disclose_lin_complaint, "method 'onViewClicked'");
    discloseLinComplaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.disclose_lin_consult, "method 'onViewClicked'");
    discloseLinConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.disclose_lin_suggest, "method 'onViewClicked'");
    discloseLinSuggestView = view;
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
    DiscloseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    discloseLinComplaintView.setOnClickListener(null);
    discloseLinComplaintView = null;
    discloseLinConsultView.setOnClickListener(null);
    discloseLinConsultView = null;
    discloseLinSuggestView.setOnClickListener(null);
    discloseLinSuggestView = null;
  }
}
