package com.evvadex.newspaper.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evvadex.newspaper.bean.VersionBean;

/**
 * The app's version and the update prompt for the version data kept by PreferenceUtils.setVersion.
 */
public class UpdateVersionsUtils {
    private static UpdateVersionsUtils instance;
    /** The context given last; the prompt is built on it. */
    private Context context;

    /**
     * The shared instance, now working with context.
     */
    public static UpdateVersionsUtils getUpdateVersionsUtils(Context context) {
        if (instance == null) {
            instance = new UpdateVersionsUtils();
        }
        instance.context = context;
        return instance;
    }

    /**
     * The installed versionName, e.g. "1.0.0".
     */
    public String getVersionCode() {
        return AppInfoUtils.getVersionName(context);
    }

    /**
     * Offers the stored newer version: "立即更新" opens its url. Mode 2 is a forced update that
     * cannot be dismissed; any other mode adds "以后再说" and may be cancelled. Without stored
     * data, or when it is the installed version, only says "已是最新版本".
     */
    public void viersionsUtils(final int mode) {
        final VersionBean.DataBean data = PreferenceUtils.getVersion();
        if (data == null || data.getVersion_sn().equals(getVersionCode())) {
            ToastUtils.showLong(context, "已是最新版本");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本 V" + data.getVersion_sn())
                .setMessage(data.getContent())
                .setPositiveButton("立即更新", null)
                .setCancelable(mode != 2);
        if (mode != 2) {
            builder.setNegativeButton("以后再说", null);
        }
        final AlertDialog dialog = builder.show();
        // Set after show() so that a tap does not close a forced update.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getUrl()))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                if (mode != 2) {
                    dialog.dismiss();
                }
            }
        });
    }
}
