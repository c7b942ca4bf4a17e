/*
 * Robolectric tests that drive ParticularsNewsActivity through its views, launching it with the
 * same extras the news list passes and checking texts, toasts, preferences and started intents.
 * Views are found and tapped by id name through Host. logIn registers a fresh phone number by
 * posting REGISTER, then logs in on LoginActivity, so each test that needs a member starts with
 * it. send then posts further forms carrying the userid and token that login stored. The list
 * helpers pull the ListView's parent layout through NewsTabJobsTest.pull.
 */
package com.evvadex.newspaper;

import static com.evvadex.newspaper.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.*;

import com.evvadex.newspaper.activity.*;
import com.evvadex.newspaper.app.AppApplication;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.utils.MD5Util;
import com.evvadex.newspaper.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.net.URLEncoder;
import java.util.Random;
import java.util.stream.Collectors;

import okhttp3.*;

/** Reading an article: open it, like, collect, comment, its comments, share, listen. */
@RunWith(RobolectricTestRunner.class)
public class ArticleJobsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts from the state Host.useStandIn sets up.
        Host.useStandIn();
    }

    /**
     * Static and random at start, so phone numbers differ between runs and between calls in one
     * JVM; the value stays below 50,000,001, so "%08d" always yields eight digits.
     */
    private static int serial = new Random().nextInt(50000000);

    /** A new member, registered at the stand-in, logs in through LoginActivity; returns the phone. */
    static String logIn() throws Exception {
        // Pre-increment, so the first call already uses a new number: serial 1234 gives
        // "15900001235", 11 digits in all.
        String phone = String.format("159%08d", ++serial);
        // Registration posts the MD5 of the password, while the login form below is filled with
        // the plain "123456".
        send(ConfigConstants.REGISTER, "mobile", phone, "password", MD5Util.MD5("123456"));
        Host.launch(new Intent(app(), LoginActivity.class));
        fill("login_ed_phone", phone, "login_ed_password", "123456");
        Host.tap("login_bt_login");
        return phone;
    }

    /** The article as FrenchActivity opens it. */
    static Activity article(String id) throws Exception {
        // The support "7" and comment "3" extras become the shown like and comment counts, which
        // opensTheArticleFromItsExtras reads back as "新闻2 7 3".
        return Host.launch(new Intent(app(), ParticularsNewsActivity.class).putExtra("id", id)
                .putExtra("name", "新闻" + id).putExtra("support", "7").putExtra("comment", "3").putExtra("img", ""));
    }

    /** Posts to the stand-in as the logged-in user. */
    static void send(String api, String... form) throws Exception {
        // Reads the "suerid" and "token" preferences written by logIn; before any login both
        // fields go out as empty strings.
        FormBody.Builder body = new FormBody.Builder()
                .add("userid", PreferenceUtils.getPrefString(app(), "suerid", ""))
                .add("token", PreferenceUtils.getPrefString(app(), "token", ""));
        // form is read as key/value pairs; an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        // Runs synchronously and closes the response at once, so the post has landed before the
        // caller goes on; the answer itself is not read.
        new OkHttpClient().newCall(new Request.Builder().url(ConfigConstants.APP_SERVER_API + api).post(body.build()).build())
                .execute().close();
    }

    /** The texts the voice stand-in was given, with their voice. */
    static String spoken() {
        // Each logged message gets a ";" and all are joined, so two readings give "[xiaoyan]
        // 新闻8;[xiaoyan] 新闻8;".
        return ShadowLog.getLogsForTag("SpeechSynthesizer").stream().map(item -> item.msg + ";").collect(Collectors.joining());
    }

    /** Drags the list's refresh layout up from its end and lets go (load more). */
    static void loadMore(ListView list) {
        list.setSelection(list.getCount() - 1);
        // Gives the selection 100 ms to take effect before the drag, so the pull starts from the
        // list's end.
        Host.advance(100);
        NewsTabJobsTest.pull((View) list.getParent(), -300);
    }

    /** Drags the list's refresh layout down from its top and lets go (refresh). */
    static void refresh(ListView list) {
        list.setSelection(0);
        Host.advance(100);
        // Positive distance drags down, the opposite of loadMore's -300.
        NewsTabJobsTest.pull((View) list.getParent(), 300);
    }

    @Test
    public void opensTheArticleFromItsExtras() throws Exception {
        Activity article = article("2");
        // The web view loads NEWS_APP followed by the id extra.
        assertEquals(ConfigConstants.NEWS_APP + "2", shadowOf((WebView) Host.find("patticulars_web")).getLastLoadedUrl());
        assertEquals("新闻2 7 3", text("particulars_tv_title") + " " + text("particulars_praise_tv_count") + " " + text("particulars_comment_tv"));
        Host.tap("patticulars_tv_back");
        assertTrue(article.isFinishing());
    }

    @Test
    public void likesAndUnlikes() throws Exception {
        logIn();
        article("3");
        // Starts from the count the extras gave, 7, so the expected values below follow from it.
        int likes = Integer.parseInt(text("particulars_praise_tv_count"));
        Host.tap("linear_lin");
        // One tap adds one and changes the label: 7 becomes "已赞 8".
        assertEquals("已赞 " + (likes + 1), text("particulars_tv") + " " + text("particulars_praise_tv_count"));
        assertTrue(PreferenceUtils.getPrefBoolean(app(), "newsSup", false) && PreferenceUtils.getPrefInt(app(), "newsSups", -1) == likes + 1);
        // Reopening the same id must show the liked state, and a second tap takes the like back to
        // "赞 7".
        article("3");
        assertEquals("已赞", text("particulars_tv"));
        Host.tap("linear_lin");
        assertEquals("赞 " + likes, text("particulars_tv") + " " + text("particulars_praise_tv_count"));
    }

    @Test
    public void collectsAndUncollects() throws Exception {
        logIn();
        article("4");
        Host.tap("patticulars_collect__repost");
        assertEquals("收藏成功", toast());
        // Reopening shows the collected label, and tapping it again uncollects and resets the
        // label.
        article("4");
        assertEquals("已收藏", text("patticulars_collect__repost"));
        Host.tap("patticulars_collect__repost");
        assertEquals("已取消收藏", toast());
        assertEquals("收藏", text("patticulars_collect__repost"));
    }

    @Test
    public void loggedOutLikeCollectAndCommentOpenLogin() throws Exception {
        article("4");
        // Logged out, each of the three taps must start LoginActivity; started asserts that
        // intent.
        for (String tap : new String[]{"linear_lin", "patticulars_collect__repost", "patticulars_lin_comment"}) {
            Host.tap(tap);
            started(LoginActivity.class);
        }
        // The comment input row stays hidden when the tap led to login instead.
        assertEquals(View.GONE, Host.find("particulars_lin_input").getVisibility());
    }

    @Test
    public void commentIsRefusedEmptyThenSentCountedAndListed() throws Exception {
        logIn();
        article("5");
        int comments = Integer.parseInt(text("particulars_comment_tv"));
        Host.tap("patticulars_lin_comment");
        assertEquals(View.VISIBLE, Host.find("particulars_lin_input").getVisibility());
        // Whitespace only counts as empty and is refused with a toast.
        fill("particulars_ed_comment", "  ");
        Host.tap("particulars_bt_send");
        assertEquals("请输入评论内容", toast());
        // The "&" and "%" check that the text survives the send and comes back unchanged in the
        // list.
        fill("particulars_ed_comment", "好新闻 & 100%");
        Host.tap("particulars_bt_send");
        assertEquals("评论成功", toast());
        // The shown count rises by one, 3 becoming "4", and the input row closes.
        assertEquals(comments + 1 + "", text("particulars_comment_tv"));
        assertEquals(View.GONE, Host.find("particulars_lin_input").getVisibility());
        assertTrue(PreferenceUtils.getPrefBoolean(app(), "newsComment", false));
        Host.tap("particulars_comment_im");
        Host.launch(started(ParticularsNumberActivity.class));
        assertEquals("新闻5 好新闻 & 100%", text("particulars_number_title") + " " + text("item_particulars_number_title"));
    }

    @Test
    public void commentsListIsTheItemsNewestFirstPagedAndNamed() throws Exception {
        String phone = logIn();
        send(ConfigConstants.PUBLISH, "id", "1", "content", "other");
        for (int i = 1; i <= 11; i++) {
            // The content is URL-encoded here because send adds values as given; the comment on
            // item 1 above must not appear in item 6's list.
            send(ConfigConstants.PUBLISH, "id", "6", "content", URLEncoder.encode("第" + i + "条 评论", "UTF-8"));
        }
        article("6");
        Host.tap("particulars_comment_im");
        Host.launch(started(ParticularsNumberActivity.class));
        ListView list = (ListView) Host.find("particulars_number_listView");
        // Only the first page of 10 is shown out of 11, newest first, so "第11条" heads the list.
        assertEquals(10, list.getCount());
        // The nickname is the phone masked: its first 3 digits, "****", then its last 4, so
        // 15900001235 shows as "159****1235".
        assertEquals("第11条 评论 " + phone.substring(0, 3) + "****" + phone.substring(7),
                text("item_particulars_number_title") + " " + text("item_particulars_number_nickname"));
        loadMore(list);
        // Loading more brings in the one remaining comment.
        assertEquals(11, list.getCount());
    }

    @Test
    public void shareRowHandsTheArticleOn() throws Exception {
        AppApplication.getApp().initAll(); // as MainActivity does before any article opens
        article("7");
        Host.tap("patticulars_lin_qq");
        // The share tap starts a chooser; the intent to share travels inside it as EXTRA_INTENT,
        // with the title, a newline and SHARE plus the id.
        Intent send = Host.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("新闻7\n" + ConfigConstants.SHARE + "7", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("分享成功", toast());
        Host.tap("patticulars_lin_wx");
        // WeChat is not installed on the test device, so its row only toasts.
        assertEquals("您还没有安装微信", toast());
    }

    @Test
    public void voiceBoxReadsTheArticleAndResetsWhenDone() throws Exception {
        article("8");
        CheckBox voice = (CheckBox) Host.find("patticulars_cb_voice");
        Host.tap("patticulars_cb_voice");
        // Checking the box reads the title with the "xiaoyan" voice.
        assertEquals("[xiaoyan] 新闻8;", spoken());
        // After 1000 ms the reading has ended and the box is unchecked again, so a second tap
        // reads once more and the log grows.
        Host.advance(1000);
        assertFalse(voice.isChecked());
        Host.tap("patticulars_cb_voice");
        assertEquals("[xiaoyan] 新闻8;[xiaoyan] 新闻8;", spoken());
    }
}
