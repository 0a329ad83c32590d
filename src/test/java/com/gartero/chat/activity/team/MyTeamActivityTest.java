/*
 * Runs the whole life of a consultation team across two users, with the server played by
 * BackendStandIn. The first doctor authenticates, records a workplace, creates two teams through
 * fill, finds the attending team's id in the list adapter's rows, and then opens its management:
 * editing the disease, listing the seeded articles and their statistics, and decoding the check-in
 * and invite QR codes with ZXing. A second doctor then logs in, hands the decoded invite text back
 * as if a scanner had read it, confirms the join dialog, and sees the team listed as joined; the
 * team page then shows each member's workplace. The steps must run in this order, because each one
 * reads what the one before stored. A second test opens the statistics of an article that no one
 * has read yet.
 */
package com.gartero.chat.activity.team;

import static com.gartero.chat.TestApp.tap;

import static com.gartero.chat.TestApp.holds;
import static com.gartero.chat.TestApp.rows;
import static com.gartero.chat.TestApp.shows;
import static com.gartero.chat.TestApp.started;
import static com.gartero.chat.activity.team.CreateTeamActivityTest.enter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.auth.AuthRealnameActivity;
import com.gartero.chat.activity.before.PatientEducationArticleActivity;
import com.gartero.chat.widget.CustomDialog;
import com.gartero.chat.entity.ConsultTeamEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stub.backend.BackendStandIn;

