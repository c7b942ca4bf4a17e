/*
 * Binds FrenchActivity's title, list and refresh-layout fields to views found by id, and sends
 * clicks on the back view to onViewClicked. unbind undoes all of it and may be called only once.
 */
package com.evvadex.newspaper.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvadex.newspaper.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FrenchActivity_ViewBinding implements Unbinder {
  private FrenchActivity target;

  /**
   * Kept only so that unbind can remove the back view's click listener.
   */
  private View view2131297095;

  public FrenchActivity_ViewBinding(FrenchActivity target) {
    // Searches the activity window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FrenchActivity_ViewBinding(final FrenchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.frenchListView = Utils.findRequiredViewAsType(source, R.id.french_listView, "field 'frenchListView'", ListView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.french_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131297095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FrenchActivity target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.frenchListView = null;
    target.mRefresh = null;

    view2131297095.setOnClickListener(null);
    view2131297095 = null;
  }
}
