/*
 * Presents a choice of report type and sends each tap to another screen: suggestion and
 * consultation open directly, back finishes the activity, and complaint is gated. The stored token
 * and user id are read once in initView, while the verified flag is re-read on every complaint
 * tap. So a login made after this screen opened is not seen until initView runs again, but a
 * finished real-name check is. A dialog built by setItem uses this activity as its click listener,
 * and onClick handles its two buttons through the shared dialog field.
 */
package com.evvadex.newspaper.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.base.BaseLoginActivity;
import com.evvadex.newspaper.utils.PreferenceUtils;
import com.evvadex.newspaper.utils.ToastUtils;

public class DiscloseActivity extends BaseLoginActivity{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    private Dialog dialog;
    private String token;
    private String suerid;
    private int verified;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_disclose;
    }


    @Override
    protected void initView() {
        tvTitle.setText("选择类型");
        // Both reads pass an empty-string default, which is the value onViewClicked compares
        // against to decide whether anyone is logged in.
        token = PreferenceUtils.getPrefString(getActivity(), "token", "");
        suerid = PreferenceUtils.getPrefString(getActivity(), "suerid", "");
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.disclose_lin_suggest, R.id.disclose_lin_complaint, R.id.disclose_lin_consult, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.disclose_lin_suggest: //意见建议
                startActivity(new Intent(getActivity(), SuggestActivity.class));
                break;
            case R.id.disclose_lin_complaint: //投诉
                // Read on each tap, so a real-name check made from this screen counts.
                verified = PreferenceUtils.getPrefInt(getActivity(), "verified", 0);
                // Either a stored user id or a stored token is enough to count as logged in; only
                // when both are empty is the login toast shown.
                if (!suerid.equals("") || !token.equals("")) {
                    // A verified value of 0, which is also the default when nothing was stored,
                    // sends the user to the real-name screen instead of the complaint form.
                    if (verified == 0) {
                        startActivity(new Intent(getActivity(), AutonymActivity.class));
                    } else {
                        // The extras carry the values captured in initView, not a fresh preference
                        // read.
                        startActivity(new Intent(getActivity(), ComplaintActivity.class).putExtra("token", token).putExtra("suerid", suerid));
                    }
                } else {
                    ToastUtils.showLong(getActivity(), "请先登录");
                }

                break;
            case R.id.disclose_lin_consult: //咨询
                startActivity(new Intent(getActivity(), ConsultActivity.class));
                break;
            case R.id.tv_back://返回
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.dialog_autonym_autonym:
                // The dialog field must already hold the dialog built by setItem, since setItem is
                // where these two buttons get this activity as their listener.
                dialog.cancel();
                startActivity(new Intent(getActivity(),AutonymActivity.class));
                break;
            case R.id.dialog_autonym_cancel:
                dialog.cancel();
                break;
        }
    }

    private void setItem() {
        dialog = new Dialog(getActivity(), R.style.BottomDialog);

        LinearLayout content = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_autonym, null);

        TextView tvAutonym = content.findViewById(R.id.dialog_autonym_autonym);
        TextView tvCancel = content.findViewById(R.id.dialog_autonym_cancel);
        tvAutonym.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        dialog.setContentView(content);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.DialogAnimation); // 添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // The dialog spans the full screen width, and its height comes from measuring the inflated
        // content before the window attributes are applied.
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        content.measure(180, 180);
        lp.height = content.getMeasuredHeight();
        window.setAttributes(lp);
        dialog.show();
    }

}
