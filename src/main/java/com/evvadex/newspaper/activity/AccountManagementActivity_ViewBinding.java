/*
 * Wires the account screen's views and clicks: the constructor finds each required view by id,
 * sets the typed fields on the activity, and routes six views' clicks through debouncing listeners
 * to onViewClicked. unbind undoes this a single time, setting the activity's view fields to null
 * and removing every listener; a second call throws. The one-argument constructor searches the
 * window's decor view.
 */
package com.evvadex.newspaper.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.view.CircleImageView;
import com.evvadex.newspaper.view.EdittextView;

public class AccountManagementActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private AccountManagementActivity target;

  /**
   * Clickable views kept so unbind can remove their listeners; the back and password views have no
   * field on the activity.
   */
  private View whiteTvUserView;

  private View mImCircleView;

  private View mQuitView;

  private View mLogoutView;

  private View whiteTvBackView;

  private View linPasswordView;

  public AccountManagementActivity_ViewBinding(AccountManagementActivity target) {
    // Searches the whole window, which must already hold the layout.
    this(target, target.getWindow().getDecorView());
  }

  public AccountManagementActivity_ViewBinding(final AccountManagementActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.white_tv_title, "field 'mTvTitle'", TextView.class);
    // Views that are both a field and a click target are looked up once, cast to the field's type,
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.white_tv_user, "field 'whiteTvUser' and method 'onViewClicked'");
    target.whiteTvUser = Utils.castView(view, R.id.white_tv_user, "field 'whiteTvUser'", TextView.class);
    whiteTvUserView = view;
    // The debouncing listener drops a click that follows another too closely, then passes the view
    // on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_management_im_circle, "field 'mImCircle' and method 'onViewClicked'");
    target.mImCircle = Utils.castView(view, R.id.account_management_im_circle, "field 'mImCircle'", CircleImageView.class);
    mImCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.account_management_tv_phone, "field 'mTvPhone'", TextView.class);
    target.mEdNickName = Utils.findRequiredViewAsType(source, R.id.account_management_ed_nickname, "field 'mEdNickName'", EdittextView.class);
    view = Utils.findRequiredView(source, R.id.account_management_bt_quit, "field 'mQuit' and method 'onViewClicked'");
    target.mQuit = Utils.castView(view, R.id.account_management_bt_quit, "field 'mQuit'", Button.class);
    mQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_management_bt_logout, "field 'mLogout' and method 'onViewClicked'");
    target.mLogout = Utils.castView(view, R.id.account_management_bt_logout, "field 'mLogout'", Button.class);
    mLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back and password rows get only click listeners; no field is assigned.
    view = Utils.findRequiredView(source, R.id.white_tv_back, "method 'onViewClicked'");
    whiteTvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_management_lin_password, "method 'onViewClicked'");
    linPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountManagementActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's view fields.
    target.mTvTitle = null;
    target.whiteTvUser = null;
    target.mImCircle = null;
    target.mTvPhone = null;
    target.mEdNickName = null;
    target.mQuit = null;
    target.mLogout = null;

    // Removes each listener, which holds the activity, before dropping the view reference.
    whiteTvUserView.setOnClickListener(null);
    whiteTvUserView = null;
    mImCircleView.setOnClickListener(null);
    mImCircleView = null;
    mQuitView.setOnClickListener(null);
    mQuitView = null;
    mLogoutView.setOnClickListener(null);
    mLogoutView = null;
    whiteTvBackView.setOnClickListener(null);
    whiteTvBackView = null;
    linPasswordView.setOnClickListener(null);
    linPasswordView = null;
  }
}
