/*
 * Binds MyGeneralizeActivity's title and input fields, and sends clicks on both tv_back and
 * my_generalize_bt to that activity's single onViewClicked. unbind reverses all of this.
 */
package com.evvadex.newspaper.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvadex.newspaper.R;

public class MyGeneralizeActivity_ViewBinding implements Unbinder {
  private MyGeneralizeActivity target;

  private View viewBack;

  private View viewSubmit;

  public MyGeneralizeActivity_ViewBinding(MyGeneralizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing under source, so a layout without any of
   * these views fails here at bind time.
   */
  public MyGeneralizeActivity_ViewBinding(final MyGeneralizeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.myGeneralizeEd = Utils.findRequiredViewAsType(source, R.id.my_generalize_ed, "field 'myGeneralizeEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The second click binding reuses the local view variable, and keeping each view in its own
    // field is what lets unbind reach both later.
    view = Utils.findRequiredView(source, R.id.my_generalize_bt, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyGeneralizeActivity target = this.target;
    // Calling unbind twice is rejected, since target is nulled below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.myGeneralizeEd = null;

    // Both listeners are cleared, because each holds the activity through the final target
    // captured in the constructor.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
