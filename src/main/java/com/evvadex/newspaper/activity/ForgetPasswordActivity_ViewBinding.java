/*
 * Wires ForgetPasswordActivity to its layout: the constructor fills the seven view fields and,
 * through debouncing listeners, forwards taps on the back, get-code and submit views to
 * onViewClicked. The three tappable views are kept in fields so unbind can detach their listeners.
 * unbind clears every field and can run only once.
 */
package com.evvadex.newspaper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvadex.newspaper.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View mBackView;

  private View mAuthcodeView;

  private View mCommitView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Uses the window's decor view so lookups cover the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once and then cast, so the same
    // instance is stored in the field and gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mBack' and method 'onViewClicked'");
    // castView throws if the view is not a TextView, naming the field in its message.
    target.mBack = Utils.castView(view, R.id.tv_back, "field 'mBack'", TextView.class);
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and typed in one step.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.forget_password_ed_phone, "field 'mPhone'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.forget_password_ed_code, "field 'mCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_password_but_authcode, "field 'mAuthcode' and method 'onViewClicked'");
    target.mAuthcode = Utils.castView(view, R.id.forget_password_but_authcode, "field 'mAuthcode'", Button.class);
    mAuthcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.forget_password_ed_password, "field 'mPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_password_but_commit, "field 'mCommit' and method 'onViewClicked'");
    target.mCommit = Utils.castView(view, R.id.forget_password_but_commit, "field 'mCommit'", Button.class);
    mCommitView = view;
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
    ForgetPasswordActivity target = this.target;
    // A null target means unbind has already run, so a second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mPhone = null;
    target.mCode = null;
    target.mAuthcode = null;
    target.mPassword = null;
    target.mCommit = null;

    // The listeners are removed so these views no longer call into the activity after unbinding.
    mBackView.setOnClickListener(null);
    mBackView = null;
    mAuthcodeView.setOnClickListener(null);
    mAuthcodeView = null;
    mCommitView.setOnClickListener(null);
    mCommitView = null;
  }
}
