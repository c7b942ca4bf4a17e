package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the QQ SDK's Tencent: there is no QQ app here, so a share to QQ or Qzone is handed
 * on as an ACTION_SEND chooser carrying the title, the text and the url, and the listener hears
 * whether that could be started.
 */
public class Tencent {
    public static final String SHARE_TITLE = "title";
    public static final String SHARE_SUMMARY = "summary";
    public static final String SHARE_TARGET_URL = "targetUrl";
    public static final String SHARE_IMAGE_URL = "imageUrl";

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, "分享到QQ");
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, "分享到QQ空间");
    }

    private void share(Activity activity, Bundle params, IUiListener listener, String chooserTitle) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, params.getString(SHARE_TITLE))
                .putExtra(Intent.EXTRA_TEXT, params.getString(SHARE_SUMMARY) + "\n" + params.getString(SHARE_TARGET_URL));
        try {
            activity.startActivity(Intent.createChooser(send, chooserTitle));
            listener.onComplete(null);
        } catch (ActivityNotFoundException e) {
            listener.onError(new UiError(e.getMessage()));
        }
    }
}
