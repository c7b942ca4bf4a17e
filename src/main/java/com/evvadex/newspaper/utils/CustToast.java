package com.evvadex.newspaper.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast shown in the middle of the screen.
 */
public class CustToast {

    /**
     * Same arguments as Toast.makeText; the caller calls show().
     */
    public static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }
}
