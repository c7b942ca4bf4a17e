/*
 * Binds NewsPaperActivity's fields to their views and routes clicks on the back view and the three
 * tab layouts to onViewClicked through DebouncingOnClickListener. Each clickable view is also kept
 * in a field of its own, so unbind can remove its listener after clearing the activity's fields.
 * unbind refuses a second call with IllegalStateException.
 */
package com.evvadex.newspaper.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvadex.newspaper.R;

public class NewsPaperActivity_ViewBinding implements Unbinder {
  private NewsPaperActivity target;

  /**
   * Holds the back view only so unbind can detach its click listener.
   */
  private View view2131297095;

  /**
   * Holds the layout tab view so unbind can detach its listener.
   */
  private View view2131296835;

  /**
   * Holds the catalog tab view so unbind can detach its listener.
   */
  private View view2131296834;

  /**
   * Holds the past-dates tab view so unbind can detach its listener.
   */
  private View view2131296836;

  @UiThread
  public NewsPaperActivity_ViewBinding(NewsPaperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsPaperActivity_ViewBinding(final NewsPaperActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and type check are split here, unlike the plain fields below, so the untyped view can
    // be stored for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.tv_back, "field 'mBack'", TextView.class);
    view2131297095 = view;
    // The debouncing listener ignores further clicks until the main thread has run the reset it
    // posts after the first click, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and the three tab labels get no listener, so they are bound with the single
    // combined lookup.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.newspager_lin_layout, "field 'mLinLayout' and method 'onViewClicked'");
    target.mLinLayout = Utils.castView(view, R.id.newspager_lin_layout, "field 'mLinLayout'", LinearLayout.class);
    view2131296835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newspager_lin_catalog, "field 'mLinCatalog' and method 'onViewClicked'");
    target.mLinCatalog = Utils.castView(view, R.id.newspager_lin_catalog, "field 'mLinCatalog'", LinearLayout.class);
    view2131296834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newspager_lin_past, "field 'mLinPast' and method 'onViewClicked'");
    target.mLinPast = Utils.castView(view, R.id.newspager_lin_past, "field 'mLinPast'", LinearLayout.class);
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvLayout = Utils.findRequiredViewAsType(source, R.id.newspager_tv_layout, "field 'mTvLayout'", TextView.class);
    target.mTvCatalog = Utils.findRequiredViewAsType(source, R.id.newspager_tv_catalog, "field 'mTvCatalog'", TextView.class);
    target.mTvPast = Utils.findRequiredViewAsType(source, R.id.newspager_tv_past, "field 'mTvPast'", TextView.class);
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", RelativeLayout.class);
    // mLine is the anchor below which the activity drops its page popup.
    target.mLine = Utils.findRequiredViewAsType(source, R.id.newspager_linear_line, "field 'mLine'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsPaperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call fails the null check above.
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mLinLayout = null;
    target.mLinCatalog = null;
    target.mLinPast = null;
    target.mTvLayout = null;
    target.mTvCatalog = null;
    target.mTvPast = null;
    target.headAll = null;
    target.mLine = null;

    // Listeners are removed only after the fields are nulled, and each stored view reference is
    // dropped once its listener is gone.
    view2131297095.setOnClickListener(null);
    view2131297095 = null;
    view2131296835.setOnClickListener(null);
    view2131296835 = null;
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
  }
}
