/*
 * Robolectric tests for MainActivity's food-safety tab (position 1), its video tab (position 2),
 * the NewsReadDetailsAty report screen and SearchPeopleAty. setUp builds base from the port
 * returned by Host.useStandIn. Tests that edit the seed data from StandInServer.seed() put the old
 * value back in a finally block, and endMembership resets the seed member after each test. The
 * download test plays the system download manager itself: it fetches the queued file and sends the
 * completion broadcast.
 */
package com.evvadex.newspaper;

import static com.evvadex.newspaper.Host.launch;
import static com.evvadex.newspaper.Host.started;
import static com.evvadex.newspaper.Host.tap;
import static com.evvadex.newspaper.Host.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.jzvd.JZVideoPlayer;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.evvadex.newspaper.activity.*;
import com.evvadex.newspaper.app.ConfigConstants;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import server.Answers;
import server.Membership;
import server.StandInServer;

/** The food-safety tab, its reports, the video tab and the people search. */
@RunWith(RobolectricTestRunner.class)
public class FoodSafeJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String base;

    @Before
    public void setUp() throws Exception {
        // base is the loopback address plus the port useStandIn returns; the expected file and
        // video URLs are built from it.
        base = "http://127.0.0.1:" + Host.useStandIn();
    }

    @After
    public void endMembership() {
        // Runs after every test, so a test that changes membership with Membership.set does not
        // leak it into the next one.
        Membership.set("13800000000", "0000", "1");
    }

    static void assertShows(String... shown) {
        // On failure the message lists every text on screen.
        assertTrue(texts().toString(), texts().containsAll(Arrays.asList(shown)));
    }


    static String loaded(View webView) {
        return shadowOf((WebView) webView).getLastLoadedUrl();
    }

    /** Logs the seed member in on the login screen of the intent. */
    static Activity logIn(Intent login) throws Exception {
        // Returns the login screen so the caller can check it finished after a successful login.
        Activity screen = launch(login);
        Host.fill("login_ed_phone", "13800000000", "login_ed_password", "123456");
        tap("login_bt_login");
        return screen;
    }

    /** MainActivity on that bottom tab. */
    private Activity tab(int position) throws Exception {
        Activity main = launch(new Intent(app, MainActivity.class));
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(position);
        // Lets the selected tab's fragment load its data before the caller reads the views.
        Host.settle();
        return main;
    }

    /**
     * index counts laid-out children of the RecyclerView; the click goes to the row's rl_item
     * view, and a null class skips checking for a started activity.
     */
    private static Intent tapRow(Activity a, int list, int index, Class<?> opens) {
        ((RecyclerView) a.findViewById(list)).getChildAt(index).findViewById(R.id.rl_item).performClick();
        return opens == null ? null : started(opens);
    }

    @Test
    public void feedOpensArticleAdAndCategory() throws Exception {
        Activity main = tab(1);
        assertShows("中食舆情", "食安评估", "食产动态", "校园食安", "中食舆情周报：年货消费热点", "食品安全宣传周");
        assertEquals("9001", tapRow(main, R.id.recy_list, 0, ParticularsNewsActivity.class).getStringExtra("id"));
        // The third row is an ad and opens AdvertisingDetailsActivity with the ad's link and id.
        Intent ad = tapRow(main, R.id.recy_list, 2, AdvertisingDetailsActivity.class);
        assertEquals("http://ads.example/week 9003", ad.getStringExtra("link") + " " + ad.getStringExtra("id"));
        // The fourth grid tile opens its category with title "校园食安" and type "4".
        Intent category = tapRow(main, R.id.recy_grid, 3, NewsReadDetailsAty.class);
        assertEquals("校园食安", category.getStringExtra("title"));
        assertEquals("4", category.getStringExtra("type"));
    }

    @Test
    public void feedShowsCoverGivenAsFullAddress() throws Exception {
        JsonObject item = StandInServer.seed().getAsJsonArray("news").get(31).getAsJsonObject(); // 9001, the feed's first
        // The cover is given as a full address instead of a path, and the image must still load.
        item.addProperty("cover", base + "/static/cover_blue.png");
        try {
            View row = ((RecyclerView) tab(1).findViewById(R.id.recy_list)).getChildAt(0);
            assertNotNull(((ImageView) row.findViewById(R.id.img)).getDrawable());
        } finally {
            item.addProperty("cover", "/static/cover_blue.png");
        }
    }

    @Test
    public void memberLogsInFromTipBarSwitchesIssueAndDownloadsIt() throws Exception {
        // Changes the seed member's membership for this test only; endMembership restores it.
        Membership.set("13800000000", "1111", "3");
        Activity details = launch(tapRow(tab(1), R.id.recy_grid, 0, NewsReadDetailsAty.class));
        assertShows("中食舆情 中食舆情月报（11月）", "食安号专享会员，登录后阅读全文或下载", "登录", "往期中食舆情");
        assertTrue(texts().toString().contains("本月食品舆情总体平稳。"));
        // Logged out, the download tap opens LoginActivity.
        tap("tv_download");
        // Pausing and resuming around the login makes the details screen reload with the member's
        // rights.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(details);
        assertTrue(logIn(started(LoginActivity.class)).isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(details);
        Host.settle();
        assertShows("尊敬的食安号专享会员，请您下载或阅读本期报告", "下载");

        // Tapping the second past issue switches the screen to the October report.
        tapRow(details, R.id.recy_old_list, 1, null);
        assertShows("中食舆情 中食舆情月报（10月）");
        assertTrue(texts().toString().contains("10月舆情热度较上月下降。"));
        tap("tv_download");
        assertEquals("文件正在下载，请稍等。", ShadowToast.getTextOfLatestToast());
        // Two download taps still leave one completion receiver registered.
        tap("tv_download"); // again: one receiver, for the newest download
        assertEquals(1, downloadReceivers());

        // The download manager's part: fetch the file to the destination, report it.
        DownloadManager.Request request = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(0);
        assertEquals(base + "/reports/report-2.pdf", shadowOf(request).getUri().toString());
        File file = new File(shadowOf(request).getDestination().getPath());
        file.getParentFile().mkdirs();
        Files.copy(new URL(shadowOf(request).getUri().toString()).openStream(), file.toPath());
        // Download id 1L is sent in the completion broadcast, which the screen answers with the
        // "下载完成" toast.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1L));
        Host.settle();
        assertEquals("下载完成,请到【我的】【文件】查看", ShadowToast.getTextOfLatestToast());

        // FileActivity needs the storage permissions to list the downloaded file.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        launch(new Intent(app, FileActivity.class));
        assertShows("report-2.pdf");
        details.finish();
        Host.settle();
        // Finishing the details screen unregisters its download receiver.
        assertEquals(0, downloadReceivers());
    }

    private long downloadReceivers() {
        // Counts only receivers whose filter holds ACTION_DOWNLOAD_COMPLETE.
        return shadowOf(app).getRegisteredReceivers().stream().filter(r -> r.intentFilter.hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).count();
    }

    @Test
    public void nonMemberIsRefusedAndQueuesNoDownload() throws Exception {
        // The seed member under the default membership is refused, and the download tap queues no
        // request.
        logIn(new Intent(app, LoginActivity.class));
        launch(new Intent(app, NewsReadDetailsAty.class).putExtra("title", "中食舆情").putExtra("type", "1"));
        assertShows("尊敬的食安号专享会员，您没有权限下载或阅读本期报告");
        tap("tv_download");
        assertEquals(0, shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void categoryWithoutReportsSaysSo() throws Exception {
        launch(new Intent(app, NewsReadDetailsAty.class).putExtra("title", "食品专题").putExtra("type", "5"));
        // A category with no reports toasts "暂无数据".
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        Answers.noJson("client/safety/getclassify");
        launch(new Intent(app, NewsReadDetailsAty.class).putExtra("title", "食品专题").putExtra("type", "5"));
        Answers.reset();
        // The failure toast was already shown before reset, so the assertion reads it after
        // answers go back to normal.
        assertEquals("数据加载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoTabListsVideosAndOpensDetails() throws Exception {
        Activity main = tab(2);
        assertShows("食品安全宣传周开幕", "本报视频", "如何辨别新鲜蔬菜");
        View row = ((ListView) main.findViewById(R.id.fragment_video_listView)).getChildAt(0);
        // The player gets base plus the video's path.
        assertEquals(base + "/static/video1.mp4", ((JZVideoPlayer) row.findViewById(R.id.item_video_player)).getCurrentUrl());
        row.findViewById(R.id.item_video_details).performClick();
        Activity page = launch(started(VideoDetailsActivity.class));
        // The details page loads VIDEO_APP followed by the video id.
        assertEquals(ConfigConstants.VIDEO_APP + "1", loaded(page.findViewById(R.id.third_web_view)));
    }

    @Test
    public void videoWithoutCoverShowsAndOpens() throws Exception {
        JsonObject video = StandInServer.seed().getAsJsonArray("videos").get(0).getAsJsonObject();
        // An empty cover must not stop the row from showing or opening the video with id "1".
        video.addProperty("v_cover", "");
        try {
            ((ListView) tab(2).findViewById(R.id.fragment_video_listView)).getChildAt(0).findViewById(R.id.item_video_details).performClick();
            assertEquals("1", started(VideoDetailsActivity.class).getStringExtra("id"));
        } finally {
            video.addProperty("v_cover", "/static/video.png");
        }
    }

    @Test
    public void searchShowsKnownPersonInTwoFontsOnly() throws Exception {
        Activity search = launch(new Intent(app, SearchPeopleAty.class));
        tap("tv_search");
        // An empty search is refused with a toast.
        assertEquals("请输入查询人员名称。", ShadowToast.getTextOfLatestToast());
        EditText name = search.findViewById(R.id.ed_content);
        name.setText("张明");
        tap("tv_search");
        assertShows("张明", "食品科学研究院 研究员", "(编号:ZJ0001)", "国家食品安全风险评估中心");
        assertNotEquals(((TextView) search.findViewById(R.id.tv_name)).getTypeface(),
                ((TextView) search.findViewById(R.id.tv_code)).getTypeface());
        name.setText("赵六");
        tap("tv_search");
        assertEquals("未查询到该人员信息", ShadowToast.getTextOfLatestToast());
        // A name with no match clears the earlier result and hides the photo.
        assertFalse(texts().contains("张明"));
        assertFalse(search.findViewById(R.id.img_photo).isShown());
    }
}
