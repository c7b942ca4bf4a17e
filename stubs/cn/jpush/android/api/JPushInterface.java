package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for JPush's JPushInterface: there is no push service here, so init only logs.
 */
public class JPushInterface {

    public static void init(Context context) {
        Log.d("JPushInterface", "init: no push service in this build");
    }
}
