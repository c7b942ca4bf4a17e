package com.evvadex.newspaper;

import static com.evvadex.newspaper.ArticleJobsTest.*;
import static com.evvadex.newspaper.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.evvadex.newspaper.activity.*;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.utils.PreferenceUtils;
import com.evvadex.newspaper.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.List;

import server.Answers;

/** The mine tab's lists, pages, settings and sharing. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    @Before
    public void setUp() throws Exception {
        Host.useStandIn();
    }

    /** MainActivity on its mine tab; what its start opened on its own is dropped. */
    static void mineTab() throws Exception {
        // open launches and settles, so the tab switch below acts on a screen whose first loads
        // are done.
        open(MainActivity.class);
        ((BottomNavigationBar) Host.find("bottom_navigation_bar")).selectTab(3);
        Host.settle();
        // Drains every intent started so far, including any the main screen opened on its own, so
        // a later started call only sees what the test's own taps start.
        while (Host.nextStarted() != null) {
        }
    }

    /** Taps the view, opens the screen it starts and returns its view with this id. */
    @SuppressWarnings("unchecked")
    static <T extends View> T row(String tap, Class<?> type, String id) throws Exception {
        Host.tap(tap);
        // Robolectric only records a started activity, so launching the recorded intent is what
        // builds the target screen; find then searches the topmost window first, which is that new
        // screen.
        Host.launch(started(type));
        return (T) Host.find(id);
    }

    static Intent tapItem(ListView list, int position) {
        // No row view is passed and the id equals the position, e.g. position 10 gives id 10; the
        // list's click listener starts the article screen, whose intent is returned.
        list.performItemClick(null, position, position);
        return started(ParticularsNewsActivity.class);
    }

    @Test
    public void myCollectionsAreMineNewestFirstPagedAndOpen() throws Exception {
        logIn();
        // Eleven items with ids 1 to 11, one more than the first page of ten checked below.
        for (int id = 1; id <= 11; id++) {
            send(ConfigConstants.COLLECT, "id", String.valueOf(id));
        }
        mineTab();
        ListView list = row("mine_lin_collect", CollectActivity.class, "collect_ListView");
        assertEquals(10, list.getCount());
        // Newest first: the last id, 11, is at position 0, and once the second page is loaded id 1
        // sits at position 10.
        assertEquals("11", tapItem(list, 0).getStringExtra("id"));
        loadMore(list);
        assertEquals(11, list.getCount());
        assertEquals("1", tapItem(list, 10).getStringExtra("id"));
    }

    @Test
    public void myCommentsAreMineDecodedAndOpenTheirItem() throws Exception {
        logIn();
        // The content is sent URL-encoded, and the list must show it decoded, with the space and
        // the ampersand back in place.
        send(ConfigConstants.PUBLISH, "id", "9", "content", URLEncoder.encode("说得好 & 对", "UTF-8"));
        mineTab();
        ListView list = row("mine_lin_comment", CommentActivity.class, "comment_ListView");
        assertEquals(1, list.getCount());
        assertEquals("说得好 & 对", text("item_comment_content"));
        assertEquals("9", tapItem(list, 0).getStringExtra("id"));
    }

    /** A load-more that fails asks for the same page again; an answer without JSON is told; comments removed on the site go at a refresh. */
    @Test
    @SuppressWarnings("unchecked")
    public void myCommentsRetryAPageAndDropRemovedOnes() throws Exception {
        logIn();
        for (int i = 1; i <= 11; i++) {
            send(ConfigConstants.PUBLISH, "id", "9", "content", "第" + i + "条");
        }
        mineTab();
        ListView list = row("mine_lin_comment", CommentActivity.class, "comment_ListView");
        // With the route down the load-more fails; after the reset the next load-more must fetch
        // that same second page, giving 11 rows, not 10 or 21.
        Answers.down("client/comment/mycomment");
        loadMore(list);
        Answers.reset();
        loadMore(list);
        assertEquals(11, list.getCount());
        Answers.noJson("client/comment/mycomment");
        refresh(list);
        // An answer without JSON on refresh shows the parser's exception text as the toast.
        assertTrue(toast(), toast().startsWith("org.json.JSONException"));
        Answers.reset();
        // The comments are removed on the server side, matched on the user id the app keeps under
        // the suerid preference, so only the app's refresh can notice they are gone.
        Field comments = Class.forName("server.UserContent").getDeclaredField("COMMENTS");
        comments.setAccessible(true);
        String me = PreferenceUtils.getPrefString(app(), "suerid", "");
        ((List<JsonObject>) comments.get(null)).removeIf(c -> c.get("userid").getAsString().equals(me));
        refresh(list);
        assertEquals(0, list.getCount());
    }

    @Test
    public void listsAskForLoginAndAreEmptyForANewMember() throws Exception {
        mineTab();
        // With no one logged in, each of these six rows must start LoginActivity; started fails
        // the test if no queued intent is for it.
        for (String tap : "mine_lin_collect mine_lin_comment mine_lin_file mine_lin_message mine_lin_set mine_lin_generalize".split(" ")) {
            Host.tap(tap);
            started(LoginActivity.class);
        }
        // Opened directly, both lists tell the user to log in instead of loading.
        open(CollectActivity.class);
        assertEquals("请先登录", toast());
        open(CommentActivity.class);
        assertEquals("请先登录", toast());
        logIn();
        assertEquals(0, ((ListView) open(CollectActivity.class).findViewById(R.id.collect_ListView)).getCount());
        assertEquals(0, ((ListView) open(CommentActivity.class).findViewById(R.id.comment_ListView)).getCount());
    }

    @Test
    public void hotNewsAreTheMostReadAndOpen() throws Exception {
        mineTab();
        ListView list = row("mine_lin_french", FrenchActivity.class, "french_listView");
        assertEquals(10, list.getCount());
        Intent hottest = tapItem(list, 0);
        assertEquals("5 粮食产量再创新高", hottest.getStringExtra("id") + " " + hottest.getStringExtra("name"));
        loadMore(list);
        assertEquals(20, list.getCount());
        // Only checks that the second page does not begin with the hottest item again.
        assertNotEquals("5", tapItem(list, 10).getStringExtra("id"));
    }

    @Test
    public void downloadedPdfsNewestFirstOpenInTheViewer() throws Exception {
        // The public Downloads folder lies in external storage, as useStandIn set it up.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "EvvaDex");
        dir.mkdirs();
        // Two PDFs and one text file; only the PDFs are listed, so the count below is 2.
        for (String name : "old.pdf new.pdf notes.txt".split(" ")) {
            File file = new File(dir, name);
            Files.write(file.toPath(), name.getBytes());
            // old.pdf gets the earlier time, 1000000000000 against 1500000000000 ms, so new.pdf
            // must come first.
            file.setLastModified(name.equals("old.pdf") ? 1000000000000L : 1500000000000L);
        }
        logIn();
        mineTab();
        Host.tap("mine_lin_file");
        // The file screen asks for a runtime permission; answering with grant delivers the result
        // and settles before the list is read.
        Host.answerPermissions(Host.launch(started(FileActivity.class)), true);
        assertEquals(2, ((ListView) Host.find("file_ListView")).getCount());
        assertEquals("new.pdf", text("item_file_name"));
        Host.tap("item_file_button");
        Intent view = Host.nextStarted();
        assertEquals(Intent.ACTION_VIEW + " application/pdf", view.getAction() + " " + view.getType());
        assertEquals("content://com.evvadex.newspaper.fileProvider/external/Download/EvvaDex/new.pdf", view.getDataString());
        // The file is handed out as a content URI of the app's file provider, and reading it
        // through the content resolver must give back the bytes written above.
        assertArrayEquals("new.pdf".getBytes(), app().getContentResolver().openInputStream(view.getData()).readAllBytes());
        ListView files = (ListView) Host.find("file_ListView");
        loadMore(files);
        assertEquals(2, files.getCount());
        // With activity checking on, Robolectric throws when no activity resolves a started
        // intent, as when no PDF viewer is installed, and the screen must answer with a toast.
        shadowOf(app()).checkActivities(true); // no PDF viewer on this device
        Host.tap("item_file_button");
        assertEquals("打开失败", toast());
        for (File file : dir.listFiles()) {
            file.delete();
        }
        // Once every file is deleted, a refresh must empty the list.
        refresh(files);
        assertEquals(0, files.getCount());
    }

    @Test
    public void messageCentreOpens() throws Exception {
        logIn();
        mineTab();
        row("mine_lin_message", MessageActivity.class, "tv_title");
        assertEquals("消息中心", text("tv_title"));
    }

    @Test
    public void aboutOpensItsPage() throws Exception {
        mineTab();
        WebView page = row("mine_lin_about", ThirdWebView.class, "third_web_view");
        assertEquals("关于我们", text("tv_title"));
        assertEquals("http://static.newsapp.example/about.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void textSizeIsStoredOnlyOnDone() throws Exception {
        mineTab();
        assertEquals("标准", text("mine_tv_type"));
        Host.tap("mine_lin_type");
        Host.tap("mine_pop_tv_big");
        assertEquals("大", text("mine_tv_type"));
        // The chosen size shows at once but is stored under TextColor only when done is tapped;
        // big is stored as 4.
        assertEquals(0, PreferenceUtils.getPrefInt(app(), "TextColor", 0));
        Host.tap("mine_pop_tv_accomplish");
        assertEquals(4, PreferenceUtils.getPrefInt(app(), "TextColor", 0));
        Host.tap("mine_lin_type");
        Host.tap("mine_pop_tv_little"); // then closed with back: not chosen
        // Host.windows sorts bottom to top, so the last root is the popup; back as a down and an
        // up event closes it without storing the little size, so the next done still stores 4.
        View popup = Host.windows().get(Host.windows().size() - 1);
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNull(Host.find("mine_pop_tv_accomplish"));
        Host.tap("mine_lin_type");
        Host.tap("mine_pop_tv_accomplish");
        assertEquals(4, PreferenceUtils.getPrefInt(app(), "TextColor", 0));
    }

    @Test
    public void sharingTheAppCopiesTheLinkOrHandsItOn() throws Exception {
        logIn();
        mineTab();
        Host.tap("mine_lin_generalize");
        Host.tap("dialog_share_links");
        assertEquals("复制成功", toast());
        assertEquals("中国食品报新闻客户端:http://share.newsapp.example/2p1l",
                ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        Host.tap("mine_lin_generalize");
        Host.tap("dialog_share_qq");
        // The QQ choice starts a chooser; the send intent inside EXTRA_INTENT ends with the link
        // on its own line.
        Intent send = Host.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttp://share.newsapp.example/2p1l"));
        Host.tap("mine_lin_generalize");
        ((Activity) Host.find("bottom_navigation_bar").getContext()).finish(); // the screen goes with the sheet open
        // The finished screen must take its open share sheet with it; settle also destroys the
        // finished screen as Host tracks it.
        Host.settle();
        assertNull(Host.find("dialog_share_links"));
    }

    @Test
    public void weChatResultsShowTheirMessages() throws Exception {
        mineTab();
        // One message per code from 0 down to -6; the last entry, for -6, ends with the code
        // itself.
        String[] messages = {"分享成功。", "一般错误。", "用户取消。", "发送失败。", "认证被否决。", "不支持错误。", "不明原因。-6"};
        for (int i = 0; i < messages.length; i++) {
            // A new entry screen each round, since each one must finish after answering.
            WXEntryActivity entry = (WXEntryActivity) open(WXEntryActivity.class);
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.errCode = -i; // ERR_OK 0, ERR_COMM -1, ... ERR_UNSUPPORT -5
            entry.onResp(resp);
            assertEquals(messages[i], toast());
            assertTrue(entry.isFinishing());
        }
    }

    @Test
    public void settingsShowTheirValuesAndOpenTheirPages() throws Exception {
        logIn();
        mineTab();
        row("mine_lin_set", SettingActivity.class, "tv_title");
        assertEquals("V1.0.0 女声", text("setting_tv_versions") + " " + text("setting_tv_pressman"));
        String[] pages = "ll_statement copyright 版权声明 ll_user_agreement agreement 用户协议 ll_yinsi_agreement privacy 隐私协议".split(" ");
        for (int i = 0; i < pages.length; i += 3) {
            Host.tap(pages[i]);
            Intent page = started(ThirdWebView.class);
            assertEquals("http://ftp1.newsapp.example/" + pages[i + 1] + ".html " + pages[i + 2],
                    page.getStringExtra("url") + " " + page.getStringExtra("title"));
        }
        Host.tap("night_mode_btn");
        assertEquals("夜间模式", text("setting_tv_pattern"));
        Host.tap("setting_lin_versions");
        Host.launch(started(CustomVersionDialogActivity.class));
        assertEquals("发现新版本 V1.0.1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void clearingTheCacheAsksFirstThenSaysCleared() throws Exception {
        // as in a new process: Glide's disk cache in this app's cache folder
        for (Field single : new Field[]{Glide.class.getDeclaredField("glide"), DiskLruCacheWrapper.class.getDeclaredField("wrapper")}) {
            // Clearing Glide's static instance and disk cache wrapper makes the next Glide call
            // set up its disk cache afresh, as in a new process.
            single.setAccessible(true);
            single.set(null, null);
        }
        File cache = Glide.getPhotoCacheDir(app());
        // 2048 bytes in the cache folder, which the settings screen must show as 2.0KB (2048 /
        // 1024).
        new FileOutputStream(new File(cache, "image.0")).write(new byte[2048]);
        logIn();
        open(SettingActivity.class);
        assertEquals("2.0KB", text("string_tv_cache"));
        Host.tap("setting_lin_clear");
        assertEquals("是否清除缓存?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Eleven steps of 100 ms of simulated time, settling the network after each, before the
        // toast and the emptied size are checked.
        Host.advance(1100);
        assertEquals("清除成功", toast());
        assertEquals("0.0KB", text("string_tv_cache"));
    }

    @Test
    public void readerVoiceIsStoredShownAndRead() throws Exception {
        logIn();
        // Built straight through Robolectric rather than Host.launch, so Host does not track it
        // and its lifecycle is driven by hand below.
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        Host.tap("setting_lin_pressman");
        Host.launch(started(PressManActivity.class));
        Host.tap("press_man_lin_xiaofeng");
        assertTrue(((CheckBox) Host.find("press_man_xiaofeng")).isChecked());
        Host.tap("tv_back");
        // Restarting and resuming makes the settings screen read the stored voice again, which
        // must now be the male voice chosen on the voice screen.
        settings.pause().stop().restart().start().resume();
        assertEquals("男声", text("setting_tv_pressman"));
        article("2");
        // The voice checkbox reads the article aloud with the chosen voice's name in front of the
        // text.
        Host.tap("patticulars_cb_voice");
        assertEquals("[xiaofeng] 新闻2;", spoken());
    }
}
