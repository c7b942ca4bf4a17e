package com.evvadex.newspaper.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Information about the installed app.
 */
public class AppInfoUtils {

    /**
     * The app's versionName from the package manager, e.g. "1.0.0"; "" if it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
