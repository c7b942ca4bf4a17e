package com.evvadex.newspaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvadex.newspaper.activity.AdvertAty;
import com.evvadex.newspaper.activity.MainActivity;
import com.evvadex.newspaper.activity.SettingActivity;
import com.evvadex.newspaper.activity.ThirdWebView;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.fragment.FoodSafeFragment;
import com.evvadex.newspaper.fragment.MineFragment;
import com.evvadex.newspaper.fragment.NewsFragment;
import com.evvadex.newspaper.fragment.VideoFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import server.StandInServer;

/** The start: agreement, splash, launch ad, the main tabs and the update check. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartupJobsTest.DeviceGeocoder.class)
public class StartupJobsTest {
    /**
     * The application under test; prefs is its default shared preferences, where the tests read
     * the flags the app writes, such as frist, province and UpData, and where some tests preset
     * them.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /** The device's geocoder (Robolectric's answers per instance only): Guangzhou lies in 广东省. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAdminArea(Math.round(latitude) == 23 && Math.round(longitude) == 113 ? "广东省" : "北京市");
            return Collections.singletonList(address);
        }
    }

    /** the launcher's agreement, agree, location → province, the launch ad, skip → MainActivity. */
    @Test
    public void firstStartAgreesLocatesShowsAdAndSkipsToMain() throws Exception {
        Host.useStandIn();
        // A last known passive location is put in place so that, once the permission is granted,
        // the lookup finds the coordinates that the geocoder shadow above turns into 广东省.
        Location guangzhou = new Location(LocationManager.PASSIVE_PROVIDER);
        guangzhou.setLatitude(23.13);
        guangzhou.setLongitude(113.26);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, guangzhou);
        Activity welcome = Host.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Five simulated seconds pass and still nothing has started, which shows that the
        // agreement holds the launcher until tv_ok is tapped.
        pass(5000);
        assertNotNull("agreement shown until agreed", Host.find("tv_ok"));
        assertNull(Host.nextStarted());
        // The two agreement texts each start ThirdWebView with their own URL and title, and
        // neither tap closes the agreement.
        Host.tap("tv_content1");
        assertStarted(ThirdWebView.class, "url", "http://ftp1.appsite.example/agreement.html", "title", "用户协议");
        Host.tap("tv_content2");
        assertStarted(ThirdWebView.class, "url", "http://ftp1.appsite.example/privacy.html", "title", "隐私协议");
        // Agreeing stores frist=true and removes the agreement view; the later-start tests set
        // this flag directly to skip the agreement.
        Host.tap("tv_ok");
        assertTrue(prefs.getBoolean("frist", false));
        assertNull(Host.find("tv_ok"));
        // A further 2.5 s lets the launcher ask for location. answerPermissions grants the
        // request, and its true result is asserted as the request having been made; the province
        // and the toast then follow from the shadow geocoder.
        pass(2500);
        assertTrue("location asked", Host.answerPermissions(welcome, true));
        assertEquals("广东省", prefs.getString("province", null));
        assertEquals("当前城市：广东省", ShadowToast.getTextOfLatestToast());
        Intent ad = assertStarted(AdvertAty.class, "title", "食品安全宣传周", "cover", "/static/launch.png",
                "link", "http://ads.example/launch");
        Activity advert = Host.launch(ad);
        // The label reads 跳过 followed by the seconds left. Either 5 or 6 is accepted, so the check
        // does not depend on whether a first tick has passed by this point.
        assertTrue(text(advert, R.id.tv_time).matches("跳过 [56]"));
        assertNotNull("cover shown", ((ImageView) advert.findViewById(R.id.img_bg)).getDrawable());
        // Skipping starts MainActivity and finishes the advert, so returning from MainActivity
        // cannot land on the ad again.
        Host.tap("tv_time");
        assertStarted(MainActivity.class);
        assertTrue(advert.isFinishing());
    }

    /** a cover with a link opens it and stops the countdown; on return it goes on from where it was. */
    @Test
    public void adCoverOpensLinkAndCountdownGoesOnAfterReturn() throws Exception {
        Host.useStandIn();
        // setup() runs create, start and resume. The controller is kept so that the same instance
        // can later be paused, stopped, restarted and resumed.
        ActivityController<AdvertAty> ad = Robolectric.buildActivity(AdvertAty.class, new Intent(app, AdvertAty.class)
                .putExtra("title", "宣传周").putExtra("cover", ConfigConstants.IMAGEPATH + "/static/launch.png")
                .putExtra("link", "http://ads.example/launch")).setup();
        Host.settle();
        // The cover is prefixed with ConfigConstants.IMAGEPATH, which checks that an already
        // absolute address loads as well as a relative one.
        assertNotNull("absolute cover shown", ((ImageView) ad.get().findViewById(R.id.img_bg)).getDrawable());
        pass(2000);
        // left is the label after 2 s, taken before the tap so it can be compared once the
        // activity has been stopped.
        String left = text(ad.get(), R.id.tv_time);
        Host.tap("img_bg");
        assertStarted(ThirdWebView.class, "url", "http://ads.example/launch", "title", "宣传周");
        // Pausing and stopping stands in for leaving to the web page. The 10 s that follow are
        // longer than the whole countdown, so any tick would have changed the label or started
        // MainActivity.
        ad.pause().stop();
        pass(10000);
        assertNull("countdown stopped while the page is open", Host.nextStarted());
        assertEquals(left, text(ad.get(), R.id.tv_time));
        ad.restart().resume();
        // substring(3) drops the three characters 跳, 过 and the space. For example, "跳过 4" gives 4,
        // so 3500 ms pass, half a second short of the end, with nothing started yet; the next 1000
        // ms cross the end and MainActivity opens.
        pass(Integer.parseInt(left.substring(3)) * 1000 - 500);
        assertNull(Host.nextStarted());
        pass(1000);
        assertStarted(MainActivity.class);
    }

    /** a cover without a link opens nothing and the countdown goes on. */
    @Test
    public void adCoverWithoutLinkOpensNothing() throws Exception {
        Host.useStandIn();
        // An empty link counts as no link: tapping the cover starts nothing, and after 6 s the
        // countdown alone has opened MainActivity.
        Host.launch(new Intent(app, AdvertAty.class).putExtra("title", "宣传周").putExtra("cover", "/static/launch.png").putExtra("link", ""));
        Host.tap("img_bg");
        assertNull(Host.nextStarted());
        pass(6000);
        assertStarted(MainActivity.class);
    }

    /** home and back during the countdown: one countdown goes on, MainActivity opens once; back → it opens not. */
    @Test
    public void adLeftDuringCountdownOpensMainOnceAndNotAfterBack() throws Exception {
        Host.useStandIn();
        Intent intent = new Intent(app, AdvertAty.class).putExtra("title", "宣传周").putExtra("cover", "/static/launch.png").putExtra("link", "");
        ActivityController<AdvertAty> ad = Robolectric.buildActivity(AdvertAty.class, intent).setup();
        pass(2000);
        // Stopping and restarting mid-countdown mimics Home and return. After 7 s exactly one
        // MainActivity start is queued, so the restart did not begin a second countdown alongside
        // the first.
        ad.pause().stop().restart().start().resume();
        pass(7000);
        assertStarted(MainActivity.class);
        assertNull("one countdown", Host.nextStarted());
        ad = Robolectric.buildActivity(AdvertAty.class, intent).setup();
        pass(2000);
        // Back is pressed and then the activity is destroyed. Seven seconds later nothing has
        // started, so back cancels the countdown.
        ad.get().onBackPressed();
        ad.pause().stop().destroy();
        pass(7000);
        assertNull(Host.nextStarted());
    }

    /** the ad request fails, is answered without JSON, or with code 0 and no ad → MainActivity all the same. */
    @Test
    public void launchAdFailureStillGoesToMain() throws Exception {
        String base = "http://127.0.0.1:" + Host.useStandIn();
        // frist=true skips the agreement, so each launch goes straight to the location request and
        // the ad request.
        prefs.edit().putBoolean("frist", true).commit();
        String adDetails = ConfigConstants.AdDetails;
        JsonElement subjects = StandInServer.seed().get("subjects");
        StandInServer.seed().add("subjects", new JsonArray());
        try {
            // Three cases in turn: a path that fails, a path that answers with an image instead of
            // JSON, and the subject list with its seed emptied, which gives code 0 and no ad. Each
            // one must still reach MainActivity.
            for (String url : new String[]{base + "/none", base + "/static/launch.png", ConfigConstants.SubjectList}) {
                ConfigConstants.AdDetails = url;
                Activity welcome = Host.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
                pass(2500);
                // Location is refused so that the launcher moves on without a province.
                Host.answerPermissions(welcome, false);
                assertStarted(MainActivity.class);
            }
        } finally {
            ConfigConstants.AdDetails = adDetails;
            StandInServer.seed().add("subjects", subjects);
        }
    }

    /** the app starts on a device without a mobile radio (a Wi-Fi-only tablet). */
    @Test
    public void appStartsWithoutAMobileNetwork() {
        // Removing the mobile NetworkInfo leaves only Wi-Fi. Calling Application.onCreate directly
        // must then not throw, and that is the whole check.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        ((Application) app).onCreate();
    }

    /** a later start shows no agreement; location refused → no province; no ad (code ≠ 0) → MainActivity. */
    @Test
    public void laterStartWithoutLocationOrAdGoesToMain() throws Exception {
        Host.useStandIn();
        prefs.edit().putBoolean("frist", true).commit();
        JsonObject seed = StandInServer.seed();
        JsonElement ads = seed.get("launchAds");
        // An empty launchAds seed gives the no-ad answer; the original element is restored in
        // finally.
        seed.add("launchAds", new JsonArray());
        try {
            Activity welcome = Host.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            assertNull("no agreement", Host.find("tv_ok"));
            pass(2500);
            // Refusing the permission leaves province unset (null), yet MainActivity still starts.
            assertTrue(Host.answerPermissions(welcome, false));
            assertNull(prefs.getString("province", null));
            assertStarted(MainActivity.class);
        } finally {
            seed.add("launchAds", ads);
        }
    }

    /** each tab shows its fragment (others in the inactive colour); the SDKs are set up; back leaves a full-screen video, then warns. */
    @Test
    public void tabsShowTheirFragmentsAndBackWarns() throws Exception {
        Host.useStandIn();
        MainActivity main = (MainActivity) Host.launch(new Intent(app, MainActivity.class));
        // The JPushInterface stub's init only logs under this tag, so a non-empty log shows that
        // the app's SDK setup ran on launch.
        assertFalse("initAll ran", ShadowLog.getLogsForTag("JPushInterface").isEmpty());
        String[] tabs = {"新闻", "食安号", "视频", "我的"};
        Class<?>[] fragments = {NewsFragment.class, FoodSafeFragment.class, VideoFragment.class, MineFragment.class};
        // Walking from the last tab to the first means every tab, the first included, is reached
        // by a tap from another tab. Each tap must put the matching fragment into
        // R.id.maindfragment with its view shown.
        for (int i = tabs.length - 1; i >= 0; i--) {
            tapText(main.findViewById(R.id.bottom_navigation_bar), tabs[i]);
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.maindfragment);
            assertTrue(tabs[i], fragments[i].isInstance(shown) && shown.getView().isShown());
        }
        // The loop ends on 新闻, so 食安号 must carry the inactive colour colorbttonfont.
        assertEquals(app.getColor(R.color.colorbttonfont), ((TextView) withText(main.findViewById(R.id.bottom_navigation_bar), "食安号")).getCurrentTextColor());
        tapText(main.findViewById(R.id.bottom_navigation_bar), "视频");
        JZVideoPlayer player = ((ListView) main.findViewById(R.id.fragment_video_listView)).getChildAt(0).findViewById(R.id.item_video_player);
        // Starting the first video raises an alert dialog; its positive button is pressed to go on
        // before full screen is requested.
        player.findViewById(cn.jzvd.R.id.start).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        player.findViewById(cn.jzvd.R.id.fullscreen).performClick();
        Host.settle();
        assertNotNull(JZVideoPlayerManager.getSecondFloor());
        // Each back press is a down event and then an up event. The first press only leaves full
        // screen, clearing the second floor without a toast; the second shows 再按一次退出 and the
        // activity keeps running.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNull("back leaves full screen", JZVideoPlayerManager.getSecondFloor());
        assertNull(ShadowToast.getTextOfLatestToast());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    /** the server's other version (mode 1) is offered at start and from the settings' version row. */
    @Test
    public void otherVersionIsOfferedAtStartAndInSettings() throws Exception {
        Host.useStandIn();
        Host.launch(new Intent(app, MainActivity.class));
        // The start-up version check queues the prompt activity, and launching that intent creates
        // the dialog whose texts are read next.
        Activity prompt = Host.launch(Host.nextStarted());
        assertTrue(Host.texts().contains("发现新版本 V1.0.1"));
        assertTrue(Host.texts().contains("1. 优化新闻阅读体验\n2. 修复已知问题"));
        // UpData stores the server's mode, 1 here; the next test shows 0 stored for mode 0 and
        // nothing stored (the default -1) for the app's own version.
        assertEquals(1, prefs.getInt("UpData", -1));
        // 以后再说 dismisses the dialog, which finishes the prompt activity and takes its texts off
        // the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.settle();
        assertTrue(prompt.isFinishing());
        assertFalse(Host.texts().contains("发现新版本 V1.0.1"));
        prefs.edit().putString("token", "t").putString("suerid", "1").commit();
        Activity settings = Host.launch(new Intent(app, SettingActivity.class));
        // The row shows the installed V1.0.0, below the server's 1.0.1, and tapping it queues the
        // same prompt again.
        assertEquals("V1.0.0", text(settings, R.id.setting_tv_versions));
        Host.tap("setting_lin_versions");
        Host.launch(Host.nextStarted());
        assertTrue(Host.texts().contains("发现新版本 V1.0.1"));
    }

    /** no prompt for the app's own version, nor for another one in mode 0 (whose mode is stored). */
    @Test
    public void sameVersionOrModeZeroShowsNoPrompt() throws Exception {
        Host.useStandIn();
        // version is the live seed object, so addProperty changes what the server answers; seeded
        // is a deep copy that is put back in finally.
        JsonObject version = StandInServer.seed().getAsJsonObject("version");
        JsonObject seeded = version.deepCopy();
        try {
            version.addProperty("version_sn", "1.0.0");
            Host.launch(new Intent(app, MainActivity.class));
            // The app's own version 1.0.0 gives no prompt and writes no UpData, so the default -1
            // comes back.
            assertFalse(String.join("|", Host.texts()).contains("发现新版本"));
            assertEquals(-1, prefs.getInt("UpData", -1));
            // A higher version in mode 0 still shows no prompt, yet stores its mode 0.
            version.addProperty("version_sn", "2.0.0");
            version.addProperty("mode", "0");
            Host.launch(new Intent(app, MainActivity.class));
            assertFalse(String.join("|", Host.texts()).contains("发现新版本"));
            assertEquals(0, prefs.getInt("UpData", -1));
        } finally {
            StandInServer.seed().add("version", seeded);
        }
    }

    /** Lets simulated time pass (timers, animations), then the network settle. */
    private static void pass(long millis) {
        // idleFor runs every main-looper task due within the span, such as countdown ticks and
        // delayed starts, before Host.settle lets network answers land.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Host.settle();
    }

    private static String text(Activity activity, int id) {
        // The view under id must be a TextView, or the cast throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The next started activity is of this class with these string extras (name, value, ...). */
    private static Intent assertStarted(Class<?> type, String... extras) {
        // Each call consumes one started intent. extras come in pairs of name and expected value,
        // so an odd count throws ArrayIndexOutOfBoundsException at extras[i + 1].
        Intent intent = Host.nextStarted();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i], extras[i + 1], intent.getStringExtra(extras[i]));
        }
        return intent;
    }

    /** Taps the nearest clickable view around the text shown under root, then settles. */
    private static void tapText(View root, String text) {
        View view = withText(root, text);
        assertNotNull("no " + text + " on screen: " + Host.texts(), view);
        // A tab's label is usually not the clickable view, so the loop climbs parents until one
        // has a click listener; such an ancestor must exist under root.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        Host.settle();
    }

    /**
     * Searches depth first in child order and returns the first TextView whose whole text equals
     * text, or null. The match is exact, so a label with extra spaces or line breaks is not found.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
