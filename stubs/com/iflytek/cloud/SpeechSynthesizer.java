package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for iFlytek's SpeechSynthesizer: there is no voice engine here, so speaking a text logs
 * it and reports completion on the main thread after 200 ms per character; pause keeps the time
 * left, resume goes on with it, stop drops the text.
 */
public class SpeechSynthesizer {
    private static final long MS_PER_CHAR = 200;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private Runnable done;
    private long endAt;
    private long left = -1;

    public static SpeechSynthesizer createSynthesizer(Context context) {
        return new SpeechSynthesizer();
    }

    public void setParameter(String key, String value) {
        params.put(key, value);
    }

    public void startSpeaking(String text, final SynthesizerListener listener) {
        stopSpeaking();
        Log.d("SpeechSynthesizer", "[" + params.get(SpeechConstant.VOICE_NAME) + "] " + text);
        done = () -> {
            done = null;
            listener.onCompleted();
        };
        left = text.length() * MS_PER_CHAR;
        resumeSpeaking();
    }

    public void pauseSpeaking() {
        if (done != null && left < 0) {
            handler.removeCallbacks(done);
            left = Math.max(0, endAt - SystemClock.uptimeMillis());
        }
    }

    public void resumeSpeaking() {
        if (done != null && left >= 0) {
            endAt = SystemClock.uptimeMillis() + left;
            handler.postDelayed(done, left);
            left = -1;
        }
    }

    public void stopSpeaking() {
        if (done != null) {
            handler.removeCallbacks(done);
            done = null;
        }
        left = -1;
    }
}
