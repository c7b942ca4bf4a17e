package com.allenliu.versionchecklib.core;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for AllenVersionChecker's AllenChecker: starts the app's version service with the
 * params.
 */
public class AllenChecker {
    static final String VERSION_PARAMS = "VERSION_PARAMS";

    public static void startVersionCheck(Context context, VersionParams params) {
        context.startService(new Intent(context, params.service).putExtra(VERSION_PARAMS, params));
    }
}
