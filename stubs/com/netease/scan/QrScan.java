package com.netease.scan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.scan.ui.CaptureActivity;

/**
 * Stand-in for the NetEase scan module: launchScan opens the scan screen (CaptureActivity), whose
 * text goes to the callback as the decoded result; restartScan readies it for another code and
 * finishScan closes it.
 */
public class QrScan {
    private static final QrScan INSTANCE = new QrScan();
    private QrScanConfiguration config = new QrScanConfiguration();
    private IScanModuleCallBack callBack;

    public static QrScan getInstance() {
        return INSTANCE;
    }

    public void init(QrScanConfiguration config) {
        this.config = config;
    }

    public String getTitleText() {
        return config.titleText;
    }

    public String getTipText() {
        return config.tipText;
    }

    public void launchScan(Activity activity, IScanModuleCallBack callBack) {
        this.callBack = callBack;
        activity.startActivity(new Intent(activity, CaptureActivity.class));
    }

    /** Called by the scan screen with the code it read. */
    public void decoded(Context context, String result) {
        callBack.OnReceiveDecodeResult(context, result);
    }

    public void restartScan(Context context) {
        ((CaptureActivity) context).restart();
    }

    public void finishScan(Context context) {
        ((Activity) context).finish();
    }
}
