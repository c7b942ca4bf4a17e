/*
 * Reads a list of paragraphs aloud with one shared iFlytek SpeechSynthesizer, created on first use
 * from the application context. initmTts stores the activity, the paragraphs and the start index,
 * picks the voice from the stored preference, and calls speak. speak voices one paragraph, and its
 * onCompleted moves to the next one. After the last paragraph it asks the hosting details activity
 * to reset its read-aloud control. pause, resume and cancel act on the synthesizer, and cancel
 * also clears the stored activity.
 */
package com.evvadex.newspaper.utils;

import android.app.Activity;

import com.evvadex.newspaper.activity.ParticularsNewsActivity;
import com.evvadex.newspaper.activity.WebViewDetailsActivity;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.util.List;

/**
 * 语音朗读：按段依次朗读，可暂停、继续、停止；发音人取设置项 "press"（女声/男声）
 */
public class VoiceUtils {
    private static final VoiceUtils INSTANCE = new VoiceUtils();
    private SpeechSynthesizer mTts;
    private Activity activity;
    private List<String> parts;
    private int index;

    public static VoiceUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 从 startIndex 段开始朗读 parts
     */
    public void initmTts(Activity activity, List<String> parts, int startIndex) {
        this.activity = activity;
        this.parts = parts;
        index = startIndex;
        if (mTts == null) {
            mTts = SpeechSynthesizer.createSynthesizer(activity.getApplicationContext());
        }
        String press = PreferenceUtils.getPrefString(activity, "press", "女声");
        // Any stored value other than 男声 selects the xiaoyan voice.
        mTts.setParameter(SpeechConstant.VOICE_NAME, "男声".equals(press) ? "xiaofeng" : "xiaoyan");
        speak();
    }

    private void speak() {
        if (index < parts.size()) {
            mTts.startSpeaking(parts.get(index), new SynthesizerListener() {
                @Override
                public void onCompleted() {
                    index++;
                    speak();
                }
            });
        } else if (activity instanceof WebViewDetailsActivity) {
            //读完最后一段：复位朗读按钮，再次勾选时从头朗读
            ((WebViewDetailsActivity) activity).resetVoice();
        } else if (activity instanceof ParticularsNewsActivity) {
            ((ParticularsNewsActivity) activity).resetVoice();
        }
    }

    public void resumeVoice() {
        if (mTts != null) {
            mTts.resumeSpeaking();
        }
    }

    public void pauseVoice() {
        if (mTts != null) {
            mTts.pauseSpeaking();
        }
    }

    public void cancelVoice() {
        if (mTts != null) {
            mTts.stopSpeaking();
        }
        activity = null;
    }
}
