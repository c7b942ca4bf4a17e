/*
 * Binds and clears the ad grid of an LCNewsPageAdapter.ViewHolderAd in ButterKnife's style. The
 * constructor finds R.id.ad_gridview in the source view and stores it in the holder, and unbind
 * clears it again.
 */
package com.evvadex.newspaper.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.view.AdGridView;

public class LCNewsPageAdapter$ViewHolderAd_ViewBinding implements Unbinder {
  private LCNewsPageAdapter.ViewHolderAd target;

  @UiThread
  public LCNewsPageAdapter$ViewHolderAd_ViewBinding(LCNewsPageAdapter.ViewHolderAd target, View source) {
    this.target = target;

    // This lookup fails when the view is missing or is not an AdGridView, naming the field in the
    // error.
    target.adgridview = Utils.findRequiredViewAsType(source, R.id.ad_gridview, "field 'adgridview'", AdGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LCNewsPageAdapter.ViewHolderAd target = this.target;
    // target is cleared below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adgridview = null;
  }
}
