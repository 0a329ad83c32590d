package com.gartero.chat.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.common.PicturePreviewV2Activity;
import com.gartero.chat.entity.UserInfo;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendStandIn;

/** Organisation admin: the manager, from the organisation's page, sees its members counted and its new join applications, and only those; an approved applicant becomes a member. */
@RunWith(RobolectricTestRunner.class)
public class JournalManagerActivityTest {

    @Test
    public void managerApprovesAJoinApplication() {
        TestApp.smsLogin("13800000027");
        BackendStandIn.put("healthno", "{\"cycleId\":\"9271\",\"title\":\"心血管编委会\",\"mark\":\"3\"}");
        // The uuid is read after login, so the current user becomes the organisation's role-1
        // member that the page waits for before showing 管理.
        BackendStandIn.put("healthnoMembers", "{\"cycleId\":\"9271\",\"uuid\":\"" + UserInfo.getInstance().getUuid() + "\",\"role\":1,\"isJoin\":1}");
        // Three pending applications (authStatus 0): two for 9271 and 张伟's for 9999, which must
        // show in none of this organisation's lists.
        BackendStandIn.put("auth", "{\"authId\":\"7271\",\"uuid\":\"a-1\",\"realname\":\"李雷\",\"compId\":\"9271\",\"authStatus\":\"0\"}");
        BackendStandIn.put("auth", "{\"authId\":\"7272\",\"uuid\":\"a-2\",\"realname\":\"韩梅梅\",\"compId\":\"9271\",\"authStatus\":\"0\"}");
        BackendStandIn.put("auth", "{\"authId\":\"7273\",\"uuid\":\"a-3\",\"realname\":\"张伟\",\"compId\":\"9999\",\"authStatus\":\"0\"}");
        // cycleId and mark travel as extras; with mark 3, approval goes on to
        // MemberApplyDetailActivity, while the second test's mark 7 leads to the Xzq screen.
        Intent org = new Intent(RuntimeEnvironment.getApplication(), ZzDetailV2Activity.class).putExtra("cycleId", "9271").putExtra("mark", "3");
        ZzDetailV2Activity page = Robolectric.buildActivity(ZzDetailV2Activity.class, org).setup().get();
        View manage = page.findViewById(R.id.iv_manager);
        // role is read from the activity's field, so the wait ends only when the role answer has
        // arrived and 管理 is visible.
        assertTrue("the manager's role is not asked", TestApp.waitUntil(() -> page.role == 1 && manage.isShown(), 15000)); // asked for members only (isJoin)
        assertTrue("管理 is a bar across the page without its word", TestApp.square(manage, 48) && TestApp.beside(manage, "管理"));
        TestApp.tap(manage);
        JournalManagerActivity manager = Robolectric.buildActivity(JournalManagerActivity.class, TestApp.started(JournalManagerActivity.class)).setup().get();
        // One member: only the seeded manager; the applicants do not count until one is approved.
        assertTrue("the members are not counted", TestApp.shows(manager.findViewById(R.id.tv_members), "1 成员"));
        // The point over the members row is expected once the pending applications have loaded.
        assertTrue("new applications are not flagged", TestApp.waitUntil(() -> manager.findViewById(R.id.view_point_mem).getVisibility() == View.VISIBLE, 15000));
        TestApp.tap(manager.findViewById(R.id.tv_more)); // 更多 → 管理员设置: its two tabs name the transfer and the admin role
        MoreSetActivity more = Robolectric.buildActivity(MoreSetActivity.class, TestApp.started(MoreSetActivity.class)).setup().get();
        TestApp.tap(more.findViewById(R.id.tv_admin_setting));
        GroupAdminSetActivity admins = Robolectric.buildActivity(GroupAdminSetActivity.class, TestApp.started(GroupAdminSetActivity.class)).setup().get();
        assertTrue("the tabs do not name what they do", TestApp.shows(admins.findViewById(R.id.tv_tab_1), "转让") && TestApp.shows(admins.findViewById(R.id.tv_tab_2), "设为管理员"));

        // Back on the manager screen built earlier, the members row leads on; next is kept so the
        // member page can be rebuilt after the approval.
        TestApp.tap(manager.findViewById(R.id.tv_members));
        Intent next = TestApp.started(ZzMemberActivity.class);
        ZzMemberActivity members = Robolectric.buildActivity(ZzMemberActivity.class, next).setup().get();
        // 2 人 counts only the two 9271 applications and leaves out 张伟's.
        assertTrue("the applications are not counted", TestApp.waitUntil(() -> TestApp.shows(members.findViewById(R.id.tv_apply), "2 人"), 15000));
        assertTrue(TestApp.waitUntil(TestApp::answered, 15000)); // the members are in: 删除成员 selects among them
        assertTrue("the search box is not above the members", TestApp.above(members.findViewById(R.id.rv_recycle), members.findViewById(R.id.et_search)));
        // 提交 appears only in delete mode; the same tv_right turns that mode on and off, so the two
        // taps leave the page as it opened.
        assertFalse("提交 stands before 删除成员", members.findViewById(R.id.btn_submit).isShown());
        TestApp.tap(members.findViewById(R.id.tv_right)); // 删除成员
        assertTrue(members.findViewById(R.id.btn_submit).isShown());
        TestApp.tap(members.findViewById(R.id.tv_right)); // 取消
        TestApp.tap(members.findViewById(R.id.tv_apply_label));
        MemberApplyActivity list = Robolectric.buildActivity(MemberApplyActivity.class, TestApp.started(MemberApplyActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_recycle);
        // Each retry lays the rows out, so both names are bound before they are searched.
        assertTrue("the applications are not listed", TestApp.waitUntil(() -> { TestApp.layOut(rows); return TestApp.holds(rows, "李雷") && TestApp.holds(rows, "韩梅梅"); }, 15000));
        assertFalse(TestApp.holds(rows, "张伟"));
        // Each button id is checked outside the rows, around the list's parent.
        for (int id : new int[]{R.id.btn_agree_item, R.id.ib_close_item}) // activity_title_recycle: 同意 and 拒绝 stand on the rows only, no copy beside the list
            assertFalse("a row's button stands on the screen", TestApp.outsideRows((View) rows.getParent(), id));
        // The rows are expected newest first, so the first child holds the later seed; 同意 opens a
        // detail screen rather than approving at once.
        TestApp.tap(rows.getChildAt(0).findViewById(R.id.btn_agree_item)); // 韩梅梅, the newest
        MemberApplyDetailActivity detail = Robolectric.buildActivity(MemberApplyDetailActivity.class, TestApp.started(MemberApplyDetailActivity.class)).setup().get();
        TestApp.tap(detail.findViewById(R.id.btn_submit));
        // The approval counts as done when the detail screen finishes itself after 提交.
        assertTrue("the approval does not end", TestApp.waitUntil(detail::isFinishing, 15000));

        // A new member page built from the saved Intent must list 韩梅梅 as a member and count one
        // application left, 李雷's.
        ZzMemberActivity again = Robolectric.buildActivity(ZzMemberActivity.class, next).setup().get();
        assertTrue("the approved applicant is not a member", TestApp.waitUntil(() -> { TestApp.layOut(again.getWindow().getDecorView());
            return TestApp.holds(again.getWindow().getDecorView(), "韩梅梅") && TestApp.shows(again.findViewById(R.id.tv_apply), "1 人"); }, 15000));
    }

    @Test
    public void managerPreviewsAnApplicantsWorkCertificate() {
        TestApp.smsLogin("13800000028");
        BackendStandIn.put("healthno", "{\"cycleId\":\"9281\",\"title\":\"心内科协作区\",\"mark\":\"7\"}");
        BackendStandIn.put("healthnoMembers", "{\"cycleId\":\"9281\",\"uuid\":\"" + UserInfo.getInstance().getUuid() + "\",\"role\":1,\"isJoin\":1}");
        // This application carries two images under imgs; tapping one thumbnail must still hand
        // both to the preview.
        BackendStandIn.put("auth", "{\"authId\":\"7281\",\"uuid\":\"a-1\",\"realname\":\"李雷\",\"compId\":\"9281\",\"authStatus\":\"0\",\"imgs\":[{\"imgUrl\":\"/files/w1.jpg\"},{\"imgUrl\":\"/files/w2.jpg\"}]}");
        Intent org = new Intent(RuntimeEnvironment.getApplication(), ZzDetailV2Activity.class).putExtra("cycleId", "9281").putExtra("mark", "7");
        ZzDetailV2Activity page = Robolectric.buildActivity(ZzDetailV2Activity.class, org).setup().get();
        View manage = page.findViewById(R.id.iv_manager);
        // Same wait as the first test: role 1 and 管理 visible.
        assertTrue(TestApp.waitUntil(() -> page.role == 1 && manage.isShown(), 15000));
        TestApp.tap(manage);
        JournalManagerActivity manager = Robolectric.buildActivity(JournalManagerActivity.class, TestApp.started(JournalManagerActivity.class)).setup().get();
        TestApp.tap(manager.findViewById(R.id.tv_members));
        ZzMemberActivity members = Robolectric.buildActivity(ZzMemberActivity.class, TestApp.started(ZzMemberActivity.class)).setup().get();
        TestApp.tap(members.findViewById(R.id.tv_apply_label));
        MemberApplyActivity list = Robolectric.buildActivity(MemberApplyActivity.class, TestApp.started(MemberApplyActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_recycle);
        assertTrue(TestApp.waitUntil(() -> { TestApp.layOut(rows); return TestApp.holds(rows, "李雷"); }, 15000));
        // With mark 7, 同意 opens MemberApplyDetailXzqActivity instead of the plain detail.
        TestApp.tap(rows.getChildAt(0).findViewById(R.id.btn_agree_item));
        MemberApplyDetailXzqActivity detail = Robolectric.buildActivity(MemberApplyDetailXzqActivity.class, TestApp.started(MemberApplyDetailXzqActivity.class)).setup().get();
        TestApp.tap(detail.findViewById(R.id.iv_one)); // the first work-certificate thumbnail
        Intent preview = TestApp.started(PicturePreviewV2Activity.class);
        // The list extra is read as a Serializable, cast to List and counted: two, as seeded.
        assertEquals("the preview does not get the certificates", 2, ((List<?>) preview.getSerializableExtra("list")).size());
    }
}
