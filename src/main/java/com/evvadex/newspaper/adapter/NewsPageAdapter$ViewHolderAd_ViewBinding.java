/*
 * Binds the ad grid view of a NewsPageAdapter.ViewHolderAd from a row view and clears it again.
 * The constructor finds R.id.ad_gridview in the source view and fails if it is absent. unbind
 * nulls the field and may run only once; a second call throws.
 */
package com.evvadex.newspaper.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.view.AdGridView;

public class NewsPageAdapter$ViewHolderAd_ViewBinding implements Unbinder {
  private NewsPageAdapter.ViewHolderAd target;

  public NewsPageAdapter$ViewHolderAd_ViewBinding(NewsPageAdapter.ViewHolderAd target, View source) {
    this.target = target;

    target.adgridview = Utils.findRequiredViewAsType(source, R.id.ad_gridview, "field 'adgridview'", AdGridView.class);
  }

  @Override
  public void unbind() {
    NewsPageAdapter.ViewHolderAd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adgridview = null;
  }
}
