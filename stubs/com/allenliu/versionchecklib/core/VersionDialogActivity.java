package com.allenliu.versionchecklib.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for AllenVersionChecker's VersionDialogActivity: an AlertDialog with the update's title
 * and message; "立即更新" opens the download URL (the dialog stays for a forced update), "以后再说"
 * (only when isCancelable) closes it.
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
                .setPositiveButton("立即更新", null);
        if (isCancelable()) {
            builder.setNegativeButton("以后再说", null);
        }
        final AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(d -> finish());
        dialog.show();
        // Set after show() so that a forced update stays on screen after the tap.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
            if (isCancelable()) {
                dialog.dismiss();
            }
        });
    }

    /** Whether the user may close the dialog without updating. */
    protected boolean isCancelable() {
        return true;
    }
}
