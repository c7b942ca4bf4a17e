/*
 * Shares a web page to QQ, Qzone or WeChat on behalf of one Activity. The QQ paths pack title,
 * summary, image URL and target URL into a Bundle through params and pass it to
 * AppApplication.mTencent. The shared listener reports their success or failure by toast. WeChat
 * builds a webpage message and sends it through AppApplication.mWxApi. Both fields must be set up
 * before these methods run.
 */
package com.evvadex.newspaper.utils;

import android.app.Activity;
import android.os.Bundle;

import com.evvadex.newspaper.app.AppApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * 分享：QQ、QQ空间（AppApplication.mTencent）与微信好友、朋友圈（AppApplication.mWxApi）
 */
public class ShareUtils {
    private final Activity activity;

    /**
     * Private, so each getShare call makes a new instance bound to its activity, which the
     * listener also uses for its toasts.
     */
    private ShareUtils(Activity activity) {
        this.activity = activity;
    }

    public static ShareUtils getShare(Activity activity) {
        return new ShareUtils(activity);
    }

    public void shareUtilsQQ(String title, String content, String imgUrl, String url) {
        AppApplication.mTencent.shareToQQ(activity, params(title, content, imgUrl, url), listener);
    }

    public void shareUtilsQQzone(String title, String content, String imgUrl, String url) {
        AppApplication.mTencent.shareToQzone(activity, params(title, content, imgUrl, url), listener);
    }

    /**
     * 微信分享网页，scene 0 为好友会话，1 为朋友圈
     */
    public void shareUtilsWX(int scene, String title, String content, String url) {
        // The check turns a missing WeChat into a toast, and no request is sent.
        if (!AppApplication.mWxApi.isWXAppInstalled()) {
            ToastUtils.showLong(activity, "您还没有安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        //微信限制描述长度，正文只取开头
        msg.description = content != null && content.length() > 100 ? content.substring(0, 100) : content;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes each transaction string differ between calls, except for two calls
        // in the same millisecond.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Any scene other than 0 goes to the timeline, e.g. 2 also posts to Moments.
        req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        AppApplication.mWxApi.sendReq(req);
    }

    private static Bundle params(String title, String content, String imgUrl, String url) {
        Bundle params = new Bundle();
        params.putString(Tencent.SHARE_TITLE, title);
        params.putString(Tencent.SHARE_SUMMARY, content);
        params.putString(Tencent.SHARE_IMAGE_URL, imgUrl);
        params.putString(Tencent.SHARE_TARGET_URL, url);
        return params;
    }

    /**
     * Shared by both QQ paths; the SDK's errorMessage is appended to the failure toast.
     */
    private final IUiListener listener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            ToastUtils.showLong(activity, "分享成功");
        }

        @Override
        public void onError(UiError error) {
            ToastUtils.showLong(activity, "分享失败：" + error.errorMessage);
        }
    };
}
