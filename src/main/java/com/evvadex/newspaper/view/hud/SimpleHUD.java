/*
 * Keeps a single static Dialog. showLoadingMessage first closes any current one, then builds a
 * rounded box in translucent black with a ProgressBar and white text, and shows it with no title
 * on a transparent window. dismiss clears the reference whether or not the dialog was showing, so
 * isShowing stays false until the next show.
 */
package com.evvadex.newspaper.view.hud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One loading overlay for the whole app: a small dark box with a spinner and a message. Showing a
 * new message closes the previous one.
 */
public class SimpleHUD {

    private static Dialog dialog;

    public static void showLoadingMessage(Context context, String msg, boolean cancelable) {
        // Closing first means a second call with a new message replaces the first box, so only one
        // overlay is ever open.
        dismiss();
        float d = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setMinimumWidth((int) (110 * d));
        box.setPadding((int) (20 * d), (int) (16 * d), (int) (20 * d), (int) (16 * d));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xcc000000);
        bg.setCornerRadius(8 * d);
        box.setBackground(bg);
        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(0xffffffff);
        text.setPadding(0, (int) (8 * d), 0, 0);
        box.addView(text);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        // The window background is made transparent so only the rounded box shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(cancelable);
        // Outside taps never close the box; cancelable only decides whether the back key does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
