package com.evvadex.newspaper.utils;

import android.content.Context;
import android.content.Intent;

import com.allenliu.versionchecklib.core.AVersionService;
import com.evvadex.newspaper.activity.CustomVersionDialogActivity;
import com.evvadex.newspaper.bean.VersionBean;

/**
 * The app's version and the update prompt for the version data kept by PreferenceUtils.setVersion.
 */
public class UpdateVersionsUtils {
    private static UpdateVersionsUtils instance;
    /** The context given last; the prompt is started from it. */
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
    public String getVersionName() {
        return AppInfoUtils.getVersionName(context);
    }

    /**
     * Offers the stored newer version in CustomVersionDialogActivity: "立即更新" opens its url.
     * Mode 2 is a forced update that cannot be dismissed; any other mode may be put off. Without
     * stored data, or when it is the installed version, only says "已是最新版本".
     */
    public void promptUpdate(int mode) {
        VersionBean.DataBean data = PreferenceUtils.getVersion();
        if (data == null || data.getVersion_sn().equals(getVersionName())) {
            ToastUtils.showLong(context, "已是最新版本");
            return;
        }
        CustomVersionDialogActivity.customVersionDialogIndex = mode;
        // Started as a task of its own: the context may be the application's.
        context.startActivity(new Intent(context, CustomVersionDialogActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(AVersionService.DOWNLOAD_URL, data.getUrl())
                .putExtra(AVersionService.TITLE, "发现新版本 V" + data.getVersion_sn())
                .putExtra(AVersionService.UPDATE_MSG, data.getContent()));
    }
}
