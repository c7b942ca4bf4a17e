package com.evvadex.newspaper.utils;

/**
 * String helpers.
 */
public class StringUtil {

    /**
     * str without any whitespace, e.g. "a b\tc" gives "abc".
     */
    public static String getNoBlankString(String str) {
        return str.replaceAll("\\s", "");
    }

    /**
     * True when s is not null and not empty, after trimming if trim is true.
     */
    public static boolean isNotEmpty(String s, boolean trim) {
        if (s == null) {
            return false;
        }
        return (trim ? s.trim() : s).length() > 0;
    }
}
