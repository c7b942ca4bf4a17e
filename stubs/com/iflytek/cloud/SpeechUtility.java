package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for iFlytek's SpeechUtility: there is no speech service here, so creating the utility
 * only logs the parameters.
 */
public class SpeechUtility {
    public static SpeechUtility createUtility(Context context, String params) {
        Log.d("SpeechUtility", "createUtility " + params);
        return new SpeechUtility();
    }
}
