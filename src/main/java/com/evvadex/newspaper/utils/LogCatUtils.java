/*
 * Forwards info-level messages to Android's Log.i under the given tag.
 */
package com.evvadex.newspaper.utils;

import android.util.Log;

/**
 * Logcat output.
 */
public class LogCatUtils {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
