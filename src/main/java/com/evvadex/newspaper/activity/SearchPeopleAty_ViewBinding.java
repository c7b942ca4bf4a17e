/*
 * Binds SearchPeopleAty's back and title texts, name field, search text and result views from the
 * window's view tree. Clicks on the search text go to the no-argument onViewClicked. Only the
 * search text gets a listener here, because the back text is stored as a field and the activity
 * sets its own listener. unbind nulls every field, removes the one listener, and throws if called
 * twice.
 */
package com.evvadex.newspaper.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvadex.newspaper.R;

public class SearchPeopleAty_ViewBinding implements Unbinder {
    private SearchPeopleAty target;

    private View view2131297128;

    public SearchPeopleAty_ViewBinding(SearchPeopleAty target) {
        // The decor view is the root, so the content view must already be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public SearchPeopleAty_ViewBinding(final SearchPeopleAty target, View source) {
        this.target = target;

        View view;
        target.mBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mBack'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
        // Looked up once and then used both as the tvSearch field and as the click target kept in
        // view2131297128.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        view2131297128 = view;
        // Debounced so that rapid taps send a single search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPingtai = Utils.findRequiredViewAsType(source, R.id.tv_pingtai, "field 'tvPingtai'", TextView.class);
        target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        target.img1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img1'", ImageView.class);
        target.img2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img2'", ImageView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchPeopleAty target = this.target;
        // target is null after the first unbind, so calling unbind again throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBack = null;
        target.mTitle = null;
        target.edContent = null;
        target.tvSearch = null;
        target.imgPhoto = null;
        target.tvName = null;
        target.tvPingtai = null;
        target.tvJob = null;
        target.tvCode = null;
        target.img1 = null;
        target.img2 = null;
        target.tv1 = null;

        // Removing the listener drops its reference to the activity, and the stored view reference
        // is cleared after it.
        view2131297128.setOnClickListener(null);
        view2131297128 = null;
    }
}
