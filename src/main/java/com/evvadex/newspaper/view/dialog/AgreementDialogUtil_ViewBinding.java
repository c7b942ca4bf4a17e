/*
 * Attaches a click listener to each of the four agreement dialog views, and each one forwards to
 * target.onViewClicked. DebouncingOnClickListener is the ButterKnife listener that drops repeat
 * clicks arriving in quick succession. Each setOnClickListener call replaces any listener the view
 * already had. unbind detaches the listeners and drops the references, and throws if bindings are
 * already cleared.
 */
package com.evvadex.newspaper.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvadex.newspaper.R;

public class AgreementDialogUtil_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and tested there as the already-unbound flag.
     */
    private AgreementDialogUtil target;

    /**
     * Held only so unbind can detach their listeners.
     */
    private View tvCancleView;
    private View tvOkView;
    private View tvContent1View;
    private View tvContent2View;

    public AgreementDialogUtil_ViewBinding(AgreementDialogUtil target) {
        // Uses the dialog window's decor view as the search root, so the layout must already be
        // set or findRequiredView throws IllegalStateException.
        this(target, target.getWindow().getDecorView());
    }

    public AgreementDialogUtil_ViewBinding(final AgreementDialogUtil target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onViewClicked'");
        tvCancleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
        tvOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_content1, "method 'onViewClicked'");
        tvContent1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_content2, "method 'onViewClicked'");
        tvContent2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws rather than silently doing nothing.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the listeners drops the anonymous classes that capture target.
        tvCancleView.setOnClickListener(null);
        tvCancleView = null;
        tvOkView.setOnClickListener(null);
        tvOkView = null;
        tvContent1View.setOnClickListener(null);
        tvContent1View = null;
        tvContent2View.setOnClickListener(null);
        tvContent2View = null;
    }
}
