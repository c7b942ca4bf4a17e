package com.allenliu.versionchecklib.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for AllenVersionChecker's VersionDialogActivity: an AlertDialog with the update's title
 * and message; "立即更新" opens the download URL, "取消" (only when isCancelable) closes it.
 */
public class VersionDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String downloadUrl = getIntent().getStringExtra(AVersionService.DOWNLOAD_URL);
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(getIntent().getStringExtra(AVersionService.TITLE))
                .setMessage(getIntent().getStringExtra(AVersionService.UPDATE_MSG))
                .setCancelable(isCancelable())
                .setPositiveButton("立即更新", (dialog, which) ->
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl))));
        if (isCancelable()) {
            builder.setNegativeButton("取消", null);
        }
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(d -> finish());
        dialog.show();
    }

    /** Whether the user may close the dialog without updating. */
    protected boolean isCancelable() {
        return true;
    }
}
