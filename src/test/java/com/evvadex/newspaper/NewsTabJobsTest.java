package com.evvadex.newspaper;

import static com.evvadex.newspaper.Host.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evvadex.newspaper.activity.AdvertisingDetailsActivity;
import com.evvadex.newspaper.activity.ChannelActivity;
import com.evvadex.newspaper.activity.MainActivity;
import com.evvadex.newspaper.activity.ParticularsNewsActivity;
import com.evvadex.newspaper.activity.SubjectAty;
import com.evvadex.newspaper.activity.SubjectNewsDetailsAty;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.channel.bean.ChannelItem;
import com.evvadex.newspaper.channel.bean.ChannelManage;
import com.evvadex.newspaper.utils.MD5Util;
import com.evvadex.newspaper.utils.PreferenceUtils;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.Answers;
import server.StandInServer;

/** The news tab's jobs from MainActivity on the stand-in server; a big screen shows whole lists and tab strips. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1000dp-h1800dp")
public class NewsTabJobsTest {
    /**
     * Set by start; frames draws its window, and the channel tests hand the editor's result to it.
     */
    private ActivityController<MainActivity> main;

    /** the province's channel at index 3; the editor's changes reach the tabs, the store and the server; the tab is kept, and the local page that the rebuild makes and drops at once does not crash. */
    @Test
    public void channelEditorChangesTabsAndKeepsCurrent() throws Exception {
        Host.useStandIn();
        // The number is 171 followed by the last eight digits of System.nanoTime, zero-padded, so
        // repeated registrations on one server are unlikely to clash; the password goes as its
        // MD5.
        JSONObject user = http(ConfigConstants.APP_SERVER_API + ConfigConstants.REGISTER, "mobile",
                "171" + String.format("%08d", System.nanoTime() % 100000000), "password", MD5Util.MD5("123456")).getJSONObject("data");
        // Stores the user id, token and province as a logged-in app would; 北京市 yields the
        // province's channel 北京, at index 3 of the tabs below.
        PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "suerid", user.getString("userid"));
        PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "token", user.getString("token"));
        PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "province", "北京市");
        start();
        assertEquals(Arrays.asList("推荐", "要闻", "专题", "北京", "食品安全", "地方"), tabs());
        tapTab("食品安全");
        Host.tap("im_channel");
        Intent editor = started(ChannelActivity.class);
        Activity channels = Host.launch(editor);
        assertTrue(shown().containsAll(Arrays.asList("上海", "广东", "健康", "科技")));
        tap("要闻");
        tap("上海");
        // Two up taps on the row of 上海 move it two places earlier in the editor's list.
        for (int i = 0; i < 2; i++) {
            ((View) on("上海").getParent()).findViewById(id("item_channel_up")).performClick();
            Host.settle();
        }
        Host.tap("tv_back");
        assertTrue(channels.isFinishing());
        // Robolectric does not carry an activity's result back by itself, so the editor's result
        // code and intent are handed to the main screen as its activity result.
        shadowOf(main.get()).receiveResult(editor, shadowOf(channels).getResultCode(), shadowOf(channels).getResultIntent());
        frames();
        List<String> edited = Arrays.asList("推荐", "专题", "食品安全", "北京", "上海", "地方");
        assertEquals(edited, tabs());
        // Index 2 is 食品安全 in the edited order, the tab selected before the editor opened, so the
        // selection follows its channel to its new place.
        assertEquals(2, ((TabLayout) on("news_fragment_tablayout")).getSelectedTabPosition());
        assertTrue(shown().contains("市场监管部门公布一批不合格食品"));
        // Reads the server's channel list for this token; the loop takes ids while selected is 1,
        // so it expects the selected channels first, in the edited order.
        JSONArray saved = http(ConfigConstants.CHANNEL + "&token=" + user.getString("token")).getJSONArray("data");
        StringBuilder ids = new StringBuilder();
        for (int i = 0; saved.getJSONObject(i).getString("selected").equals("1"); i++) {
            ids.append(saved.getJSONObject(i).getString("id")).append(',');
        }
        assertEquals("1,3,4,7,5,6,", ids.toString());
        // Destroying and starting afresh checks that the edited tabs come back from storage.
        main.pause().stop().destroy();
        start();
        assertEquals(edited, tabs());
    }

    /** page 1 with its banner, news vs ad rows, counts patched on return, refresh, load more. */
    @Test
    public void channelListOpensNewsOrAdPatchesCountsAndPages() throws Exception {
        start();
        // The banner caption ends with its position, here the first of two images.
        assertTrue(shown().contains("全国农产品质量安全抽检合格率保持高位  1/2"));
        String title = "专家解读：如何科学选购年货";
        tap(title);
        Intent news = started(ParticularsNewsActivity.class);
        assertEquals("7", news.getStringExtra("id"));
        assertEquals(title, news.getStringExtra("name"));
        assertEquals(ConfigConstants.IMAGEPATH + "/static/cover_blue.png", news.getStringExtra("img"));
        // The row's comment count plus one, expected once the list patches the row for one new
        // comment.
        String comment = String.valueOf(Integer.parseInt(news.getStringExtra("comment")) + 1);
        // Pausing and resuming stands in for leaving the list for the article and coming back; the
        // preferences written in between are what the row is patched from.
        main.pause();
        // what the article screen writes after a like (10 likes now) and a comment
        PreferenceUtils.setPrefBoolean(main.get(), "newsSup", true);
        PreferenceUtils.setPrefInt(main.get(), "newsSups", 10);
        PreferenceUtils.setPrefBoolean(main.get(), "newsComment", true);
        main.resume();
        Host.settle();
        // 261 is the browse count after the return patch, while the refresh below shows the
        // server's own 260, so the patch added one browse locally.
        assertEquals("261", text(rowOf(title), "item_page_browse1"));
        assertEquals(comment, text(rowOf(title), "item_page_comment1"));
        tap(title);
        news = started(ParticularsNewsActivity.class);
        // Opening the row again carries the patched like count, 10, and the new comment count.
        assertEquals("10", news.getStringExtra("support"));
        assertEquals(comment, news.getStringExtra("comment"));
        tap("新鲜乳品 每日直送");
        assertEquals("http://ads.example/milk", started(AdvertisingDetailsActivity.class).getStringExtra("link"));
        tapBanner();
        assertEquals("1", started(ParticularsNewsActivity.class).getStringExtra("id"));

        // A positive drag pulls down to refresh; a negative one drags up to load more.
        pull(on("fragment_page_refresh"), 300);
        assertEquals("260", text(rowOf(title), "item_page_browse1"));
        ListView list = (ListView) on("fragment_page_listView");
        // 11 entries: the banner header plus the ten news and ad rows of page 1.
        assertEquals(11, list.getCount());
        list.performItemClick(list.getChildAt(0), 0, 0); // the banner header is no row: nothing opens
        // load-more fails: the server down, refusing, answering without JSON; the page is asked again
        Answers.down("client/news/news");
        pull(on("fragment_page_refresh"), -300);
        Answers.refuse("client/news/news", "繁忙");
        pull(on("fragment_page_refresh"), -300);
        Answers.noJson("client/news/news");
        pull(on("fragment_page_refresh"), -300);
        assertEquals("数据加载失败", ShadowToast.getTextOfLatestToast());
        Answers.reset();
        pull(on("fragment_page_refresh"), -300);
        // After the reset the second page still arrives in full, 11 + 3 = 14 entries, and
        // scrolling to index 13 must show its last title.
        assertEquals(14, list.getCount());
        list.setSelection(13);
        frames();
        assertTrue(shown().contains("网络订餐平台落实主体责任"));
    }

    /** with fewer than three other channels the province's channel goes last, at the start and after the editor. */
    @Test
    public void provinceChannelWithFewOthersGoesLast() throws Exception {
        Host.useStandIn();
        PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "province", "北京市");
        // Only three channels are stored, the province's among them, so there are fewer than three
        // others and the province's channel goes after them.
        ChannelManage.getManage().saveUserChannel(Arrays.asList(new ChannelItem(1, "推荐", 1), new ChannelItem(6, "北京", 1), new ChannelItem(2, "要闻", 1)));
        start();
        assertEquals(Arrays.asList("推荐", "要闻", "北京"), tabs());
        tapTab("要闻"); // selected, then removed in the editor: the first tab is selected
        Host.tap("im_channel");
        Intent editor = started(ChannelActivity.class);
        Activity channels = Host.launch(editor);
        tap("要闻");
        Host.tap("tv_back");
        shadowOf(main.get()).receiveResult(editor, shadowOf(channels).getResultCode(), shadowOf(channels).getResultIntent());
        frames();
        assertEquals(Arrays.asList("推荐", "北京"), tabs());
        // The removed tab was the current one, so the pager falls back to item 0.
        assertEquals(0, ((ViewPager) on("news_fragment_viewPager")).getCurrentItem());
    }

    /** the topics' and the local channel's answers without JSON are told. */
    @Test
    public void tabAnswersWithoutJsonAreTold() throws Exception {
        // Pairs of a tab title and the route made to answer without JSON while that tab first
        // loads.
        String[][] tabs = {{"地方", "client/news/slide"}, {"专题", "client/subject/index"}};
        for (String[] tab : tabs) {
            start();
            // Clears earlier toasts, so the check below can only see one raised by this tab's
            // load.
            ShadowToast.reset();
            Answers.noJson(tab[1]);
            tapTab(tab[0]);
            Answers.reset();
            assertEquals(tab[0], "数据加载失败", ShadowToast.getTextOfLatestToast());
        }
    }

    /** a page left for an article (its patch pending) still shows its first list when it is made again. */
    @Test
    public void pageWithPendingPatchShowsItsList() throws Exception {
        // pageName is a preference the pages read; it is 1 for the first list and 501 when the
        // local page is made, and that page must still fill its list.
        PreferenceUtils.setPrefInt(RuntimeEnvironment.getApplication(), "pageName", 1);
        start();
        assertEquals(11, ((ListView) on("fragment_page_listView")).getCount());
        PreferenceUtils.setPrefInt(RuntimeEnvironment.getApplication(), "pageName", 501);
        tapTab("地方");
        assertTrue(shown().contains("本市启动冬季食品安全大检查"));
    }

    /** news, ads (of ad 1 or 2), the three-ad grid and banners without a cover show, and the banners open. */
    @Test
    public void itemsWithoutCoverShowAndOpen() throws Exception {
        Host.useStandIn();
        List<JsonObject> items = new ArrayList<>();
        // The server's seed arrays are changed in place, so the finally block puts every cover
        // back and the third item's ad field back to 0 for later tests.
        StandInServer.seed().getAsJsonArray("news").forEach(item -> items.add(item.getAsJsonObject()));
        StandInServer.seed().getAsJsonArray("adItems").forEach(item -> items.add(item.getAsJsonObject()));
        List<JsonElement> covers = new ArrayList<>();
        for (JsonObject item : items) {
            covers.add(item.get("cover"));
            item.addProperty("cover", "");
        }
        // The third item becomes an ad of type 2, so both ad types are shown without a cover.
        items.get(2).addProperty("ad", "2");
        try {
            start();
            assertTrue(shown().containsAll(Arrays.asList("食品标签新规明年起实施", "新鲜乳品 每日直送")));
            tapBanner();
            assertEquals("1", started(ParticularsNewsActivity.class).getStringExtra("id"));
            tapTab("地方");
            assertTrue(shown().containsAll(Arrays.asList("地方特色小吃申报非遗  1/2", "本地生鲜超市开业")));
            // The three-ad grid keeps all three children even with blank covers.
            assertEquals(3, ((ViewGroup) on("ad_gridview")).getChildCount());
            tapBanner();
            assertEquals("51", started(ParticularsNewsActivity.class).getStringExtra("id"));
        } finally {
            items.get(2).addProperty("ad", "0");
            for (int i = 0; i < items.size(); i++) {
                items.get(i).add("cover", covers.get(i));
            }
        }
    }

    /** a local channel's slider, sub-channel tabs, the ad rows at the server's positions, taps. */
    @Test
    public void localChannelShowsSliderSubTabsAndAds() throws Exception {
        start();
        tapTab("地方");
        assertTrue(shown().containsAll(Arrays.asList("地方特色小吃申报非遗  1/2", "本地要闻", "本地美食", "专题")));
        ListView list = (ListView) on("fragment_LC_listView");
        List<String> rows = new ArrayList<>();
        // Takes the first text of each visible row; a row without text gives an empty string,
        // which marks the ad grid at index 3.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            rows.add(texts.isEmpty() ? "" : texts.get(0));
        }
        assertEquals(Arrays.asList("本地生鲜超市开业", "本市启动冬季食品安全大检查", "本地学校食堂抽检全部合格", "", "本地新建农产品检测中心"), rows);
        ViewGroup grid = list.getChildAt(3).findViewById(id("ad_gridview"));
        assertEquals(3, grid.getChildCount());

        tap("本地生鲜超市开业");
        Intent ad = started(AdvertisingDetailsActivity.class);
        assertEquals("http://ads.example/local4", ad.getStringExtra("link"));
        assertEquals("704", ad.getStringExtra("id"));
        tap("本市启动冬季食品安全大检查");
        assertEquals("5011", started(ParticularsNewsActivity.class).getStringExtra("id"));
        // Tapping the middle image of the grid opens that ad's own page, with its link, name and
        // id.
        grid.getChildAt(1).findViewById(id("item_ad_image")).performClick();
        ad = started(AdvertisingDetailsActivity.class);
        assertEquals("http://ads.example/local2", ad.getStringExtra("link"));
        assertEquals("农家乐", ad.getStringExtra("name"));
        assertEquals("702", ad.getStringExtra("id"));
        // Clears queued intents, so the null below proves the tap on the grid row itself started
        // nothing.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        list.performItemClick(list.getChildAt(3), 3, 3);
        assertEquals(null, Host.nextStarted());
        tapBanner();
        assertEquals("51", started(ParticularsNewsActivity.class).getStringExtra("id"));
    }

    /** the topics list, reloaded whole by a pull, opens a topic. */
    @Test
    public void topicsListReloadsAndOpensTopic() throws Exception {
        start();
        tapTab("专题");
        assertTrue(shown().containsAll(Arrays.asList("食品安全宣传周", "国家食品安全委员会", "舌尖上的年货", "本报编辑部")));
        // A pull reloads the topics whole, so the list keeps its two topics rather than adding
        // them again.
        pull(on("fragment_page_refresh"), 300);
        assertEquals(2, ((ListView) on("fragment_page_listView")).getCount());
        tap("舌尖上的年货");
        assertEquals("2", started(SubjectAty.class).getStringExtra("id"));
    }

    /** a topic's header and rows; the share sheet shares the topic; a row opens its article page. */
    @Test
    public void topicShowsRowsSharesAndOpensArticle() throws Exception {
        start();
        tapTab("专题");
        tap("食品安全宣传周");
        Activity topic = Host.launch(started(SubjectAty.class));
        assertEquals("食品安全宣传周", text(topic.getWindow().getDecorView(), "tb_tagtitle"));
        // The status mark shows on the video row and is hidden on the plain article row.
        assertEquals(View.VISIBLE, rowOf("宣传周现场视频回顾").findViewById(id("tv_status")).getVisibility());
        assertEquals(View.GONE, rowOf("宣传周启动仪式举行").findViewById(id("tv_status")).getVisibility());
        assertEquals("新华社", text(rowOf("宣传周启动仪式举行"), "item_page_from1"));
        Host.tap("tv_share");
        Host.tap("dialog_share_qq");
        Intent send = Host.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("食品安全宣传周", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is the topic's description, a line break, then the topic share address
        // with the topic's id, 1.
        assertEquals("共建食品安全，共享美好生活。\n" + ConfigConstants.ShareSubList + "1", send.getStringExtra(Intent.EXTRA_TEXT));
        Host.tap("tv_share");
        Host.tap("dialog_share_links");
        assertEquals(ConfigConstants.ShareSubList + "1", ((ClipboardManager) topic.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        tap("宣传周现场视频回顾");
        Activity page = Host.launch(started(SubjectNewsDetailsAty.class));
        // The article page loads the topic article address with the row's id, 302.
        assertEquals(ConfigConstants.SubjectNewsDetails + "302",
                shadowOf((WebView) page.findViewById(id("subject_news_web"))).getLastLoadedUrl());
        assertEquals("宣传周现场视频回顾", text(page.getWindow().getDecorView(), "details_title"));
        Answers.noJson("client/subject/details");
        // A topic screen opened directly with id 1 while its route answers without JSON must show
        // the load failure toast.
        Host.launch(new Intent(RuntimeEnvironment.getApplication(), SubjectAty.class).putExtra("id", "1"));
        Answers.reset();
        assertEquals("数据加载失败", ShadowToast.getTextOfLatestToast());
    }

    /** empty text is refused; a word finds news and pages on; a new word starts at page 1; a row opens the article. */
    @Test
    public void searchFindsPagesAndOpensNews() throws Exception {
        start();
        Host.tap("rl_search");
        // The search screen is launched from the next queued intent.
        Activity search = Host.launch(Host.nextStarted());
        Host.tap("brand_search_im");
        assertEquals("请输入查询内容", ShadowToast.getTextOfLatestToast());
        ListView list = search.findViewById(id("search_listView"));
        EditText field = search.findViewById(id("brand_search_ed"));
        // The word is padded with spaces, and the search still fills a first page of ten; a drag
        // up then loads eight more for 18.
        field.setText(" 食 ");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.settle();
        assertEquals(10, list.getCount());
        pull(search.findViewById(id("search_refresh")), -300);
        assertEquals(18, list.getCount());
        // A new word through the button starts again at page 1, with 2 hits.
        field.setText("北京");
        Host.tap("brand_search_im");
        assertEquals(2, list.getCount());
        Answers.noJson("client/news/news_search");
        Host.tap("brand_search_im");
        Answers.reset();
        // An answer without JSON shows the parser's exception text as the toast.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("org.json.JSONException"));
        tap("北京餐饮单位量化分级公示");
        Intent news = started(ParticularsNewsActivity.class);
        assertEquals("62", news.getStringExtra("id"));
        // The article intent from a search row carries an empty image value.
        assertEquals("", news.getStringExtra("img"));
        // Commented there (not liked): back on the list, twice, the row counts one comment more.
        PreferenceUtils.setPrefBoolean(search, "newsComment", true);
        // Two restarts with the flag written once; the reopened row must still carry exactly one
        // comment more.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(search);
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(search);
        tap("北京餐饮单位量化分级公示");
        assertEquals(Integer.parseInt(news.getStringExtra("comment")) + 1,
                Integer.parseInt(started(ParticularsNewsActivity.class).getStringExtra("comment")));
    }

    /** an ad row's page gets the ad's link; once loaded it shares the ad's page; back closes it. */
    @Test
    public void adDetailsLoadsLinkSharesAndGoesBack() throws Exception {
        start();
        tap("新鲜乳品 每日直送");
        Activity ad = Host.launch(started(AdvertisingDetailsActivity.class));
        WebView web = ad.findViewById(id("adv_web_details"));
        assertEquals("http://ads.example/milk", shadowOf(web).getLastLoadedUrl());
        // Robolectric's web view does not load pages, so the client's page-finished call is made
        // by hand; only then must the bar with the share button show.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://ads.example/milk");
        assertEquals(View.VISIBLE, ad.findViewById(id("patticulars_lin")).getVisibility());
        Host.tap("details_share");
        Host.tap("dialog_share_qq");
        Intent send = Host.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("新鲜乳品 每日直送", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is the ad title, a full stop and line break, then the ad share address
        // with the ad's id, 4.
        assertEquals("新鲜乳品 每日直送。\n" + ConfigConstants.AD_APP + "4", send.getStringExtra(Intent.EXTRA_TEXT));
        Host.tap("details_share");
        Host.tap("dialog_share_links");
        assertEquals("复制成功。", ShadowToast.getTextOfLatestToast());
        assertEquals(ConfigConstants.AD_APP + "4", ((ClipboardManager) ad.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        // After a link inside the page is followed, the first back tap must keep the screen open
        // and only the second closes it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://ads.example/milk/more"); // a link in the page
        Host.tap("details_back");
        assertFalse(ad.isFinishing());
        Host.tap("details_back");
        assertTrue(ad.isFinishing());
    }

    /**
     * Builds MainActivity straight through Robolectric rather than Host.launch, so Host never
     * destroys it when it finishes; settle waits for its first loads.
     */
    private void start() throws Exception {
        Host.useStandIn();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Host.settle();
    }

    /**
     * Returns 0 when the app has no id of that name, which is how on tells an id name from a shown
     * text.
     */
    private static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    private static String text(View view, String idName) {
        return ((TextView) view.findViewById(id(idName))).getText().toString();
    }

    private static List<String> tabs() {
        TabLayout tabLayout = (TabLayout) on("news_fragment_tablayout");
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            titles.add(String.valueOf(tabLayout.getTabAt(i).getText()));
        }
        return titles;
    }

    /** The texts on screen (not those of pager pages beside it). */
    private static List<String> shown() {
        List<String> texts = new ArrayList<>();
        for (View root : Host.windows()) {
            collect(root, texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // getGlobalVisibleRect is false for views off screen, such as pager pages beside the
        // current one, so only what could be seen is collected, unlike Host.texts.
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect()) && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The view on screen with this id name, else the text view showing exactly this text (topmost window first). */
    private static View on(String idOrText) {
        List<View> roots = Host.windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            // Windows are searched topmost first, so a dialog or popup wins over the screen below
            // it.
            View view = lookUp(roots.get(i), id(idOrText), idOrText);
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("no " + idOrText + " on screen: " + shown());
    }

    private static View lookUp(View view, int id, String text) {
        // A view that is not visible on screen is skipped together with its whole subtree.
        if (!view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        // With an id only the id is compared; with 0, a text view whose whole text equals the
        // given text matches.
        if (id != 0 ? view.getId() == id : view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = lookUp(((ViewGroup) view).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list row that shows this text. */
    private static View rowOf(String text) {
        View view = on(text);
        // Climbs until the parent is a list of either kind, so the result is the row, a direct
        // child of the list.
        while (!(view.getParent() instanceof AdapterView) && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the text as a finger would: its nearest clickable view, or its list row. */
    private static void tap(String text) {
        // Walks up from the found view: the first clickable view, itself included, gets the click;
        // if a list row is reached first, the list gets an item click with that row's position and
        // id.
        for (View view = on(text); ; view = (View) view.getParent()) {
            if (view.isClickable()) {
                view.performClick();
                break;
            }
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                break;
            }
        }
        Host.settle();
    }

    /** Taps a tab of the news tab; its page scrolls in. */
    private void tapTab(String title) {
        tap(title);
        frames();
    }

    /** Draws the main screen's frames for a second (a pager scrolls as it is drawn), then settles. */
    private void frames() {
        View root = main.get().getWindow().getDecorView();
        // Drawing into a bitmap the size of the window ten times, with 100 ms of simulated time
        // before each, gives one second of frames for a pager to scroll through.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            root.draw(canvas);
        }
        Host.settle();
    }

    /** Taps the banner's first image. */
    private static void tapBanner() {
        ((ViewGroup) ((ViewGroup) on("page_fragment_banner")).getChildAt(0)).getChildAt(0).performClick();
        Host.settle();
    }

    /** Drags a finger down (dy > 0) or up across the view and lets go. */
    static void pull(View view, int dy) {
        // The finger starts 10 px below the top when pulling down and 10 px above the bottom when
        // dragging up, both at the view's horizontal middle.
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = dy > 0 ? 10 : view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            // Ten moves of a tenth of dy, 10 ms apart: for dy = 300 the finger goes 30 px per step
            // and ends 300 px below where it began.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x, y + dy * step / 10f, 0));
        }
        // The finger lifts at 110 ms, at the full distance, and the refresh or load-more it starts
        // is waited for by settle.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
        Host.settle();
    }

    /** The server's JSON answer to a GET, or to a form POST when fields are given. */
    private static JSONObject http(String url, String... form) throws Exception {
        // A GET unless form fields are given, which turn it into a form POST.
        Request.Builder request = new Request.Builder().url(url);
        if (form.length > 0) {
            FormBody.Builder body = new FormBody.Builder();
            // form holds name and value in turn, e.g. mobile, a number, password, its hash make
            // two fields.
            for (int i = 0; i < form.length; i += 2) {
                body.add(form[i], form[i + 1]);
            }
            request.post(body.build());
        }
        // A fresh client for each call; the try block closes the response after its body is read
        // whole and parsed as one JSON object.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }
}
