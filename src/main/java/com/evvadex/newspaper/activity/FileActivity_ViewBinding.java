/*
 * Wires FileActivity to its layout: the constructor fills the five view fields and, through a
 * debouncing listener, forwards taps on the back view to onViewClicked. unbind clears those fields
 * and detaches that listener, and it can run only once.
 */
package com.evvadex.newspaper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvadex.newspaper.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FileActivity_ViewBinding implements Unbinder {
  private FileActivity target;

  private View tvBackView;

  @UiThread
  public FileActivity_ViewBinding(FileActivity target) {
    // The decor view is the lookup root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileActivity_ViewBinding(final FileActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.fileListView = Utils.findRequiredViewAsType(source, R.id.file_ListView, "field 'fileListView'", ListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.file_empty_view, "field 'emptyView'", ImageView.class);
    target.filePath = Utils.findRequiredViewAsType(source, R.id.file_path, "field 'filePath'", TextView.class);
    // Each lookup throws if the id is missing or the view type differs, so the activity never
    // holds a null or wrongly typed field after binding.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.file_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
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
    FileActivity target = this.target;
    // A cleared target marks a finished binding, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.fileListView = null;
    target.emptyView = null;
    target.filePath = null;
    target.mRefresh = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
