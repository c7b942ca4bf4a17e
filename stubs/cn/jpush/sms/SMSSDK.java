package cn.jpush.sms;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for JPush's SMSSDK: there is no SMS gateway here, so a requested code is a random
 * six-digit number per phone number, logged under the tag "SMSSDK" as the SMS a tester reads.
 * A second request for the same number within the interval is refused; a right code is used up
 * by its check.
 */
public class SMSSDK {

    /** The outcome of a request or a check. */
    public interface SmsListener {
        void onSuccess();

        void onFail(String reason);
    }

    private static final SMSSDK INSTANCE = new SMSSDK();
    private final Random random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> sentAt = new HashMap<>();
    private long intervalTime = 60 * 1000;

    public static SMSSDK getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context) {
        Log.d("SMSSDK", "initSdk: codes are logged here instead of sent");
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public long getIntervalTime() {
        return intervalTime;
    }

    public void getSmsCode(String phone, SmsListener listener) {
        long now = SystemClock.elapsedRealtime();
        Long last = sentAt.get(phone);
        if (last != null && now - last < intervalTime) {
            listener.onFail("请求过于频繁，请" + (intervalTime - (now - last) + 999) / 1000 + "秒后再试");
            return;
        }
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        codes.put(phone, code);
        sentAt.put(phone, now);
        Log.i("SMSSDK", "SMS to " + phone + ": " + code);
        listener.onSuccess();
    }

    public void checkSmsCode(String phone, String code, SmsListener listener) {
        if (code != null && code.equals(codes.get(phone))) {
            codes.remove(phone);
            listener.onSuccess();
        } else {
            listener.onFail("验证码错误");
        }
    }
}
