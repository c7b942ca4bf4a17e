/*
 * Dialog that applies a given theme and layout when it is built and will not cancel on taps
 * outside its window.
 */
package com.evvadex.newspaper.view.dialog;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {

    private int res;

    public BaseDialog(Context context, int themeResId, int res) {
        super(context, themeResId);
        setContentView(res);
        this.res = res;
        setCanceledOnTouchOutside(false);
    }

}
