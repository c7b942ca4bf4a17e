/*
 * Binds PressManActivity's title and two check boxes to its fields. Clicks from the back button,
 * both check boxes and their surrounding rows are routed to the activity's onClick through
 * debouncing listeners. Each clicked view is kept in a field so unbind can remove its listener;
 * unbind also clears the activity fields and may run only once.
 */
package com.evvadex.newspaper.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvadex.newspaper.R;

public class PressManActivity_ViewBinding implements Unbinder {
  private PressManActivity target;

  private View view2131297095;

  private View view2131296881;

  private View view2131296879;

  private View view2131296880;

  private View view2131296878;

  /**
   * Uses the window's decor view as the root for every lookup, so the layout must already be set.
   */
  public PressManActivity_ViewBinding(PressManActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PressManActivity_ViewBinding(final PressManActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field or method in
    // its message.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view2131297095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The check box is both stored in a field and wired for clicks, so onClick may receive either
    // the box's id or its row's id.
    view = Utils.findRequiredView(source, R.id.press_man_xiaoyan, "field 'mXiaoyan' and method 'onClick'");
    target.mXiaoyan = Utils.castView(view, R.id.press_man_xiaoyan, "field 'mXiaoyan'", CheckBox.class);
    view2131296881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.press_man_lin_xiaoyan, "method 'onClick'");
    view2131296879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.press_man_xiaofeng, "field 'mXiaofeng' and method 'onClick'");
    target.mXiaofeng = Utils.castView(view, R.id.press_man_xiaofeng, "field 'mXiaofeng'", CheckBox.class);
    view2131296880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.press_man_lin_xiaofeng, "method 'onClick'");
    view2131296878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PressManActivity target = this.target;
    // A second call throws, since target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mXiaoyan = null;
    target.mXiaofeng = null;

    // Listeners are removed so the views no longer reference the activity after unbinding.
    view2131297095.setOnClickListener(null);
    view2131297095 = null;
    view2131296881.setOnClickListener(null);
    view2131296881 = null;
    view2131296879.setOnClickListener(null);
    view2131296879 = null;
    view2131296880.setOnClickListener(null);
    view2131296880 = null;
    view2131296878.setOnClickListener(null);
    view2131296878 = null;
  }
}
