/*
 * Shows an agreement dialog whose four text views send every tap to one onClick handler. The
 * cancel and OK views report to the listener set through setOnClick and then dismiss the dialog.
 * The two content views open ThirdWebView with a url and a title extra. Views are looked up in
 * onCreate, so the view fields stay null until the dialog is created.
 */
package com.evvadex.newspaper.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.activity.ThirdWebView;

public class AgreementDialogUtil extends Dialog implements View.OnClickListener {

    /**
     * Assigned in initView during onCreate, so they are null before the dialog is first created.
     */
    TextView tvContent1, tvCancle, tvOk, tvContent2;
    /**
     * Kept to build and start the web view intents in onClick.
     */
    private Context context;
    /**
     * Public, so it can be set directly as well as through setOnClick; either way the last value
     * written wins.
     */
    public OnClickListener onClick;

    public AgreementDialogUtil(Context context) {
        super(context);
        this.context = context;
    }

    public AgreementDialogUtil(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected AgreementDialogUtil(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, or findViewById finds none of the ids and
        // returns null.
        setContentView(R.layout.dialog_agreement);
        initView();
        // Needs initView to have run first, since it calls methods on the views that initView
        // assigns.
        initData();
    }

    private void initView() {
        tvCancle = findViewById(R.id.tv_cancle);
        tvOk = findViewById(R.id.tv_ok);
        tvContent1 = findViewById(R.id.tv_content1);
        tvContent2 = findViewById(R.id.tv_content2);
    }

    private void initData() {
        tvCancle.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        tvContent1.setOnClickListener(this);
        tvContent2.setOnClickListener(this);
    }

    public interface OnClickListener {
        void go();

        void cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Notifies and dismisses only when a listener is set; with onClick null, a tap on
            // cancel or OK leaves the dialog open.
            case R.id.tv_cancle:
                //取消
                if (onClick != null) {
                    onClick.cancel();
                    dismiss();
                }
                break;
            case R.id.tv_ok:
                //确认
                if (onClick != null) {
                    onClick.go();
                    dismiss();
                }
                break;
            case R.id.tv_content1:
                // Starts the page from the dialog's context without dismissing, so the dialog is
                // still showing under the new activity.
                Intent intent = new Intent(context, ThirdWebView.class);
                intent.putExtra("url", "http://ftp1.appsite.example/agreement.html");
                intent.putExtra("title", "用户协议");
                context.startActivity(intent);
                break;
            case R.id.tv_content2:
                Intent intent1 = new Intent(context, ThirdWebView.class);
                intent1.putExtra("url", "http://ftp1.appsite.example/privacy.html");
                intent1.putExtra("title", "隐私协议");
                context.startActivity(intent1);
                break;
        }
    }

    public void setOnClick(OnClickListener onClick) {
        this.onClick = onClick;
    }

    // Click target for the generated view binding; clicks are handled in onClick.
    public void onViewClicked(View view) {
    }
}
