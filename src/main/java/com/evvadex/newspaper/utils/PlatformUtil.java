/*
 * Shares plain text by sending an ACTION_SEND intent aimed at the WeChat package, or shows a toast
 * when WeChat is not installed.
 */
package com.evvadex.newspaper.utils;

import android.content.Context;
import android.content.Intent;

/**
 * 通过系统分享把内容交给微信
 */
public class PlatformUtil {

    public static void shareWechatMoment(Context context, String content) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage("com.tencent.mm")
                .putExtra(Intent.EXTRA_TEXT, content);
        // resolveActivity returns null when no installed activity matches, and startActivity would
        // then throw ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            ToastUtils.showLong(context, "您还没有安装微信");
            return;
        }
        context.startActivity(intent);
    }
}
