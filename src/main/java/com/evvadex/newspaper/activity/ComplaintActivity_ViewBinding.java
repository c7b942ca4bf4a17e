/*
 * Connects the views of a ComplaintActivity layout to its fields and routes clicks to its
 * onViewClicked method. The constructor looks up each view by id under a root view and casts it to
 * the field's type. For each clickable view it also keeps the view in a private field and installs
 * a debouncing listener that forwards the clicked view. unbind reverses all of this: it clears
 * every bound field on the activity and removes each listener it installed. Construct the binding
 * before the activity touches those fields, and call unbind only once.
 */
package com.evvadex.newspaper.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvadex.newspaper.R;

public class ComplaintActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private ComplaintActivity target;

    /**
     * Views that received click listeners, kept only so unbind can detach those listeners; views
     * that are only assigned to activity fields are not stored here.
     */
    private View view2131296427;
    private View view2131296441;
    private View view2131296445;
    private View view2131296442;
    private View view2131296446;
    private View view2131297182;
    private View view2131297184;
    private View view2131296447;

    /**
     * Uses the window's decor view as the search root, so each id may sit anywhere in the window;
     * the content view must already be set, or the required lookups throw.
     */
    public ComplaintActivity_ViewBinding(ComplaintActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id; target is final so the anonymous listeners below
     * can call back into it.
     */
    public ComplaintActivity_ViewBinding(final ComplaintActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the quoted text names the field in that error message.
        target.whiteTvTitle = Utils.findRequiredViewAsType(source, R.id.white_tv_title, "field 'whiteTvTitle'", TextView.class);
        target.mEdTitle = Utils.findRequiredViewAsType(source, R.id.complaint_ed_title, "field 'mEdTitle'", EditText.class);
        target.mEdContent = Utils.findRequiredViewAsType(source, R.id.complaint_ed_content, "field 'mEdContent'", EditText.class);
        target.mEdNickname = Utils.findRequiredViewAsType(source, R.id.complaint_ed_nickname, "field 'mEdNickname'", EditText.class);
        target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.complaint_ed_phone, "field 'mEdPhone'", EditText.class);
        target.mEdWho = Utils.findRequiredViewAsType(source, R.id.complaint_ed_who, "field 'mEdWho'", EditText.class);
        // A view that is both a field and a click target is looked up untyped first, so the one
        // reference can be cast for the field and also stored for unbind.
        view = Utils.findRequiredView(source, R.id.complaint_bt_sure, "field 'mSure' and method 'onViewClicked'");
        target.mSure = Utils.castView(view, R.id.complaint_bt_sure, "field 'mSure'", TextView.class);
        view2131296427 = view;
        // The debouncing listener passes the clicked view to onViewClicked; all eight click
        // targets share that one handler, so the activity must tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The company checkbox and the company row below are separate click targets, so a tap on
        // either reaches onViewClicked with a different id; the reporter pair works the same way.
        view = Utils.findRequiredView(source, R.id.complaint_name_company, "field 'mCbCompany' and method 'onViewClicked'");
        target.mCbCompany = Utils.castView(view, R.id.complaint_name_company, "field 'mCbCompany'", CheckBox.class);
        view2131296441 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.complaint_rela_company, "field 'mRelaCompany' and method 'onViewClicked'");
        target.mRelaCompany = Utils.castView(view, R.id.complaint_rela_company, "field 'mRelaCompany'", RelativeLayout.class);
        view2131296445 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.complaint_name_reporter, "field 'mCbReporter' and method 'onViewClicked'");
        target.mCbReporter = Utils.castView(view, R.id.complaint_name_reporter, "field 'mCbReporter'", CheckBox.class);
        view2131296442 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.complaint_rela_reporter, "field 'mRelaReporter' and method 'onViewClicked'");
        target.mRelaReporter = Utils.castView(view, R.id.complaint_rela_reporter, "field 'mRelaReporter'", RelativeLayout.class);
        view2131296446 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views are bound as fields only and get no listener, so unbind just nulls them.
        target.mEdNames = Utils.findRequiredViewAsType(source, R.id.complaint_ed_names, "field 'mEdNames'", EditText.class);
        target.mLinNames = Utils.findRequiredViewAsType(source, R.id.complaint_lin_names, "field 'mLinNames'", LinearLayout.class);
        target.mImWho = Utils.findRequiredViewAsType(source, R.id.complaint_im_who, "field 'mImWho'", ImageView.class);
        target.mEdUnits = Utils.findRequiredViewAsType(source, R.id.complaint_ed_units, "field 'mEdUnits'", EditText.class);
        target.mLinUnitss = Utils.findRequiredViewAsType(source, R.id.complaint_lin_unitss, "field 'mLinUnitss'", LinearLayout.class);
        target.mEdUnitss = Utils.findRequiredViewAsType(source, R.id.complaint_ed_unitss, "field 'mEdUnitss'", EditText.class);
        target.mEdPhones = Utils.findRequiredViewAsType(source, R.id.complaint_ed_phones, "field 'mEdPhones'", EditText.class);
        target.mEdUnit = Utils.findRequiredViewAsType(source, R.id.complaint_ed_unit, "field 'mEdUnit'", EditText.class);
        // The back and user views are click-only: no activity field holds them, so the stored view
        // field is the only reference unbind has for removing their listeners.
        view = Utils.findRequiredView(source, R.id.white_tv_back, "method 'onViewClicked'");
        view2131297182 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.white_tv_user, "method 'onViewClicked'");
        view2131297184 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The complaint_rela_who view is click-only, unlike mImWho and mEdWho above, which are
        // bound as fields with no listener.
        view = Utils.findRequiredView(source, R.id.complaint_rela_who, "method 'onViewClicked'");
        view2131296447 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target into a local so the field can be cleared before the rest of the work;
        // a repeated call then finds null and throws.
        ComplaintActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to views from this layout.
        target.whiteTvTitle = null;
        target.mEdTitle = null;
        target.mEdContent = null;
        target.mEdNickname = null;
        target.mEdPhone = null;
        target.mEdWho = null;
        target.mSure = null;
        target.mCbCompany = null;
        target.mRelaCompany = null;
        target.mCbReporter = null;
        target.mRelaReporter = null;
        target.mEdNames = null;
        target.mLinNames = null;
        target.mImWho = null;
        target.mEdUnits = null;
        target.mLinUnitss = null;
        target.mEdUnitss = null;
        target.mEdPhones = null;
        target.mEdUnit = null;

        // Each listener is removed before its stored view is dropped, breaking the link from the
        // view back to the activity through the anonymous listener.
        view2131296427.setOnClickListener(null);
        view2131296427 = null;
        view2131296441.setOnClickListener(null);
        view2131296441 = null;
        view2131296445.setOnClickListener(null);
        view2131296445 = null;
        view2131296442.setOnClickListener(null);
        view2131296442 = null;
        view2131296446.setOnClickListener(null);
        view2131296446 = null;
        view2131297182.setOnClickListener(null);
        view2131297182 = null;
        view2131297184.setOnClickListener(null);
        view2131297184 = null;
        view2131296447.setOnClickListener(null);
        view2131296447 = null;
    }
}
