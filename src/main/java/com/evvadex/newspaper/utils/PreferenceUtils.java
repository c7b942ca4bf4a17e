package com.evvadex.newspaper.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evvadex.newspaper.bean.VersionBean;

/**
 * The app's settings, kept in its default SharedPreferences.
 */
public class PreferenceUtils {
    /** Version data from the last server check, kept in memory for UpdateVersionsUtils. */
    private static VersionBean.DataBean version;

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getPrefString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public static int getPrefInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void setPrefInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    public static boolean getPrefBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }

    /**
     * A boolean flag such as "frist" (the agreement was accepted); same store as getPrefBoolean.
     */
    public static boolean getPrefIsLogin(Context context, String key, boolean defValue) {
        return getPrefBoolean(context, key, defValue);
    }

    public static void setPrefIsLogin(Context context, String key, boolean value) {
        setPrefBoolean(context, key, value);
    }

    public static void setVersion(VersionBean.DataBean dataBean) {
        version = dataBean;
    }

    /**
     * The data given to setVersion, or null before the first successful check.
     */
    public static VersionBean.DataBean getVersion() {
        return version;
    }
}
