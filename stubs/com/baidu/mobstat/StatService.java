package com.baidu.mobstat;

import android.content.Context;

/**
 * Stand-in for Baidu Mobile Statistics' StatService: there is no statistics service here, so the
 * app's version name is only kept in memory.
 */
public class StatService {
    private static String appVersionName;

    public static void setAppVersionName(Context context, String versionName) {
        appVersionName = versionName;
    }
}
