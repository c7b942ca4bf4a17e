/*
 * Binds the comment-list activity's back view, title, list, name title and refresh layout to its
 * fields, and routes back-view clicks to onViewClicked. The constructor does one lookup per view
 * under the given root; unbind clears the fields and the listener and may run only once.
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

public class ParticularsNumberActivity_ViewBinding implements Unbinder {
  private ParticularsNumberActivity target;

  /**
   * Kept only so unbind can detach the back view's listener.
   */
  private View view2131297095;

  public ParticularsNumberActivity_ViewBinding(ParticularsNumberActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ParticularsNumberActivity_ViewBinding(final ParticularsNumberActivity target,
      View source) {
    this.target = target;

    View view;
    // The back view is looked up once, then cast into tvBack and also given the click listener; a
    // missing id or a non-TextView view throws.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view2131297095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.particularsNumberListView = Utils.findRequiredViewAsType(source, R.id.particulars_number_listView, "field 'particularsNumberListView'", ListView.class);
    target.particularsNumberTitle = Utils.findRequiredViewAsType(source, R.id.particulars_number_title, "field 'particularsNumberTitle'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.particulars_number_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Local copy lets the fields be cleared after this.target is nulled; a second unbind throws.
    ParticularsNumberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.particularsNumberListView = null;
    target.particularsNumberTitle = null;
    target.mRefresh = null;

    view2131297095.setOnClickListener(null);
    view2131297095 = null;
  }
}
