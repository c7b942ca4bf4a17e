/*
 * Connects the ad grid holder's item_ad_image field to the ImageView with that id inside a cell,
 * and clears the field again on unbind.
 */
package com.evvadex.newspaper.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvadex.newspaper.R;

public class AdGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdGridViewAdapter.ViewHolder target;

  public AdGridViewAdapter$ViewHolder_ViewBinding(AdGridViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.item_ad_image = Utils.findRequiredViewAsType(source, R.id.item_ad_image, "field 'item_ad_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdGridViewAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so each binding can be unbound only once; a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_ad_image = null;
  }
}
