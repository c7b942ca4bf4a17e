/*
 * Runs the account screens under Robolectric against the server started by Host.useStandIn, whose
 * port the upload URLs use. Host fills fields and taps views by id name, and each step is checked
 * by its toast, the stored preferences or the next activity started. Tests register fresh phone
 * numbers from newPhone and read the SMS code back from the SMSSDK log tag. Answers makes chosen
 * endpoints refuse or reply without JSON until it is reset. Idling the main looper for 60 seconds
 * lets a code-request countdown end before the next request.
 */
package com.evvadex.newspaper;

import static com.evvadex.newspaper.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.*;
import android.widget.*;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.evvadex.newspaper.activity.*;
import com.evvadex.newspaper.app.AppApplication;
import com.evvadex.newspaper.utils.MD5Util;
import com.evvadex.newspaper.utils.PreferenceUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.Answers;

import java.io.File;
import java.io.OutputStream;
import java.net.*;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;

/** The account jobs of the mine tab: register, log in, forgotten password, nickname, avatar, password, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Starts at a random point and is raised before each use, so numbers never repeat within a
     * run; e.g. a serial of 41 gives 13700000042.
     */
    private static int serial = new Random().nextInt(50000000);

    /**
     * Returns "" for a missing key, so asserts can compare against the empty string.
     */
    static String pref(String key) {
        return PreferenceUtils.getPrefString(app(), key, "");
    }

    /**
     * -1 means the verified flag was never stored.
     */
    static int verified() {
        return PreferenceUtils.getPrefInt(app(), "verified", -1);
    }

    /** Fills the fields, taps, and checks the toast that the tap's answer gave. */
    static void expect(String toast, String tap, String... fields) {
        fill(fields);
        // Clears earlier toasts so only one raised by this tap can satisfy the assertion.
        ShadowToast.reset();
        Host.tap(tap);
        assertEquals(toast, toast());
    }

    static String sms(String phone) {
        String code = null;
        // Keeps the last message logged for this phone and takes its final six characters as the
        // code; it returns null when nothing was logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSSDK")) {
            code = item.msg.startsWith("SMS to " + phone + ": ") ? item.msg.substring(item.msg.length() - 6) : code;
        }
        return code;
    }

    static String newPhone() {
        return String.format("137%08d", ++serial);
    }

    static String signUp() {
        // A code is requested first so that sms(phone) finds a logged message; abc123 is the
        // password that later logins use.
        String phone = newPhone();
        fill("register_ed_phone", phone);
        Host.tap("register_but_authcode");
        expect("注册成功", "register_but_commit", "register_ed_code", sms(phone), "register_ed_password", "abc123");
        return phone;
    }

    static String register() throws Exception {
        open(RegisterActivity.class);
        return signUp();
    }

    static void login(String phone, String password, String toast) throws Exception {
        open(LoginActivity.class);
        expect(toast, "login_bt_login", "login_ed_phone", phone, "login_ed_password", password);
    }

    static void choose(int position) {
        // Clicks the list in the last entry of Host.windows(). In the avatar tests, position 1
        // leads to choosing a picture and position 0 leads to a camera capture intent.
        find(Host.windows().get(Host.windows().size() - 1), ListView.class, null).performItemClick(null, position, position);
        Host.settle();
    }

    /** Ticks the first images in the picker, taps 完成 and hands the result back to the caller. */
    static void pickImages(Activity caller, int count) throws Exception {
        // The ImageGridActivity intent that the caller started is launched here, and its result is
        // later handed back to the caller.
        Intent intent = started(ImageGridActivity.class);
        Activity grid = Host.launch(intent);
        for (int i = 0; i < count; i++) {
            find(grid.getWindow().getDecorView(), GridView.class, null).performItemClick(null, i, i);
        }
        tapText(grid, "完成");
        // Delivers the grid's result code and intent to the caller as the reply to that same
        // intent.
        shadowOf(caller).receiveResult(intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        Host.settle();
    }

    static void tapText(Activity activity, String prefix) {
        find(activity.getWindow().getDecorView(), TextView.class, prefix).performClick();
        Host.settle();
    }

    static <T extends View> T find(View view, Class<T> type, String prefix) {
        // A depth-first search. The prefix test casts to TextView, so a prefix only applies when
        // type is TextView or a subclass, and it matches any text that begins with it.
        if (type.isInstance(view) && (prefix == null || ((TextView) view).getText().toString().startsWith(prefix))) {
            return type.cast(view);
        }
        // The loop runs only for a ViewGroup and returns the first match in child order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, prefix);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void writePicture(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Writes the decoded Base64 constant into the public Pictures directory so the picker has
        // a file to offer.
        Files.write(new File(dir, name).toPath(), Base64.decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEUlEQVR4nGP4z8DA0MDAAKEAGHsC/7F5280AAAAASUVORK5CYII=", 0));
    }

    @Test
    public void registerAndLogInFromMineTab() throws Exception {
        Host.useStandIn();
        String go = "login_bt_login";
        // setup() takes MainActivity through create, start and resume; selectTab(3) then opens the
        // mine tab.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Host.settle();
        ((BottomNavigationBar) Host.find("bottom_navigation_bar")).selectTab(3);
        Host.settle();
        Host.tap("mine_tv_register");
        Host.launch(started(RegisterActivity.class));
        String phone = signUp();
        // The pause and resume cycle lets the tab pick up the new login before the nickname check.
        main.pause().resume();
        Host.settle();
        assertEquals(phone, text("mine_tv_nickname"));

        // Clearing suerid and token logs out locally, so the tab offers the login entry again.
        PreferenceUtils.setPrefString(app(), "suerid", "");
        PreferenceUtils.setPrefString(app(), "token", "");
        main.pause().resume();
        Host.settle();
        Host.tap("mine_tv_login");
        Activity login = Host.launch(started(LoginActivity.class));
        // Fields keep their earlier values between expects: a short phone, then a missing
        // password, a wrong password, and finally an unknown number with that password.
        expect("请输入手机号", go);
        expect("手机号输入错误", go, "login_ed_phone", "1380000");
        expect("请输入密码", go, "login_ed_phone", "13800000000");
        expect("密码错误", go, "login_ed_password", "654321");
        expect("该手机号未注册", go, "login_ed_phone", newPhone());
        assertEquals("", pref("token"));
        Host.tap("login_tv_forget");
        started(ForgetPasswordActivity.class);
        expect("登录成功", go, "login_ed_phone", "13800000000", "login_ed_password", "123456");
        assertTrue(login.isFinishing());
        // 13800000000 with password 123456 is an existing account; the stored password is its MD5,
        // so the joined values read 1|13800000000|0000|1|1|MD5.
        assertEquals("1|13800000000|0000|1|1|" + MD5Util.MD5("123456"), pref("suerid") + "|" + pref("mobile")
                + "|" + pref("permission") + "|" + pref("type") + "|" + verified() + "|" + pref("password"));
        main.pause().resume();
        Host.settle();
        // 会员示例 is that account's nickname.
        assertEquals("会员示例", text("mine_tv_nickname"));
    }

    @Test
    public void registerRefusalsAndCodeInterval() throws Exception {
        Host.useStandIn();
        String commit = "register_but_commit";
        String taken = register();
        // Tapping register on the login screen finishes it and starts RegisterActivity.
        Activity login = open(LoginActivity.class);
        Host.tap("login_tv_register");
        assertTrue(login.isFinishing());
        Host.launch(started(RegisterActivity.class));
        // The label is saved to compare with after the countdown has ended.
        String label = text("register_but_authcode");
        expect("手机号输入错误", "register_but_authcode", "register_ed_phone", "1234");
        expect("请输入验证码", commit, "register_ed_phone", newPhone());
        // Requesting a code for the new number starts the countdown, so the code x is then judged
        // wrong.
        Host.tap("register_but_authcode");
        assertTrue(text("register_but_authcode").startsWith("重新获取("));
        expect("请输入密码", commit, "register_ed_code", "x");
        // Five characters break the 6-20 length rule.
        expect("密码长度为6-20位", commit, "register_ed_password", "abc12");
        expect("验证码错误", commit, "register_ed_password", "abc123");
        // Idling 60 seconds ends the countdown, so the label comes back and a code can be asked
        // for the number already taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(label, text("register_but_authcode"));
        fill("register_ed_phone", taken);
        Host.tap("register_but_authcode");
        // Even a valid code is refused when the phone is already registered.
        expect("该手机号已注册", commit, "register_ed_code", sms(taken));
    }

    @Test
    public void forgottenPasswordBySms() throws Exception {
        Host.useStandIn();
        String commit = "forget_password_but_commit";
        String phone = register();
        open(LoginActivity.class);
        Host.tap("login_tv_forget");
        Activity forget = Host.launch(started(ForgetPasswordActivity.class));
        expect("手机号输入错误", "forget_password_but_authcode", "forget_password_ed_phone", "123");
        // With no password the submit answers 请输入密码, even though the phone is still 123.
        expect("请输入密码", commit);
        expect("请正确输入密码", commit, "forget_password_ed_password", "short");
        // A refused password clears its field.
        assertEquals("", text("forget_password_ed_password"));
        // Lets any running countdown end before the real code request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        fill("forget_password_ed_phone", phone);
        Host.tap("forget_password_but_authcode");
        expect("验证码错误", commit, "forget_password_ed_password", "newpw1", "forget_password_ed_code", "x");
        // The getpwd endpoint replies without JSON, which gives 新密码设置失败。; Answers.reset() restores
        // normal replies.
        Answers.noJson("client/public/getpwd");
        expect("新密码设置失败。", commit, "forget_password_ed_code", sms(phone));
        Answers.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Host.tap("forget_password_but_authcode");
        expect("新密码设置成功。", commit, "forget_password_ed_code", sms(phone));
        assertTrue(forget.isFinishing());
        // Afterwards the old password fails and the new one works.
        login(phone, "abc123", "密码错误");
        login(phone, "newpw1", "登录成功");
    }

    @Test
    public void changeNickname() throws Exception {
        Host.useStandIn();
        String phone = register();
        open(AccountManagementActivity.class);
        assertEquals(phone, text("account_management_ed_nickname"));
        // A single space counts as empty, so the nickname is trimmed before it is checked.
        expect("昵称不能为空", "white_tv_user", "account_management_ed_nickname", " ");
        expect("修改昵称成功", "white_tv_user", "account_management_ed_nickname", "食客");
        assertEquals("食客", pref("realname"));
        // Clearing realname and logging in again shows the nickname came back from the server.
        PreferenceUtils.setPrefString(app(), "realname", "");
        login(phone, "abc123", "登录成功");
        assertEquals("食客", pref("realname"));
    }

    /** Asserts that the stand-in serves the URL with the bytes of the app's latest upload. */
    static void assertServesUpload(String url) throws Exception {
        // Copies sent by the app are named upload_ in the cache dir; the last one after sorting is
        // compared byte for byte with what the URL returns.
        File[] sent = app().getCacheDir().listFiles((dir, name) -> name.startsWith("upload_"));
        Arrays.sort(sent);
        assertArrayEquals(Files.readAllBytes(sent[sent.length - 1].toPath()), new URL(url).openStream().readAllBytes());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void changeAvatarFromPictures() throws Exception {
        int port = Host.useStandIn();
        // Runs the application's full initialisation before the avatar screens are used.
        AppApplication.getApp().initAll();
        String phone = register();
        writePicture("avatar.png");
        Activity account = open(AccountManagementActivity.class);
        Host.tap("account_management_im_circle");
        // Position 1 takes the path that picks from Pictures.
        choose(1);
        pickImages(account, 1);
        String url = pref("avatar");
        assertTrue(url, url.startsWith("http://127.0.0.1:" + port + "/upload/"));
        assertServesUpload(url);
        // Clearing the avatar and logging in again shows the URL is kept on the account and not
        // only stored locally.
        PreferenceUtils.setPrefString(app(), "avatar", "");
        login(phone, "abc123", "登录成功");
        assertEquals(url, pref("avatar"));

        Host.tap("account_management_im_circle");
        choose(0);
        Intent take = started(ImageGridActivity.class);
        Activity picker = Host.launch(take);
        // The grid opened from position 0 then starts a capture whose EXTRA_OUTPUT is a
        // FileProvider content URI.
        Intent capture = Host.nextStarted();
        Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(photo.toString(), photo.toString().startsWith("content://com.evvadex.newspaper.fileProvider/external/DCIM/Camera/IMG_"));
        // Writes the saved picture into the capture URI so the capture has content.
        try (OutputStream out = app().getContentResolver().openOutputStream(photo)) {
            Files.copy(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "avatar.png").toPath(), out);
        }
        // The capture result goes to the picker, and the picker's own result then goes to the
        // account screen.
        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(account).receiveResult(take, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Host.settle();
        assertNotEquals(url, pref("avatar"));
        assertServesUpload(pref("avatar"));
    }

    /** A refused upload keeps the picked file's URL and lets the user pick again; leaving before the update's reply is quiet. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarUploadRefusedThenPickedAgainAndLeft() throws Exception {
        Host.useStandIn();
        AppApplication.getApp().initAll();
        register();
        writePicture("avatar.png");
        Activity account = open(AccountManagementActivity.class);
        // The upload endpoint refuses with 上传失败 until the reset below.
        Answers.refuse("client/public/file", "上传失败");
        Host.tap("account_management_im_circle");
        choose(1);
        pickImages(account, 1);
        Answers.reset();
        assertEquals("上传失败", toast());
        assertTrue(pref("avatar"), pref("avatar").startsWith("file:///"));
        Host.tap("account_management_im_circle");
        choose(1);
        // The picker allows one image.
        assertEquals(1, ImagePicker.getInstance().getSelectLimit());
        Intent intent = started(ImageGridActivity.class);
        Activity grid = Host.launch(intent);
        find(grid.getWindow().getDecorView(), GridView.class, null).performItemClick(null, 0, 0);
        tapText(grid, "完成");
        shadowOf(account).receiveResult(intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        // The screen is finished before settle, so the reply comes after leaving; the avatar is
        // still stored as an http URL.
        account.finish();
        Host.settle();
        assertTrue(pref("avatar"), pref("avatar").startsWith("http://127.0.0.1:"));
    }

    @Test
    public void changePasswordChecks() throws Exception {
        Host.useStandIn();
        open(PasswordUpdateActivity.class);
        // Nobody is logged in before register().
        expect("请先登录", "password_update_tv_sure");
        String phone = register();
        open(PasswordUpdateActivity.class);
        expect("新密码不能为空", "password_update_tv_sure");
        // Each row holds old, new, repeat and the expected toast; the rows break each rule in turn
        // (short, mismatch, wrong old, same as old) before one succeeds.
        String[][] tries = {{"abc123", "abc", "abc", "请正确输入密码"}, {"abc123", "newpw1", "newpw2", "两次输入的密码不一致"},
                {"wrong1", "newpw1", "newpw1", "密码输入错误"}, {"abc123", "abc123", "abc123", "新密码与旧密码不能一样"},
                {"abc123", "newpw1", "newpw1", "修改成功"}};
        for (String[] t : tries) {
            expect(t[3], "password_update_tv_sure", "password_update_ed_old", t[0], "password_update_ed_new", t[1],
                    "password_update_ed_login", t[2]);
        }
        // The stored password becomes the MD5 of the new one.
        assertEquals(MD5Util.MD5("newpw1"), pref("password"));
        login(phone, "abc123", "密码错误");
        login(phone, "newpw1", "登录成功");
    }

    @Test
    public void logOutEndsTheTokenAndQuitIsLocal() throws Exception {
        Host.useStandIn();
        register();
        String userid = pref("suerid");
        String token = pref("token");
        Activity account = open(AccountManagementActivity.class);
        // Logging out finishes the screen and clears the stored session.
        expect("注销成功", "account_management_bt_logout");
        assertTrue(account.isFinishing());
        // Empty suerid, token and mobile plus verified 0 join to "0".
        assertEquals("0", pref("suerid") + pref("token") + pref("mobile") + verified());
        // Restoring the old userid and token shows the server no longer accepts that token.
        PreferenceUtils.setPrefString(app(), "suerid", userid);
        PreferenceUtils.setPrefString(app(), "token", token);
        open(AccountManagementActivity.class);
        expect("登录已失效，请重新登录", "white_tv_user", "account_management_ed_nickname", "旧");

        // verified is set to 1 first so the assertion proves that quit resets it to 0 along with
        // the ids.
        PreferenceUtils.setPrefInt(app(), "verified", 1);
        account = open(AccountManagementActivity.class);
        Host.tap("account_management_bt_quit");
        assertTrue(account.isFinishing());
        assertEquals("0", pref("suerid") + pref("token") + verified());
    }
}
