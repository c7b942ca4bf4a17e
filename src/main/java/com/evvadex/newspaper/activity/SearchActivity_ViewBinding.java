/*
 * Binds SearchActivity's back text, title, result list, search field and refresh layout from the
 * window's view tree. Clicks on the back text and the search icon go to onViewClicked. The two
 * clickable views are kept in fields so unbind can clear their listeners. unbind nulls every bound
 * field and may run only once.
 */
package com.evvadex.newspaper.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvadex.newspaper.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    private View view2131297095;
    private View view2131296373;

    public SearchActivity_ViewBinding(SearchActivity target) {
        // The activity's content view must already be set, because views are found under the decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        view2131297095 = view;
        // Debounced so a burst of taps triggers one onViewClicked, which then switches on the view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.search_listView, "field 'mListView'", ListView.class);
        target.brandSearchEd = Utils.findRequiredViewAsType(source, R.id.brand_search_ed, "field 'brandSearchEd'", EditText.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.search_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        // Bound only for its click; the search icon has no field on the activity.
        view = Utils.findRequiredView(source, R.id.brand_search_im, "method 'onViewClicked'");
        view2131296373 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBack = null;
        target.mTitle = null;
        target.mListView = null;
        target.brandSearchEd = null;
        target.mRefresh = null;

        view2131297095.setOnClickListener(null);
        view2131297095 = null;
        view2131296373.setOnClickListener(null);
        view2131296373 = null;
    }
}
