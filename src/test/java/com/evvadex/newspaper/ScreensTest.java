package com.evvadex.newspaper;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.evvadex.newspaper.app.AppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Every screen of the first commit opens from its callers' intent, with all its bound views
 * (WelcomeActivity, AdvertAty and MainActivity: StartupJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /** Activity (in .activity unless a package is given), then the string extras its callers send. */
    private static final String[][] SCREENS = {
            {"AccountManagementActivity"}, {"ActivityWebViewActivity", "link", "http://ads.example/week", "name", "中国食品安全宣传周"},
            {"AdvertisingDetailsActivity", "link", "http://ads.example/milk", "name", "新鲜乳品", "id", "4"},
            {"AutonymActivity"}, {"CollectActivity"}, {"CommentActivity"},
            {"ComplaintActivity", "token", "t", "suerid", "1"}, {"ConsultActivity"}, {"DiscloseActivity"},
            {"FileActivity"}, {"ForgetPasswordActivity"}, {"FrenchActivity"}, {"GeneralizeActivity"},
            {"MessageActivity"}, {"MyGeneralizeActivity"}, {"NewsPaperActivity"}, {"NewsPaperActivity1"},
            {"NewsReadDetailsAty", "title", "中食舆情", "type", "1"}, {"ParticularsNumberActivity", "name", "新闻", "id", "7"},
            {"PasswordUpdateActivity"}, {"PressManActivity"}, {"SearchActivity"}, {"SearchPeopleAty"},
            {"SettingActivity"}, {"SubjectAty", "id", "1"}, {"WebViewDetailsActivity", "web", "http://www.newspaper.example/electronic"},
            {"wxapi.WXEntryActivity"}};

    @Test
    public void everyScreenInflatesWithItsBoundViews() throws Exception {
        Host.useStandIn();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("token", "t").putString("suerid", "1").commit();
        // WeChat calls WXEntryActivity back after a share, when MainActivity has set up the SDKs
        AppApplication.getApp().initAll();
        List<String> failed = new ArrayList<>();
        for (String[] screen : SCREENS) {
            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                    "com.evvadex.newspaper." + (screen[0].contains(".") ? "" : "activity.") + screen[0]);
            for (int i = 1; i < screen.length; i += 2) {
                intent.putExtra(screen[i], screen[i + 1]);
            }
            try {
                Activity activity = Host.launch(intent);
                activity.finish();
            } catch (Throwable e) {
                failed.add(screen[0] + ": " + e);
            }
        }
        assertEquals(new ArrayList<String>(), failed);
    }
}
