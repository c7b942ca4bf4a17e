/*
 * Binds the password screen's title, three input fields and confirm view to fields of
 * PasswordUpdateActivity, and routes clicks on the confirm and back views to its onClick. unbind
 * clears the fields, detaches both listeners and may run only once per binding.
 */
package com.evvadex.newspaper.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvadex.newspaper.R;

public class PasswordUpdateActivity_ViewBinding implements Unbinder {
  private PasswordUpdateActivity target;

  /**
   * The two clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131296871;

  private View view2131297095;

  public PasswordUpdateActivity_ViewBinding(PasswordUpdateActivity target) {
    // Searches the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PasswordUpdateActivity_ViewBinding(final PasswordUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mEdOld = Utils.findRequiredViewAsType(source, R.id.password_update_ed_old, "field 'mEdOld'", EditText.class);
    target.mEdNew = Utils.findRequiredViewAsType(source, R.id.password_update_ed_new, "field 'mEdNew'", EditText.class);
    target.mEdLogin = Utils.findRequiredViewAsType(source, R.id.password_update_ed_login, "field 'mEdLogin'", EditText.class);
    // The confirm view is looked up once and serves both as the mTvSure field (cast to
    // LinearLayout) and as a click source.
    view = Utils.findRequiredView(source, R.id.password_update_tv_sure, "field 'mTvSure' and method 'onClick'");
    target.mTvSure = Utils.castView(view, R.id.password_update_tv_sure, "field 'mTvSure'", LinearLayout.class);
    view2131296871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view gets only a listener and no field, since the activity needs just its id in
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view2131297095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Local copy lets the fields be cleared after this.target is nulled; a second call throws.
    PasswordUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mEdOld = null;
    target.mEdNew = null;
    target.mEdLogin = null;
    target.mTvSure = null;

    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131297095.setOnClickListener(null);
    view2131297095 = null;
  }
}
