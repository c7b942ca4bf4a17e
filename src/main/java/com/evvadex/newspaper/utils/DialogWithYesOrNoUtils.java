/*
 * Builds a confirm dialog with the title "提示" and two buttons, reached through one lazily created
 * shared instance.
 */
package com.evvadex.newspaper.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Confirm dialog with "确定" and "取消".
 */
public class DialogWithYesOrNoUtils {
    private static DialogWithYesOrNoUtils instance;

    /**
     * Creates the instance on the first call, with no locking.
     */
    public static DialogWithYesOrNoUtils getInstance() {
        if (instance == null) {
            instance = new DialogWithYesOrNoUtils();
        }
        return instance;
    }

    /**
     * Shows msg; "确定" calls callBack.executeEvent(), "取消" only closes the dialog.
     */
    public void showDialog(Context context, String msg, final DialogCallBack callBack) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only executeEvent is called here; callBack must be non-null or the click
                        // throws NullPointerException.
                        callBack.executeEvent();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Implementers must supply all three methods, although showDialog calls only executeEvent.
     */
    public interface DialogCallBack {
        void executeEvent();

        void executeEditEvent(String editText);

        void updatePassword(String oldPassword, String newPassword);
    }
}
