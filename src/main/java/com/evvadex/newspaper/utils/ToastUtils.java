package com.evvadex.newspaper.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts that may be raised from any thread; they are shown on the main thread.
 */
public class ToastUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void showLong(final Context context, final String msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Shows the number as text, e.g. an error code.
     */
    public static void showLong(Context context, int num) {
        showLong(context, String.valueOf(num));
    }

    /**
     * Shows msg for about durationMs milliseconds.
     */
    public static void show(final Context context, final String msg, final int durationMs) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                final Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
                toast.show();
                HANDLER.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toast.cancel();
                    }
                }, durationMs);
            }
        });
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            HANDLER.post(r);
        }
    }
}
