package zuo.biao.library.util;

/**
 * Stand-in for ZBLibrary's Log: passes debug and error lines on to android.util.Log.
 */
public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
