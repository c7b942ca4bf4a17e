package com.netease.scan.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.scan.QrScan;

/**
 * Stand-in for the NetEase scan module's camera screen: there is no camera here, so the code is
 * typed into an EditText and "确定" hands it to the scan callback as the decoded result.
 */
public class CaptureActivity extends Activity {
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(QrScan.getInstance().getTitleText());
        title.setTextSize(18);
        root.addView(title);
        input = new EditText(this);
        input.setHint(QrScan.getInstance().getTipText());
        root.addView(input);
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!text.isEmpty()) {
                QrScan.getInstance().decoded(this, text);
            }
        });
        root.addView(ok);
        setContentView(root);
    }

    /** Clears the field for the next code. */
    public void restart() {
        input.setText("");
    }
}
