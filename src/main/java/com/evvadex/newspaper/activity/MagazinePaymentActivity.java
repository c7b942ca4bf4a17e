/*
 * Subscription payment screen with a back button and a pay button; both close the screen, and
 * paying takes no other action.
 */
package com.evvadex.newspaper.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.base.BaseLoginActivity;
import com.evvadex.newspaper.utils.ToastUtils;

/**
 * 杂志订阅支付。没有支付服务：支付总是未完成，不写 "Payment"，订阅面板保持不变
 */
public class MagazinePaymentActivity extends BaseLoginActivity {
    TextView tvTitle;

    @Override
    protected int initLayout() {
        return R.layout.activity_magazine_payment;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("订阅支付");
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.magazine_payment_bt_pay).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.magazine_payment_bt_pay:
                // The toast tells the user the payment did not go through before the screen
                // closes, so the caller sees the same state as after pressing back.
                ToastUtils.showLong(getActivity(), "支付未完成，暂不支持在线支付");
                finish();
                break;
        }
    }
}
