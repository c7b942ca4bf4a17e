package com.evvadex.newspaper.utils;

import okhttp3.Call;

/**
 * Callback of HttpUtil, called on the main thread. Subclasses override and call super, which
 * logs.
 */
public class MyStringCallBack {
    private static final String TAG = "MyStringCallBack";

    /**
     * The request failed or the server answered with an HTTP error status.
     */
    public void onError(Call call, Exception e, int id) {
        LogCatUtils.i(TAG, "onError: " + e);
    }

    /**
     * The response body as text.
     */
    public void onResponse(String response, int id) {
        LogCatUtils.i(TAG, "onResponse: " + response);
    }
}
