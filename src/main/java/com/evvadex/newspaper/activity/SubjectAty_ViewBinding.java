/*
 * Binds SubjectAty's title, banner, tag title and list views under a root view and routes tv_back
 * and tv_share clicks to onViewClicked. It fails fast when a required view is missing or of the
 * wrong type. unbind clears those fields, detaches both listeners, and throws if called twice.
 */
package com.evvadex.newspaper.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvadex.newspaper.R;

public class SubjectAty_ViewBinding implements Unbinder {
  private SubjectAty target;

  /**
   * Kept only so that unbind can remove the click listeners from tv_back and tv_share.
   */
  private View view2131297095;

  private View view2131297129;

  /**
   * Uses the window's decor view as root; ButterKnife.bind(this) in SubjectAty's onCreate likewise
   * binds against the decor view.
   */
  public SubjectAty_ViewBinding(SubjectAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubjectAty_ViewBinding(final SubjectAty target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
    target.tbTagtitle = Utils.findRequiredViewAsType(source, R.id.tb_tagtitle, "field 'tbTagtitle'", TextView.class);
    target.recyList = Utils.findRequiredViewAsType(source, R.id.recy_list, "field 'recyList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131297095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    view2131297129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SubjectAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.banner = null;
    target.tbTagtitle = null;
    target.recyList = null;

    view2131297095.setOnClickListener(null);
    view2131297095 = null;
    view2131297129.setOnClickListener(null);
    view2131297129 = null;
  }
}
