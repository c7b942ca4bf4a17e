/*
 * Robolectric tests for DiscloseActivity and the screens it opens: SuggestActivity,
 * ConsultActivity, AutonymActivity and ComplaintActivity with its image grid. Most checks go
 * through expect, called with the expected message, the view id to tap, and then id/text pairs to
 * fill. The register, login, open, pref and verified helpers come from AccountJobsTest.
 * Answers.noJson and Answers.refuse make one server route fail for the next call, and
 * Answers.reset is called after each use so later steps see normal answers.
 */
package com.evvadex.newspaper;

import static com.evvadex.newspaper.AccountJobsTest.*;
import static com.evvadex.newspaper.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evvadex.newspaper.activity.*;
import com.evvadex.newspaper.app.AppApplication;
import com.evvadex.newspaper.view.hud.SimpleHUD;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import server.Answers;

/** The mine tab's 爆料 entry: suggestions, the real-name check, complaints with images, consultations. */
@RunWith(RobolectricTestRunner.class)
public class DiscloseJobsTest {

    /**
     * Both extras are joined and compared to the stored preferences in one assertion, so a wrong
     * or missing token or user id fails it.
     */
    private static void startsComplaint() {
        Intent intent = started(ComplaintActivity.class);
        assertEquals(pref("token") + pref("suerid"), intent.getStringExtra("token") + intent.getStringExtra("suerid"));
    }

    @Test
    public void discloseRoutesAndRealNameCheck() throws Exception {
        Host.useStandIn();
        open(DiscloseActivity.class);
        // Logged out, the complaint entry is refused, while the suggest and consult entries open
        // without a login.
        expect("请先登录", "disclose_lin_complaint");
        Host.tap("disclose_lin_suggest");
        started(SuggestActivity.class);
        Host.tap("disclose_lin_consult");
        started(ConsultActivity.class);
        String phone = register();
        open(DiscloseActivity.class);
        Host.tap("disclose_lin_complaint");
        // Once registered, the complaint entry first opens the real-name screen.
        Activity autonym = Host.launch(started(AutonymActivity.class));
        // Name and birth date without a card number fail, and the name and birth fields are
        // cleared afterwards.
        expect("认证失败,请重新输入", "autonym_bt_login", "autonym_ed_name", "张三", "autonym_ed_birth", "19900101");
        assertEquals("", text("autonym_ed_name") + text("autonym_ed_birth"));
        // A userinfo answer without JSON turns a filled form into "实名认证失败".
        Answers.noJson("client/my/userinfo");
        expect("实名认证失败", "autonym_bt_login", "autonym_ed_name", "张三", "autonym_ed_card", "110101199001011234");
        Answers.reset();
        // With answers back to normal, tapping again succeeds on the values still in the form, and
        // verified() then reports 1.
        expect("实名认证成功", "autonym_bt_login");
        assertEquals(1, verified());
        startsComplaint();
        // Success opens the complaint form and finishes the real-name screen.
        assertTrue(autonym.isFinishing());
        // Once verified, the entry goes straight to the complaint form.
        Host.tap("disclose_lin_complaint");
        startsComplaint();
        // After logging in again the verified state is still 1 and the entry still skips the
        // real-name screen.
        login(phone, "abc123", "登录成功");
        assertEquals(1, verified());
        open(DiscloseActivity.class);
        Host.tap("disclose_lin_complaint");
        startsComplaint();
    }

    /** A new member's complaint form, as the 爆料 entry opens it, with these pictures on the device. */
    private static Activity complaintForm(String... pictures) throws Exception {
        // Sets up the app as MainActivity would, registers a member and writes the pictures to the
        // device before the form opens.
        Host.useStandIn();
        AppApplication.getApp().initAll();
        register();
        for (String picture : pictures) {
            writePicture(picture);
        }
        return Host.launch(new Intent(app(), ComplaintActivity.class)
                .putExtra("token", pref("token")).putExtra("suerid", pref("suerid")));
    }