/** My teams: two teams made in their forms are listed with their people; their management shows the team (its members where they work), keeps an edit, lists the team's articles (one's reads), shows the team's patient check-in code and invites by QR; a colleague who scans it joins the team. */
@RunWith(RobolectricTestRunner.class)
public class MyTeamActivityTest {

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // 成功加入团队's 确定 drawn as on a phone
    public void teamsAreListedAndOpen() {
        TestApp.smsLogin("13800000801");
        realName("李明", "110105194912310029");
        BackendStandIn.put("dict:mark_qtwk", "{\"dictLabel\":\"医生\",\"dictValue\":\"1\"}");
        // The workplace given here is what the team page shows for this member at the end, while
        // the second doctor gives none.
        com.gartero.chat.activity.auth.AuthForms.submitCommonAuth("仁和医院", "心内科"); // where 李明 works; the colleague gives none
        CreateAttendingTeamActivity one = Robolectric.buildActivity(CreateAttendingTeamActivity.class).setup().get();
        fill(one, "心内主诊组", "高血压", "专注高血压诊治");
        CreateMultiSubjectTeamActivity two = Robolectric.buildActivity(CreateMultiSubjectTeamActivity.class).setup().get();
        assertTrue("the form's title or 提交 above its fields", TestApp.above(two.findViewById(R.id.tv_name), two.findViewById(R.id.tv_title)) && TestApp.above(two.findViewById(R.id.btn_submit), two.findViewById(R.id.tv_team_desc)));
        fill(two, "肺癌多学科会诊团队", "肺癌", "胸外、肿瘤、影像联合会诊");

        RecyclerView rv = myTeams();
        assertTrue("the teams are not listed", TestApp.waitUntil(() -> shows(rv, "心内主诊组") && shows(rv, "肺癌多学科会诊团队") && shows(rv, "团队成员：李明") && shows(rv, "管理员：李明"), 15000));
        // rows returns the adapter's items as JSON, parsed here into team entities; if no team
        // name matches, teamId stays null and the page Intent below carries null.
        String teamId = null;
        for (ConsultTeamEntity t : new com.google.gson.Gson().fromJson(rows(rv.getAdapter()), ConsultTeamEntity[].class))
            if ("心内主诊组".equals(t.getTeamName())) teamId = String.valueOf(t.getId());
        // row finds the list row that shows the given text, so each team's own manage button is
        // tapped.
        TestApp.tap(TestApp.row(rv, "肺癌多学科会诊团队").findViewById(R.id.tv_team_manage));
        ManageOfMultiSubjectTeamActivity multi = Robolectric.buildActivity(ManageOfMultiSubjectTeamActivity.class, started(ManageOfMultiSubjectTeamActivity.class)).setup().get();
        assertTrue("the multi-subject team is not shown", TestApp.waitUntil(() -> shows(multi.findViewById(R.id.tv_name), "肺癌多学科会诊团队")
                && shows(multi.findViewById(R.id.tv_team_desc), "胸外、肿瘤、影像联合会诊") && shows(multi.findViewById(R.id.tv_mem_num), "1人"), 15000));
        assertTrue("the title stands under the team's fields", TestApp.above(multi.findViewById(R.id.tv_name), multi.findViewById(R.id.iv_back), multi.findViewById(R.id.tv_title)));

        TestApp.tap(TestApp.row(rv, "心内主诊组").findViewById(R.id.tv_team_manage));
        ManageOfAttendingTeamActivity manage = Robolectric.buildActivity(ManageOfAttendingTeamActivity.class, started(ManageOfAttendingTeamActivity.class)).setup().get();
        // Waits for the team's stored disease to load before replacing it through the editor.
        assertTrue(TestApp.waitUntil(() -> shows(manage.findViewById(R.id.tv_disease), "高血压"), 15000));
        enter(manage, R.id.tv_disease, "nickname", "高血压、冠心病");
        assertTrue(TestApp.waitUntil(TestApp::answered, 15000)); // the edit is saved (ManageOfAttendingTeamActivity.kt:165) before the team page asks for the team
        // The same Intent is reused at the end to reopen the team page for the members check.
        Intent page = new Intent(RuntimeEnvironment.getApplication(), PageOfAttendingTeamActivity.class).putExtra("teamId", teamId); // as the row opens it
        PageOfAttendingTeamActivity team = Robolectric.buildActivity(PageOfAttendingTeamActivity.class, page).setup().get();
        assertTrue("the disease edit is lost", TestApp.waitUntil(() -> "主治疾病：高血压、冠心病".equals(((TextView) team.findViewById(R.id.tv_disease)).getText().toString()), 15000));

        // Both tasks carry the teamId parsed above, so they belong to the attending team; this one
        // holds no reading data.
        BackendStandIn.put("team:task", "{\"teamId\":\"" + teamId + "\",\"title\":\"高血压患者的饮食\"}"); // sent to the team's patients
        // A weekly read count of 12 is the figure the statistics screen must show once this
        // article is opened.
        BackendStandIn.put("team:task", "{\"teamId\":\"" + teamId + "\",\"title\":\"如何居家测血压\",\"weekRead\":12,\"readQs\":[{\"readmt\":\"2026-11\",\"num\":12}],\"reportQs\":[]}"); // read by 12 this week
        TestApp.tap(manage.findViewById(R.id.tv_statistics));
        PatientEducationArticleActivity articles = Robolectric.buildActivity(PatientEducationArticleActivity.class, started(PatientEducationArticleActivity.class)).setup().get();
        assertTrue("the articles are not listed", TestApp.waitUntil(() -> holds(articles.getWindow().getDecorView(), "高血压患者的饮食") && holds(articles.getWindow().getDecorView(), "如何居家测血压"), 15000));
        TestApp.tap(TestApp.row(articles.findViewById(R.id.recycler_article), "如何居家测血压"));
        Activity stats = Robolectric.buildActivity(com.gartero.chat.activity.before.PatientEducationStatisticsDetailActivity.class,
                started(com.gartero.chat.activity.before.PatientEducationStatisticsDetailActivity.class)).setup().get();
        assertTrue("no statistics", TestApp.waitUntil(() -> shows(stats.findViewById(R.id.tv_week_read_num), "12"), 15000));

        TestApp.tap(manage.findViewById(R.id.tv_qr)); // 患者报到码
        com.gartero.chat.activity.before.PatientQRCodeActivity checkIn = Robolectric.buildActivity(com.gartero.chat.activity.before.PatientQRCodeActivity.class,
                started(com.gartero.chat.activity.before.PatientQRCodeActivity.class)).setup().get();
        android.widget.ImageView teamQr = checkIn.findViewById(R.id.iv_qr);
        // Because && short-circuits, the bitmap is decoded only after the drawable has appeared,
        // and the decoded text must contain a pusign= parameter.
        assertTrue("no check-in code", TestApp.waitUntil(() -> teamQr.getDrawable() != null, 15000)
                && read(((android.graphics.drawable.BitmapDrawable) teamQr.getDrawable()).getBitmap()).contains("pusign="));
        assertTrue(shows(checkIn.findViewById(R.id.tv_names), "心内主诊组患者报到码"));
        TestApp.tap(manage.findViewById(R.id.tv_mem_num));
        ConsultTeamMemberActivity members = Robolectric.buildActivity(ConsultTeamMemberActivity.class, started(ConsultTeamMemberActivity.class)).setup().get();
        TestApp.tap(members.findViewById(R.id.tv_add_member)); // 添加成员
        InviteToTeamActivity invite = Robolectric.buildActivity(InviteToTeamActivity.class, started(InviteToTeamActivity.class)).setup().get();
        android.widget.ImageView qr = invite.findViewById(R.id.iv_qr_code);
        assertTrue("no QR", TestApp.waitUntil(() -> qr.getDrawable() != null, 15000));
        // The invite's decoded text is kept so it can be handed to the second doctor's scan.
        String code = read(((android.graphics.drawable.BitmapDrawable) qr.getDrawable()).getBitmap());

        // Logging in switches UserInfo to the colleague; the real name is needed for the member
        // list to name them.
        TestApp.smsLogin("13800000802"); // a colleague scans it in the app
        realName("王芳", "110105195001010026");
        TestApp.allowMedia();
        com.gartero.chat.activity.find.ArticleIssueHintActivity hint = Robolectric.buildActivity(com.gartero.chat.activity.find.ArticleIssueHintActivity.class).setup().get();
        TestApp.tap(hint.findViewById(R.id.ib_scan));
        // The capture screen is never built; its RESULT_OK reply carries the invite's decoded text
        // under codedContent, as a successful scan would.
        shadowOf(hint).receiveResult(started(com.gartero.chat.activity.common.CustomCaptureActivity.class), Activity.RESULT_OK, new Intent().putExtra("codedContent", code)); // the scanner read it
        assertTrue("not joined", TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog && ShadowDialog.getLatestDialog().isShowing(), 15000));
        // 4.5 is the WCAG minimum contrast ratio for normal-size text.
        assertTrue("确定 can't be read", TestApp.contrast(((CustomDialog) ShadowDialog.getLatestDialog()).positiveBn) >= 4.5);
        TestApp.tap(((CustomDialog) ShadowDialog.getLatestDialog()).positiveBn);
        started(MyTeamActivity.class);
        RecyclerView joined = myTeams();
        // The listed members now name both doctors, and the 我加入 mark sets the joined team apart
        // from teams the user created.
        assertTrue("the team joined is not listed", TestApp.waitUntil(() -> shows(joined, "心内主诊组") && shows(joined, "团队成员：李明、王芳") && shows(joined, "我加入"), 15000));
        // the team page's members: where each works, as their authentications tell it (王芳 has none)
        RecyclerView mem = Robolectric.buildActivity(PageOfAttendingTeamActivity.class, page).setup().get().findViewById(R.id.rv_mem);
        assertTrue("the members' places", TestApp.waitUntil(() -> TestApp.row(mem, "王芳") != null && shows(TestApp.row(mem, "李明"), "仁和医院  心内科"), 15000));
        // trim keeps stray padding from failing the check; a member with no authentication must
        // show an empty workplace rather than placeholder text.
        assertEquals("", ((TextView) TestApp.row(mem, "王芳").findViewById(R.id.tv_org)).getText().toString().trim());
    }

    /**
     * Like QaActivityTest.realName but with a caller-chosen id, so the two doctors here are
     * authenticated under different ids.
     */
    private static void realName(String name, String id) { // a real name, as the team rows name people
        AuthRealnameActivity auth = Robolectric.buildActivity(AuthRealnameActivity.class).setup().get();
        ((EditText) auth.findViewById(R.id.et_name)).setText(name);
        ((EditText) auth.findViewById(R.id.et_id)).setText(id);
        TestApp.tap(auth.findViewById(R.id.btn_next));
        assertTrue(TestApp.waitUntil(auth::isFinishing, 5000));
    }

    /**
     * Builds a fresh list screen on each call, so every caller sees a reload; the rows still
     * arrive asynchronously, which is why callers poll.
     */
    private static RecyclerView myTeams() {
        MyTeamActivity mine = Robolectric.buildActivity(MyTeamActivity.class).setup().get();
        org.junit.Assert.assertFalse("a stray 管理 under the teams", TestApp.outsideRows(mine.getWindow().getDecorView(), R.id.tv_manage));
        RecyclerView rv = mine.findViewById(R.id.rv_recycler);
        // The whole window is laid out so that the button's text color and the list's rows are
        // measured as drawn.
        TestApp.layOut(mine.getWindow().getDecorView());
        // The color is compared against opaque white at the 4.5 contrast threshold.
        assertTrue("+创建团队 in colorAccent can't be read on white", androidx.core.graphics.ColorUtils.calculateContrast(((TextView) mine.findViewById(R.id.tv_right)).getCurrentTextColor(), 0xFFFFFFFF) >= 4.5);
        return rv;
    }


    /** The QR code's text, as a scanner reads it. */
    private static String read(android.graphics.Bitmap b) {
        // getPixels fills the array row by row with a stride equal to the width, which is the
        // layout RGBLuminanceSource expects.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            // PURE_BARCODE tells the reader that the bitmap is an unrotated code with nothing
            // around it, as the screen draws it.
            return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                    new com.google.zxing.RGBLuminanceSource(b.getWidth(), b.getHeight(), px))),
                    java.util.Map.of(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText(); // as drawn: the finder search alone misses some codes
        } catch (com.google.zxing.ReaderException e) {
            // Any read failure, such as the code not being found or a checksum or format error,
            // becomes an assertion failure so the test reports it plainly.
            throw new AssertionError("the QR code can't be read", e);
        }
    }

    /** Name, disease and feature through their editors, then submit; the form opens the result screen. */
    private static void fill(Activity form, String name, String disease, String feature) {
        // The name and the disease are both returned under nickname, and the description under
        // intro, matching what each team form reads.
        enter(form, R.id.tv_name, "nickname", name);
        enter(form, R.id.tv_disease, "nickname", disease);
        enter(form, R.id.tv_team_desc, "intro", feature);
        tap(form.findViewById(R.id.btn_submit));
        // A recorded start of the result screen is the only sign that the team was created.
        assertNotNull("the team was not created", started(ResultOfCreateTeamActivity.class));
    }

    @Test
    public void statisticsOfAnArticleNobodyReadYetOpen() {
        TestApp.smsLogin("13800000803");
        // put returns the stored record, whose id is assigned by BackendStandIn and then passed on
        // as the taskId extra.
        java.util.Map<String, Object> task = BackendStandIn.put("team:task", "{\"teamId\":\"1\",\"title\":\"高血压患者的饮食\"}"); // sent, neither read nor reported yet: no readQs, no reportQs
        Intent open = new Intent(RuntimeEnvironment.getApplication(), com.gartero.chat.activity.before.PatientEducationStatisticsDetailActivity.class)
                .putExtra("teamId", "1").putExtra("taskId", String.valueOf(task.get("id"))).putExtra("article", "高血压患者的饮食"); // as the article list opens it
        Activity stats = Robolectric.buildActivity(com.gartero.chat.activity.before.PatientEducationStatisticsDetailActivity.class, open).setup().get();
        com.github.mikephil.charting.charts.LineChart reads = stats.findViewById(R.id.chart_line_read), reports = stats.findViewById(R.id.chart_line_report);
        // Both charts must get data even though the task has no read or report series, and both
        // are polled together because they load asynchronously.
        assertTrue("the statistics of an unread article are not shown", TestApp.waitUntil(() -> reads.getData() != null && reports.getData() != null, 15000));
        // With nothing read, the weekly count has to show 0 rather than stay blank.
        assertTrue(shows(stats.findViewById(R.id.tv_week_read_num), "0"));
    }
}
