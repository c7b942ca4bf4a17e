/*
 * Version-check dialog whose cancelability is read from one static field shared by every instance.
 */
package com.evvadex.newspaper.activity;

import com.allenliu.versionchecklib.core.VersionDialogActivity;

/**
 * 更新对话框：customVersionDialogIndex 为 1 时可取消，为 2 时强制更新不可取消
 */
public class CustomVersionDialogActivity extends VersionDialogActivity {
    /**
     * Set before the dialog opens; the default 0, and any value other than 2, leaves it
     * cancelable.
     */
    public static int customVersionDialogIndex;

    @Override
    protected boolean isCancelable() {
        return customVersionDialogIndex != 2;
    }
}