    @Test
    public void complaintWithImages() throws Exception {
        Activity form = complaintForm("a.png", "b.png");
        RecyclerView grid = (RecyclerView) Host.find("complaint_recyclerView");
        // An empty grid holds only its add tile.
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.getChildAt(0).performClick();
        choose(1);
        // Two picked images plus the add tile make three items.
        pickImages(form, 2);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Lets the grid lay out its new children before the first one is clicked.
        Host.advance(100);
        grid.getChildAt(0).performClick();
        Intent intent = started(ImagePreviewDelActivity.class);
        Activity preview = Host.launch(intent);
        tapText(preview, "删除");
        preview.onBackPressed();
        // Hands the preview's result back to the form by hand, so the deletion reaches the grid
        // and leaves one image plus the tile.
        shadowOf(form).receiveResult(intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        Host.settle();
        assertEquals(2, grid.getAdapter().getItemCount());
        Host.tap("complaint_rela_who");
        // Choosing the reporter target makes the names and unit fields required.
        Host.tap("complaint_rela_reporter");
        expect("您投诉发布成功", "complaint_bt_sure", "complaint_ed_title", "后厨不卫生", "complaint_ed_content", "油污",
                "complaint_ed_nickname", "食客", "complaint_ed_phone", "13912345678", "complaint_ed_names", "王五",
                "complaint_ed_unit", "某餐馆");
        assertTrue(form.isFinishing());
        // Reads the static COMPLAINTS field of server.UserContent by reflection to see what the
        // server stored.
        Field kept = Class.forName("server.UserContent").getDeclaredField("COMPLAINTS");
        kept.setAccessible(true);
        String stored = kept.get(null).toString();
        assertTrue(stored, stored.matches(".*\\{\"title\":\"后厨不卫生\"[^{]*\"ctype\":\"1\"[^{]*\"imageurl\":\\[\"http://127.0.0.1:\\d+/upload/[^\"]+\"][^{]*}]"));
    }

    /** The images' upload refused or answered without JSON, the complaint answered without JSON: the user is told and may send again. */
    @Test
    public void complaintFailuresLeaveTheFormUsable() throws Exception {
        Activity form = complaintForm("a.png");
        ((RecyclerView) Host.find("complaint_recyclerView")).getChildAt(0).performClick();
        choose(1);
        pickImages(form, 1);
        Host.tap("complaint_rela_who");
        Host.tap("complaint_rela_company");
        fill("complaint_ed_title", "后厨不卫生", "complaint_ed_content", "油污", "complaint_ed_nickname", "食客",
                "complaint_ed_phone", "13912345678", "complaint_ed_unitss", "某餐馆");
        // route, the refusal's desc (null: an answer without JSON), the toast
        String[][] failures = {{"client/public/file", "图片太大", "图片太大"}, {"client/public/file", null, "图片上传失败！"},
                {"client/complaints/publish", null, "投诉失败"}};
        // Each failure is set up for one send, then the toast, the hidden HUD and the clickable
        // button show the form can be sent again.
        for (String[] failure : failures) {
            if (failure[1] == null) {
                Answers.noJson(failure[0]);
            } else {
                Answers.refuse(failure[0], failure[1]);
            }
            expect(failure[2], "complaint_bt_sure");
            Answers.reset();
            assertFalse(SimpleHUD.isShowing());
            assertTrue(Host.find("complaint_bt_sure").isClickable());
        }
        // After all three failures the same form, with its picture and fields kept, goes through.
        expect("您投诉发布成功", "complaint_bt_sure");
    }

    @Test
    public void complaintFormChecks() throws Exception {
        Host.useStandIn();
        open(ComplaintActivity.class);
        String sure = "complaint_bt_sure";
        // Each expect fills one more field, so the next check in order is the one that fails.
        expect("请填写投诉标题", sure);
        // The shorter title is refused with "请按照要求填写投诉标题", while the longer one in the next call
        // passes.
        expect("请按照要求填写投诉标题", sure, "complaint_ed_title", "过期食品");
        expect("请填写投诉内容", sure, "complaint_ed_title", "超市过期食品");
        expect("请填写自己昵称", sure, "complaint_ed_content", "过期");
        expect("请填写自己手机号", sure, "complaint_ed_nickname", "食客");
        expect("请正确输入手机号", sure, "complaint_ed_phone", "12345");
        // With a valid phone, the only thing left missing is the complaint target.
        expect("请选择要投诉的对象", sure, "complaint_ed_phone", "13912345678");
        Host.tap("complaint_rela_who");
        Host.tap("complaint_rela_company");
        // The company target asks for a department name; switching to the reporter target asks for
        // the name, then the unit.
        expect("请填写要投诉的部门名称", sure);
        Host.tap("complaint_rela_who");
        Host.tap("complaint_rela_reporter");
        expect("请填写被投诉个人的姓名", sure);
        expect("请填写被投诉个人的单位", sure, "complaint_ed_names", "王五");
    }

    @Test
    public void consultationChecksAndSending() throws Exception {
        Host.useStandIn();
        open(ConsultActivity.class);
        expect("请先登录", "consult_bt_sure");
        register();
        Activity consult = open(ConsultActivity.class);
        expect("请填写咨询内容", "consult_bt_sure");
        expect("请填写您的昵称", "consult_bt_sure", "consult_ed_content", "奶粉查验");
        expect("请填写您的手机号", "consult_bt_sure", "consult_ed_nickname", "家长");
        // The seven-digit number is sent with null as the expected message.
        expect(null, "consult_bt_sure", "consult_ed_phone", "1391234");
        Answers.noJson("client/reviews/refer");
        // A refer answer without JSON fails the send, and after reset the same filled form
        // succeeds and the screen finishes.
        expect("发布咨询失败", "consult_bt_sure", "consult_ed_phone", "13912345678");
        Answers.reset();
        expect("您发布咨询成功", "consult_bt_sure");
        assertTrue(consult.isFinishing());
    }

    @Test
    public void suggestionIsSent() throws Exception {
        Host.useStandIn();
        Activity suggest = open(SuggestActivity.class);
        expect("请填写建议内容", "suggest_bt_sure");
        // A filled suggestion is sent and the screen finishes.
        expect("您的建议已提交，感谢反馈", "suggest_bt_sure", "suggest_ed_content", "加夜间模式");
        assertTrue(suggest.isFinishing());
    }
}
