/*
 * Connects CommentActivity's title, list and refresh fields to their layout ids and sends clicks
 * on the back view to its onViewClicked; unbind reverses every link.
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

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View viewTvBack;

  public CommentActivity_ViewBinding(CommentActivity target) {
    // The search starts from the window's decor view, so the layout must be in place before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing or the view has another type, naming the
    // field in the error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.commentListView = Utils.findRequiredViewAsType(source, R.id.comment_ListView, "field 'commentListView'", ListView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.comment_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    viewTvBack = view;
    // Clicks that come too close after a previous one are ignored, so finish runs once per rapid
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.commentListView = null;
    target.mRefresh = null;

    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
  }
}
