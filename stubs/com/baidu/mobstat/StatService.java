package com.baidu.mobstat;

import android.content.Context;

/**
 * Stand-in for Baidu Mobile Statistics' StatService: there is no statistics service here, so the
 * app's version name goes nowhere.
 */
public class StatService {
    public static void setAppVersionName(Context context, String versionName) {
    }
}
