/*
 * Connects a ConsultActivity's layout to its view fields and sends clicks on four views to its
 * onViewClicked method. The constructor finds each view by id under a root view and casts it to
 * the field's type. The four clickable views are also kept in private fields and given debouncing
 * listeners. unbind throws if it has already run; otherwise it clears the six activity fields,
 * then detaches each of the four listeners and drops its view.
 */
package com.evvadex.newspaper.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvadex.newspaper.R;

public class ConsultActivity_ViewBinding implements Unbinder {
    private ConsultActivity target;

    private View view2131296449;
    private View view2131296704;
    private View view2131297182;
    private View view2131297184;

    /**
     * Searches the whole window through its decor view, so the content view must be set before
     * this runs.
     */
    public ConsultActivity_ViewBinding(ConsultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the listeners can call it; each required lookup throws if its id is
     * absent or the view has the wrong class.
     */
    public ConsultActivity_ViewBinding(final ConsultActivity target, View source) {
        this.target = target;

        View view;
        target.whiteTvTitle = Utils.findRequiredViewAsType(source, R.id.white_tv_title, "field 'whiteTvTitle'", TextView.class);
        target.mEdContent = Utils.findRequiredViewAsType(source, R.id.consult_ed_content, "field 'mEdContent'", EditText.class);
        target.mEdNickname = Utils.findRequiredViewAsType(source, R.id.consult_ed_nickname, "field 'mEdNickname'", EditText.class);
        target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.consult_ed_phone, "field 'mEdPhone'", EditText.class);
        // mBtSure is the same view the activity disables while a request runs; its listener
        // forwards the click, and the view's id, to onViewClicked.
        view = Utils.findRequiredView(source, R.id.consult_bt_sure, "field 'mBtSure' and method 'onViewClicked'");
        target.mBtSure = Utils.castView(view, R.id.consult_bt_sure, "field 'mBtSure'", Button.class);
        view2131296449 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_content gets a listener, but the activity's switch has no case for its id, so its
        // clicks reach onViewClicked and are ignored.
        view = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent' and method 'onViewClicked'");
        target.llContent = Utils.castView(view, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        view2131296704 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.white_tv_back, "method 'onViewClicked'");
        view2131297182 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // white_tv_user is click-only with no field and likewise matches no case in the activity.
        view = Utils.findRequiredView(source, R.id.white_tv_user, "method 'onViewClicked'");
        view2131297184 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target before anything else makes any second call throw.
        ConsultActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.whiteTvTitle = null;
        target.mEdContent = null;
        target.mEdNickname = null;
        target.mEdPhone = null;
        target.mBtSure = null;
        target.llContent = null;

        // Detaching each listener stops the views from referencing the activity through the
        // anonymous callbacks.
        view2131296449.setOnClickListener(null);
        view2131296449 = null;
        view2131296704.setOnClickListener(null);
        view2131296704 = null;
        view2131297182.setOnClickListener(null);
        view2131297182 = null;
        view2131297184.setOnClickListener(null);
        view2131297184 = null;
    }
}
