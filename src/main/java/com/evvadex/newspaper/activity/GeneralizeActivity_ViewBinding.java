/*
 * Binds GeneralizeActivity's title and header fields by id. Clicks on the back view,
 * generalize_relative and generalize_tv all go to the single onViewClicked handler, which receives
 * the clicked view and switches on its id. unbind clears the fields and the three listeners, and
 * may run only once.
 */
package com.evvadex.newspaper.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvadex.newspaper.R;

public class GeneralizeActivity_ViewBinding implements Unbinder {
  private GeneralizeActivity target;

  /**
   * The three view fields are kept only so that unbind can detach their listeners.
   */
  private View view2131297095;

  private View view2131296553;

  private View view2131296559;

  public GeneralizeActivity_ViewBinding(GeneralizeActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public GeneralizeActivity_ViewBinding(final GeneralizeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // headAll is the anchor that the activity's popup is shown below.
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131297095 = view;
    // The debouncing listener ignores clicks that arrive in quick succession before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.generalize_relative, "method 'onViewClicked'");
    view2131296553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.generalize_tv, "method 'onViewClicked'");
    view2131296559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GeneralizeActivity target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.headAll = null;

    view2131297095.setOnClickListener(null);
    view2131297095 = null;
    view2131296553.setOnClickListener(null);
    view2131296553 = null;
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
  }
}
