/*
 * Connects SettingActivity's view fields and click handling to its layout through ButterKnife's
 * Utils, and undoes that in unbind. The constructor looks up each id under a root view and fails
 * fast if a required view is missing or of the wrong type. It stores the widgets in the activity's
 * fields and sends every bound click to SettingActivity.onViewClicked. Each clickable view is also
 * kept in a field here so unbind can detach its listener before clearing the activity's
 * references. unbind may run only once per instance.
 */
package com.evvadex.newspaper.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.view.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that as its check against a second call.
   */
  private SettingActivity target;

  /**
   * These view fields hold every view that received a click listener, including ones without an
   * activity field such as tv_back, so that unbind can remove the listeners.
   */
  private View view2131296702;

  private View view2131296708;

  private View view2131296711;

  private View view2131296712;

  private View view2131297095;

  private View view2131296981;

  private View view2131296979;

  private View view2131296984;

  private View view2131296980;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set,
   * or the required lookups throw.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent,
    // and fails likewise when the view is not of the given class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mVersions = Utils.findRequiredViewAsType(source, R.id.setting_tv_versions, "field 'mVersions'", TextView.class);
    target.mPressMan = Utils.findRequiredViewAsType(source, R.id.setting_tv_pressman, "field 'mPressMan'", TextView.class);
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.night_mode_btn, "field 'mSwitchButton'", SwitchButton.class);
    target.mPattern = Utils.findRequiredViewAsType(source, R.id.setting_tv_pattern, "field 'mPattern'", TextView.class);
    target.mCache = Utils.findRequiredViewAsType(source, R.id.string_tv_cache, "field 'mCache'", TextView.class);
    // One lookup serves both the field and the click listener; castView then checks that the view
    // is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_app_promote, "field 'llAppPromote' and method 'onViewClicked'");
    target.llAppPromote = Utils.castView(view, R.id.ll_app_promote, "field 'llAppPromote'", LinearLayout.class);
    view2131296702 = view;
    // DebouncingOnClickListener drops a click that arrives before a previous debounced click has
    // been cleared on the main thread, so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_statement, "field 'llStatement' and method 'onViewClicked'");
    target.llStatement = Utils.castView(view, R.id.ll_statement, "field 'llStatement'", LinearLayout.class);
    view2131296708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_agreement, "field 'llUserAgreement' and method 'onViewClicked'");
    target.llUserAgreement = Utils.castView(view, R.id.ll_user_agreement, "field 'llUserAgreement'", LinearLayout.class);
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yinsi_agreement, "field 'llYinsiAgreement' and method 'onViewClicked'");
    target.llYinsiAgreement = Utils.castView(view, R.id.ll_yinsi_agreement, "field 'llYinsiAgreement'", LinearLayout.class);
    view2131296712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here on, views are looked up only for their click handlers and are not stored in
    // activity fields.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131297095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_lin_versions, "method 'onViewClicked'");
    view2131296981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_lin_clear, "method 'onViewClicked'");
    view2131296979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_tv_quit, "method 'onViewClicked'");
    view2131296984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_lin_pressman, "method 'onViewClicked'");
    view2131296980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clearing the activity's fields and the listeners removes the references between the views and
   * the activity in both directions.
   */
  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws instead of working on already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mVersions = null;
    target.mPressMan = null;
    target.mSwitchButton = null;
    target.mPattern = null;
    target.mCache = null;
    target.llAppPromote = null;
    target.llStatement = null;
    target.llUserAgreement = null;
    target.llYinsiAgreement = null;

    // Each listener is removed before its reference is cleared, because the field is the only
    // handle to that view here.
    view2131296702.setOnClickListener(null);
    view2131296702 = null;
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
    view2131297095.setOnClickListener(null);
    view2131297095 = null;
    view2131296981.setOnClickListener(null);
    view2131296981 = null;
    view2131296979.setOnClickListener(null);
    view2131296979 = null;
    view2131296984.setOnClickListener(null);
    view2131296984 = null;
    view2131296980.setOnClickListener(null);
    view2131296980 = null;
  }
}
