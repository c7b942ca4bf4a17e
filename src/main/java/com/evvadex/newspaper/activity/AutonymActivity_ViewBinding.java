/*
 * Binds AutonymActivity's title and five input fields by id. Taps on tv_back and autonym_bt_login
 * go to onViewClicked through debouncing listeners, and both clickable views are kept so unbind
 * can detach them.
 */
package com.evvadex.newspaper.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvadex.newspaper.R;

public class AutonymActivity_ViewBinding implements Unbinder {
    private AutonymActivity target;

    private View view2131297095;
    private View view2131296340;

    public AutonymActivity_ViewBinding(AutonymActivity target) {
        // Looks views up under the decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AutonymActivity_ViewBinding(final AutonymActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or has another view type, naming the field in the
        // message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mEdName = Utils.findRequiredViewAsType(source, R.id.autonym_ed_name, "field 'mEdName'", EditText.class);
        target.mEdCard = Utils.findRequiredViewAsType(source, R.id.autonym_ed_card, "field 'mEdCard'", EditText.class);
        target.mEdBirth = Utils.findRequiredViewAsType(source, R.id.autonym_ed_birth, "field 'mEdBirth'", EditText.class);
        target.mEdSex = Utils.findRequiredViewAsType(source, R.id.autonym_ed_sex, "field 'mEdSex'", EditText.class);
        target.mEdNative = Utils.findRequiredViewAsType(source, R.id.autonym_ed_native, "field 'mEdNative'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        view2131297095 = view;
        // Both buttons share onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.autonym_bt_login, "method 'onViewClicked'");
        view2131296340 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AutonymActivity target = this.target;
        // Unbinding twice throws because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.mEdName = null;
        target.mEdCard = null;
        target.mEdBirth = null;
        target.mEdSex = null;
        target.mEdNative = null;

        // Listeners are removed so clicks after unbind cannot reach the cleared activity fields.
        view2131297095.setOnClickListener(null);
        view2131297095 = null;
        view2131296340.setOnClickListener(null);
        view2131296340 = null;
    }
}
