package com.evvadex.newspaper.utils;

/**
 * Phone number checks.
 */
public class PhoneUtils {

    /**
     * True for an 11-digit mainland mobile number: 1, then 3-9, then nine digits.
     */
    public static boolean isChinaPhoneLegal(String phone) {
        return phone.matches("1[3-9]\\d{9}");
    }
}
