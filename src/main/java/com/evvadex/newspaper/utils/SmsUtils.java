/*
 * Wraps the JPush SMSSDK for phone checks. getCode asks the SDK to send a code to the phone; on
 * success it disables the given button and counts down the SDK's send interval on it. checkCode
 * asks the SDK to verify a code, and on success it runs the SmsCallback given to getSmsUtils. A
 * failure from either request shows the SDK's reason as a long toast. Each getSmsUtils call builds
 * a new instance tied to one activity and one callback.
 */
package com.evvadex.newspaper.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

import cn.jpush.sms.SMSSDK;

/**
 * 短信验证码：获取验证码（按钮倒计时）与校验验证码
 */
public class SmsUtils {
    private final Activity activity;
    private final SmsCallback callback;

    private SmsUtils(Activity activity, SmsCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public static SmsUtils getSmsUtils(Activity activity, SmsCallback callback) {
        return new SmsUtils(activity, callback);
    }

    /**
     * 请求验证码，成功后按钮在发送间隔内倒计时，结束前不可点
     */
    public void getCode(final Button button, String phone) {
        SMSSDK.getInstance().getSmsCode(phone, new SMSSDK.SmsListener() {
            @Override
            public void onSuccess() {
                ToastUtils.showLong(activity, "验证码已发送");
                // Saved before the countdown relabels the button, so onFinish can put the old
                // label back.
                final CharSequence text = button.getText();
                button.setEnabled(false);
                // Runs for getIntervalTime() milliseconds and ticks once a second; the label shows
                // whole seconds left, e.g. 30500 ms left gives 重新获取(30).
                new CountDownTimer(SMSSDK.getInstance().getIntervalTime(), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        button.setText("重新获取(" + millisUntilFinished / 1000 + ")");
                    }

                    @Override
                    public void onFinish() {
                        button.setEnabled(true);
                        button.setText(text);
                    }
                }.start();
            }

            @Override
            public void onFail(String reason) {
                ToastUtils.showLong(activity, reason);
            }
        });
    }

    /**
     * 校验验证码，正确时回调 operate()
     */
    public void checkCode(String phone, String code) {
        SMSSDK.getInstance().checkSmsCode(phone, code, new SMSSDK.SmsListener() {
            @Override
            public void onSuccess() {
                callback.operate();
            }

            @Override
            public void onFail(String reason) {
                ToastUtils.showLong(activity, reason);
            }
        });
    }

    public interface SmsCallback {
        void operate();
    }
}
