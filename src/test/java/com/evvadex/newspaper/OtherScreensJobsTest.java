package com.evvadex.newspaper;

import static com.evvadex.newspaper.FoodSafeJobsTest.assertShows;
import static com.evvadex.newspaper.FoodSafeJobsTest.loaded;
import static com.evvadex.newspaper.FoodSafeJobsTest.logIn;
import static com.evvadex.newspaper.Host.started;
import static com.evvadex.newspaper.Host.find;
import static com.evvadex.newspaper.Host.launch;
import static com.evvadex.newspaper.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evvadex.newspaper.activity.*;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.fragment.*;
import com.evvadex.newspaper.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The scanner, the e-paper and the screens nothing else reaches. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensJobsTest {
    /**
     * Robolectric's application, used as the context for intents, permission grants, preferences
     * and the clipboard.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * API prefix ending in "?g=", so the query strings the tests append form complete e-paper
     * URLs; it is built in setUp from ConfigConstants.
     */
    private String dzb;

    @Before
    public void setUp() throws Exception {
        Host.useStandIn();
        dzb = ConfigConstants.APP_SERVER_API + "?g=";
    }

    /**
     * Tests count these entries to learn how many times text was read aloud; each entry's msg
     * holds the voice name in brackets, then the text.
     */
    private static List<ShadowLog.LogItem> spoken() {
        return ShadowLog.getLogsForTag("SpeechSynthesizer");
    }

    /**
     * Moves the main looper clock forward by the given number of seconds and runs every post that
     * falls due in that span, such as delayed speech.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Reads back whatever the latest copy action put on the clipboard.
     */
    private String clip() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    /** Types the code into the scanner stand-in, taps 确定, opens the details. */
    private static Activity scan(ViewGroup capture, String code) throws Exception {
        ((EditText) capture.getChildAt(1)).setText(code);
        // The click should start ScanDetailsActivity; started() fetches that intent and the check
        // confirms the code travels in the "scan" extra.
        capture.getChildAt(2).performClick();
        Intent details = started(ScanDetailsActivity.class);
        assertEquals(code, details.getStringExtra("scan"));
        // Returns the details activity so the caller can finish it before the next scan.
        return launch(details);
    }

    @Test
    public void scannedCodeShowsProductOrError() throws Exception {
        // The permission is granted first so that tapping tv_scan reaches the capture screen.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        launch(new Intent(app, MainActivity.class));
        tap("tv_scan");
        Activity scanner = launch(started(com.netease.scan.ui.CaptureActivity.class));
        // scan() relies on the child order of this layout: child 1 is the input field and child 2
        // is the confirm button.
        ViewGroup capture = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        Activity known = scan(capture, "6901234567892");
        assertShows("纯牛奶", "250ml×12盒", "示例乳业有限公司", "内蒙古");
        // Finished so the second scan's text checks run against a fresh details screen.
        known.finish();
        Activity unknown = scan(capture, "1234567890");
        // An unknown code shows the error block instead of product details.
        assertTrue(unknown.findViewById(R.id.scan_details_lin_error).isShown());
        assertShows("未查询到该商品信息");
    }

    @Test
    public void todaysEpaperInWebView() throws Exception {
        launch(new Intent(app, MainActivity.class));
        tap("tv_newspager");
        Activity paper = launch(started(NewsPaperActivity1.class));
        // The expected qdate is today's ISO date, for example 2026-12-17, so this check follows
        // the system clock.
        assertEquals("http://www.newspaper.example/electronic?qdate=" + LocalDate.now(),
                loaded(paper.findViewById(R.id.webview_newspager)));
        tap("tv_back");
        assertTrue(paper.isFinishing());
    }

    /**
     * Collects the URL of the view_web web view in each page currently attached to the pager.
     * Pages outside the pager's offscreen limit are not children, so callers test with contains
     * rather than by position.
     */
    private static List<String> pages(ViewPager pager) {
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            urls.add(loaded(pager.getChildAt(i).findViewById(R.id.view_web)));
        }
        return urls;
    }

    @Test
    public void epaperPagesCatalogAndPastIssue() throws Exception {
        LocalDate today = LocalDate.now();
        Activity paper = launch(new Intent(app, NewsPaperActivity.class));
        ViewPager pager = paper.findViewById(R.id.layout_fragment_viewpager);
        // The first page shows page=01 for today's date.
        assertTrue(pages(pager).contains(dzb + "dzb&m=dzb&a=index&date=" + today + "&page=01"));

        tap("newspager_lin_catalog");
        ExpandableListView catalog = paper.findViewById(R.id.catalog_fragment_Expandable);
        catalog.expandGroup(0);
        Host.advance(100);
        // Position 0 is the expanded group's header, so position 1 is its first item; clicking it
        // opens the details URL with item=1.
        catalog.performItemClick(catalog.getChildAt(1), 1, 0);
        assertEquals(dzb + "Dzb&m=dzb&a=details&date=" + today + "&page=01&item=1",
                started(WebViewDetailsActivity.class).getStringExtra("web"));

        tap("newspager_lin_layout");
        tap("newspager_lin_layout");
        Host.advance(100);
        AdapterView<?> grid = (AdapterView<?>) find("newsPager_showItem_gridView");
        assertShows("第01版：要闻");
        // Clicking grid position 1 moves the pager to its second page. settle lets the page change
        // finish, and the grid then hides.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Host.settle();
        assertEquals(1, pager.getCurrentItem());
        assertFalse(grid.isShown());

        tap("newspager_lin_past");
        // Counts the months from today's month to December 2026. For example, March 2025 gives
        // 24324 − 24303 = 21 taps of next. A date after December 2026 gives a negative count and
        // taps of last, and zero gives no taps. The loop steps by signum, so it ends exactly at
        // zero from either side.
        int ahead = 2026 * 12 + 12 - today.getYear() * 12 - today.getMonthValue();
        for (int i = 0; i != ahead; i += Integer.signum(ahead)) {
            tap(ahead > 0 ? "calendar_watch_but_next" : "calendar_watch_but_last");
        }
        // Clicks the touchable day cell whose label is "17" in the displayed month.
        for (View day : find("calendar_watch_monthcalendar").getTouchables()) {
            if (((TextView) day).getText().toString().equals("17")) {
                day.performClick();
            }
        }
        tap("calendar_watch_but_inquire");
        // Page 02 for 2026-12-17 proves the inquiry loaded the chosen date.
        assertTrue(pages(pager).contains(dzb + "dzb&m=dzb&a=index&date=2026-12-17&page=02"));
        tap("newspager_lin_catalog");
        Host.advance(100);
        assertShows("▶ 第02版：产业", "全国食品安全工作会议召开");
        // The fragments are captured before going back; afterwards none of them may still be
        // registered on the default EventBus.
        List<Fragment> parts = ((FragmentActivity) paper).getSupportFragmentManager().getFragments();
        tap("tv_back");
        for (Fragment part : parts) {
            assertFalse(EventBus.getDefault().isRegistered(part));
        }
    }

    @Test
    public void webArticleReadsAloudAndShares() throws Exception {
        String page = dzb + "Dzb&m=dzb&a=details&date=2026-12-17&page=01&item=1";
        launch(new Intent(app, MainActivity.class));
        Activity a = launch(new Intent(app, WebViewDetailsActivity.class).putExtra("web", page));
        WebView web = a.findViewById(R.id.webView_details);
        assertEquals(page, loaded(web));
        // The article web view must refuse mixed content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // onPageFinished is fired by hand, because only a finished page enables the voice button.
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        assertTrue(a.findViewById(R.id.web_view_details_voice).isEnabled());
        // The page's script hands over the title and a text read in two parts.
        var js = (WebViewDetailsActivity.InJavaScriptLocalObj) shadowOf(web).getJavascriptInterface("java_obj");
        js.showSource("会议召开");
        // The description is 1000 '食' characters followed by '完', 1001 characters in all.
        js.showDescription(new String(new char[1000]).replace('\0', '食') + "完");

        tap("web_view_details_voice");
        tap("web_view_details_voice");
        // After two taps and ten seconds only the title has been read, logged with the xiaoyan
        // voice.
        idle(10);
        assertEquals(1, spoken().size());
        assertEquals("[xiaoyan] 会议召开", spoken().get(0).msg);
        // A third tap reads the next part within one second.
        tap("web_view_details_voice");
        idle(1);
        assertEquals(2, spoken().size());

        tap("web_view_details_share");
        tap("dialog_share_qq");
        // Sharing to QQ starts a chooser; the real share intent sits in its EXTRA_INTENT, with the
        // title as subject and the description followed by the page URL as text.
        Intent share = Host.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("会议召开", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("食") && share.getStringExtra(Intent.EXTRA_TEXT).endsWith(page));
        tap("web_view_details_share");
        tap("dialog_share_links");
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals(page, clip());
        // After copying the link, the share dialog is gone.
        assertEquals(null, Host.find("dialog_share_links"));

        tap("web_view_details_back");
        // Going back stops reading: even 300 seconds later no further entry appears.
        idle(300);
        assertEquals(2, spoken().size());

        // A page whose script hands over no text: the title alone is read.
        a = launch(new Intent(app, WebViewDetailsActivity.class).putExtra("web", page));
        web = a.findViewById(R.id.webView_details);
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        ((WebViewDetailsActivity.InJavaScriptLocalObj) shadowOf(web).getJavascriptInterface("java_obj")).showSource("会议召开");
        tap("web_view_details_voice");
        idle(10);
        assertEquals(3, spoken().size());
    }

    @Test
    public void inviteCodeShownStoredAndListed() throws Exception {
        logIn(new Intent(app, LoginActivity.class));
        launch(new Intent(app, GeneralizeActivity.class));
        tap("generalize_relative");
        String code = ((TextView) find("generalize_pop_ed")).getText().toString();
        // The code is "EV1" plus four digits, for example EV10427, and it is also stored under
        // "PromoCode".
        assertTrue(code, code.matches("EV1\\d{4}"));
        assertEquals(code, PreferenceUtils.getPrefString(app, "PromoCode", ""));
        tap("generalize_pop_next");
        // Next opens ClaimerYardActivity, which lists the same code.
        launch(started(ClaimerYardActivity.class));
        assertShows(code);
    }

    @Test
    public void promotionFormNeedsText() throws Exception {
        Activity a = launch(new Intent(app, MyGeneralizeActivity.class));
        ((EditText) a.findViewById(R.id.my_generalize_ed)).setText("  ");
        tap("my_generalize_bt");
        assertEquals("提交信息不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.my_generalize_ed)).setText("推广渠道");
        tap("my_generalize_bt");
        assertEquals("你点击了提交按钮", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void foodSafetyWeekPageLinksAndShares() throws Exception {
        WebView web = Host.host(new ActivityFragment()).findViewById(R.id.activity_fragment_Web);
        assertEquals("http://news.example/list?cid=4", loaded(web));
        tap("activity_fragment_web_share");
        tap("dialog_share_link");
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals("http://news.example/list?cid=4", clip());

        String link = "http://news.example/show?id=7";
        // A link clicked inside the page goes through shouldOverrideUrlLoading, which opens
        // ActivityWebViewActivity with that URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        Activity page = launch(started(ActivityWebViewActivity.class));
        WebView pageWeb = page.findViewById(R.id.activity_web__details);
        assertEquals(link, loaded(pageWeb));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, pageWeb.getSettings().getMixedContentMode());
        assertShows("中国食品安全宣传周");
        shadowOf(pageWeb).getWebViewClient().onPageFinished(pageWeb, link);
        tap("details_share");
        tap("dialog_share_link");
        assertEquals(link, clip());
    }

    @Test
    public void subscribeNeedsLoginThenStaysUnpaid() throws Exception {
        Activity host = Host.host(new MagazineFragment());
        tap("magazineFragment_bu_sub");
        // The login hint dialog's window alpha must be exactly 0.9; the delta is 0.
        assertEquals(0.9f, ((WindowManager.LayoutParams) find("dialog_hint_login").getRootView().getLayoutParams()).alpha, 0);
        tap("dialog_hint_login");
        // Completing login through the started LoginActivity lets the second subscribe tap open
        // the payment screen.
        logIn(started(LoginActivity.class));
        tap("magazineFragment_bu_sub");
        Activity pay = launch(started(MagazinePaymentActivity.class));
        tap("magazine_payment_bt_pay");
        assertEquals("支付未完成，暂不支持在线支付", ShadowToast.getTextOfLatestToast());
        // Paying only shows a toast and closes the payment screen, and the fragment keeps showing
        // magazine_lin_one.
        assertTrue(pay.isFinishing());
        assertTrue(host.findViewById(R.id.magazine_lin_one).isShown());
    }

    @Test
    public void subscriberPicksIssue() throws Exception {
        // With the "Payment" preference set, the fragment shows the subscriber's column headings.
        PreferenceUtils.setPrefBoolean(app, "Payment", true);
        Host.host(new MagazineFragment());
        assertShows("▶ 热点聚焦", "▶ 舆情研究");
        tap("magzain_tv_back");
        Host.advance(100);
        AdapterView<?> issues = (AdapterView<?>) find("magazine_dialog_listView");
        // Picking row 12 of the issue list switches the display to the 2018 October, No. 32 issue.
        issues.performItemClick(issues.getChildAt(12), 12, 12);
        Host.settle();
        assertShows("2018年10", "第32期");
    }

    @Test
    public void localChannelPageWithBridge() throws Exception {
        WebView web = Host.host(new LocalChannelFragment()).findViewById(R.id.view_web);
        assertEquals("https://news.example/index.php?g=Client&m=SubChannel&a=index", loaded(web));
        assertTrue(shadowOf(web).getJavascriptInterface("java_obj") instanceof LocalChannelFragment.InJavaScriptLocalObj);
        shadowOf(web).getWebViewClient().onPageFinished(web, loaded(web));
        // After the page finishes, the loaded content contains the client name.
        assertTrue(loaded(web).contains("中国食品报客户端"));
        // The same URL is fetched with OkHttp and must carry the title 地方; on failure the page
        // body is the message.
        String page = new OkHttpClient().newCall(new Request.Builder()
                .url("http://news.example/index.php?g=Client&m=SubChannel&a=index").build()).execute().body().string();
        assertTrue(page, page.contains("<title>地方</title>"));
    }
}
