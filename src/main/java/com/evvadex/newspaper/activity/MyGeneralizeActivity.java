/*
 * Shows a promotion screen with a single text box. Tapping submit trims the entered text and shows
 * a long toast, which warns when the text is empty and otherwise only confirms the tap. Nothing is
 * stored or sent.
 */
package com.evvadex.newspaper.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.base.BaseLoginActivity;
import com.evvadex.newspaper.utils.ToastUtils;

/**
 * 我的推广
 */
public class MyGeneralizeActivity extends BaseLoginActivity {
    TextView tvTitle;
    EditText myGeneralizeEd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_generalize;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void initView() {
        tvTitle.setText("我的推广");
    }

    @Override
    protected void initData() {

    }

    /**
     * Both the back view and the submit button route here, and the view id tells them apart.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.my_generalize_bt:
                // Trimming first means input made only of spaces counts as empty.
                String string = myGeneralizeEd.getText().toString().trim();
                if (TextUtils.isEmpty(string)) {
                    ToastUtils.showLong(getActivity(), "提交信息不能为空");
                } else {
                    ToastUtils.showLong(getActivity(), "你点击了提交按钮");
                }
                break;
        }
    }
}
