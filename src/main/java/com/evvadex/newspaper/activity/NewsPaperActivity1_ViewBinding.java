/*
 * Binds NewsPaperActivity1's annotated view fields and clears them again. The one-argument
 * constructor uses the window's decor view as the source. The two-argument constructor looks up
 * each id with Utils.findRequiredViewAsType, which checks that the view exists and has the
 * expected type, and passes a field description for the error. unbind nulls every field and the
 * stored target, so a second call throws IllegalStateException.
 */
package com.evvadex.newspaper.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvadex.newspaper.R;

public class NewsPaperActivity1_ViewBinding implements Unbinder {
  private NewsPaperActivity1 target;

  @UiThread
  public NewsPaperActivity1_ViewBinding(NewsPaperActivity1 target) {
    // The decor view holds the whole window content, so every id in the activity layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsPaperActivity1_ViewBinding(NewsPaperActivity1 target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mBack'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mLinLayout = Utils.findRequiredViewAsType(source, R.id.newspager_lin_layout, "field 'mLinLayout'", LinearLayout.class);
    target.mLinCatalog = Utils.findRequiredViewAsType(source, R.id.newspager_lin_catalog, "field 'mLinCatalog'", LinearLayout.class);
    target.mLinPast = Utils.findRequiredViewAsType(source, R.id.newspager_lin_past, "field 'mLinPast'", LinearLayout.class);
    target.mTvLayout = Utils.findRequiredViewAsType(source, R.id.newspager_tv_layout, "field 'mTvLayout'", TextView.class);
    target.mTvCatalog = Utils.findRequiredViewAsType(source, R.id.newspager_tv_catalog, "field 'mTvCatalog'", TextView.class);
    target.mTvPast = Utils.findRequiredViewAsType(source, R.id.newspager_tv_past, "field 'mTvPast'", TextView.class);
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", RelativeLayout.class);
    target.mLine = Utils.findRequiredViewAsType(source, R.id.newspager_linear_line, "field 'mLine'", LinearLayout.class);
    // The WebView is bound the same way as the other fields, so a missing webview_newspaper id
    // fails at bind time rather than later in initData.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_newspager, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    NewsPaperActivity1 target = this.target;
    // The target is nulled before the fields are cleared; the check above is what makes unbind
    // single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.webView = null;
  }
}
