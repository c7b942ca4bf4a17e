package com.netease.scan;

import android.content.Context;

/**
 * Stand-in for the NetEase scan module's callback: receives the scan screen and the decoded text.
 */
public interface IScanModuleCallBack {
    void OnReceiveDecodeResult(Context context, String result);
}
