package com.evvadex.newspaper.utils;

/**
 * Cleans page labels.
 */
public class SpecialUtils {

    /**
     * Keeps only the digits of str, e.g. "第03版" gives "03", so the result parses as an integer.
     */
    public static String keepDigits(String str) {
        return str.replaceAll("[^0-9]", "");
    }
}
