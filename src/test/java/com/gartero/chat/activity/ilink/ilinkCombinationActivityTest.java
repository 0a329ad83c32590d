package com.gartero.chat.activity.ilink;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.auth.AuthForms;
import com.gartero.chat.common.CommonDialog;
import com.gartero.chat.activity.find.ZzDetailV2Activity;
import com.gartero.chat.entity.UserInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import stub.backend.BackendStandIn;

/** Medical alliance: the user's department applies to departments found through the department search; one approves (科联体审核's 审核) and each side lists the other with its names and article updates. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the dialog's words drawn on their button
public class ilinkCombinationActivityTest {

    @Test
    public void appliedDepartmentsAreListedWithTheirNames() {
        // The login has to come first, because the member row below reads the logged-in account's
        // uuid from UserInfo.
        TestApp.smsLogin("13800000106");
        // the platform's departments; the user administers the first (its member row's role, as 转让 and 设为管理员 give it)
        BackendStandIn.put("healthno", "{\"cycleId\":\"10600\",\"mark\":\"6\",\"title\":\"心内科\",\"deptName\":\"心内科\",\"hospName\":\"仁和医院\"}");
        BackendStandIn.put("healthnoMembers", "{\"cycleId\":\"10600\",\"isJoin\":\"1\",\"role\":\"1\",\"uuid\":\"" + UserInfo.getInstance().getUuid() + "\"}");
        BackendStandIn.put("healthno", "{\"cycleId\":\"10601\",\"mark\":\"6\",\"title\":\"神经内科\",\"deptName\":\"神经内科\",\"hospName\":\"协和医院\"}");
        BackendStandIn.put("healthno", "{\"cycleId\":\"10602\",\"mark\":\"6\",\"title\":\"消化内科\",\"deptName\":\"消化内科\",\"hospName\":\"同济医院\"}");
        // The home screen is built once and reused by both applyTo calls, whose results are
        // delivered back to it.
        ilinkCombinationActivity home = Robolectric.buildActivity(ilinkCombinationActivity.class).setup().get();
        applyTo(home, "神经内科");
        applyTo(home, "消化内科");
        // 神经内科's administrator (the platform's) approves (审核's 确定) and lists the applicant; its article of today is an update
        String mine = UserInfo.getInstance().getUuid(), other = TestApp.smsLogin("13800000107");
        BackendStandIn.put("healthnoMembers", "{\"cycleId\":\"10601\",\"isJoin\":\"1\",\"role\":\"1\",\"uuid\":\"" + other + "\"}");
        // The news item belongs to the approving account, and the newsAudits row ties it to 10601
        // with status "2". Together they feed the update marker that the final check expects
        // beside 神经内科.
        BackendStandIn.put("doctor/other:news", "{\"newsId\":\"10690\",\"uuid\":\"" + other + "\",\"title\":\"房颤诊疗进展\"}");
        BackendStandIn.put("newsAudits", "{\"newsId\":\"10690\",\"cycleId\":\"10601\",\"status\":\"2\"}");
        ilinkCombinationActivity approver = Robolectric.buildActivity(ilinkCombinationActivity.class).setup().get();
        // Polls for up to 15 s, since the manage entry has to be shown before it can be tapped.
        assertTrue(TestApp.waitUntil(() -> approver.findViewById(R.id.tv_manage).isShown(), 15000));
        TestApp.tap(approver.findViewById(R.id.tv_manage));
        // TestApp.started returns the intent the tap launched, so the manage screen gets the
        // extras a real launch would give it.
        ilinkCombinationManageActivity manage = Robolectric.buildActivity(ilinkCombinationManageActivity.class, TestApp.started(ilinkCombinationManageActivity.class)).setup().get();
        assertTrue("科联体管理's title under its rows", TestApp.above(manage.findViewById(R.id.v_1), manage.findViewById(R.id.tv_title)));
        TestApp.tap(manage.findViewById(R.id.v_1));
        ilinkCombinationAuditActivity audit = Robolectric.buildActivity(ilinkCombinationAuditActivity.class, TestApp.started(ilinkCombinationAuditActivity.class)).setup().get();
        RecyclerView applications = audit.findViewById(R.id.rv_recycler);
        // Exactly one row is expected. Of the two applications, only the one sent to 10601 reaches
        // this administrator. The row's action must read 审核 before it is tapped.
        assertTrue(TestApp.waitUntil(() -> TestApp.items(applications) == 1 && TestApp.shows(TestApp.laidOut(applications).getChildAt(0).findViewById(R.id.tv_action), "审核"), 15000));
        TestApp.tap(applications.getChildAt(0).findViewById(R.id.tv_action));
        // Presses the confirm of the dialog that 审核 opened. This is the approval itself.
        AuthForms.confirm(audit);
        org.junit.Assert.assertFalse("a second 返回 or a stray 操作", audit.findViewById(R.id.btn_back).isShown() || TestApp.outsideRows(audit.getWindow().getDecorView(), R.id.tv_action));
        TestApp.tap(audit.findViewById(R.id.iv_back));
        assertTrue("返回 does not close 科联体审核", audit.isFinishing());
        ilinkCombinationActivity approved = Robolectric.buildActivity(ilinkCombinationActivity.class).setup().get();
        assertTrue("the approving department does not list the applicant", TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(approved.findViewById(R.id.rv_recycler)), "心内科"), 15000));

        // the applicant lists the department that approved, with its update, and not the one still to decide
        assertTrue(mine.equals(TestApp.smsLogin("13800000106")));
        ilinkCombinationActivity again = Robolectric.buildActivity(ilinkCombinationActivity.class).setup().get();
        RecyclerView list = again.findViewById(R.id.rv_recycler);
        // The list must show the approved 神经内科 with its hospital and the update marker. 消化内科's
        // application was never decided, so holds must find no trace of it.
        assertTrue("the allied departments are not listed with their names", TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(list), "神经内科")
                && TestApp.shows(list, "协和医院") && TestApp.shows(list, "有动态文章更新") && !TestApp.holds(list, "消化内科"), 15000));
        assertTrue("科联体's title bar is not above the list", TestApp.above(list, again.findViewById(R.id.tv_title), again.findViewById(R.id.iv_back)));
        assertTrue("科联体's back takes the row", TestApp.wraps(again.findViewById(R.id.iv_back)));
        // The list's parent stands for the whole screen in the blank-line check.
        android.view.ViewGroup screen = (android.view.ViewGroup) list.getParent();
        assertTrue("a blank line beside the list that nothing fills", TestApp.waitUntil(() -> !TestApp.blankLine(screen), 15000));
    }

    /** 添加, then the department found in the search, its page's 申请 and the dialogs' 确定; the results go back as the app hands them. */
    private static void applyTo(ilinkCombinationActivity home, String dept) {
        // The steps run in the order the app runs them: home, search, department page, two
        // dialogs, then the results passed back innermost first.
        TestApp.tap(home.findViewById(R.id.ll_add_ilink));
        // toSearch is kept both to build the search and to hand its result back to home at the
        // end.
        Intent toSearch = TestApp.started(SearchDeptActivity.class);
        SearchDeptActivity search = Robolectric.buildActivity(SearchDeptActivity.class, toSearch).setup().get();
        RecyclerView depts = search.findViewById(R.id.rv_recycler);
        assertTrue("返回 shows twice", TestApp.above(depts, search.findViewById(R.id.btn_back)) && !search.findViewById(R.id.iv_back).isShown());
        assertFalse("a 搜索 no code handles stands on the search", TestApp.shows(search.getWindow().getDecorView(), "搜索")); // tv_dept_search (tv_dept_select is gone from every layout)
        TestApp.layOut(search.getWindow().getDecorView());
        // A one-element array lets the polling lambda store the row it finds, since a lambda can't
        // assign a local variable.
        View[] row = new View[1];
        assertTrue("the search does not list " + dept, TestApp.waitUntil(() -> {
            // Layout is redone on every poll because the rows arrive asynchronously; before
            // layout, getChildCount would miss them.
            TestApp.layOut(search.getWindow().getDecorView());
            // Every child is scanned, so if several rows show dept the last one is kept.
            for (int i = 0; i < depts.getChildCount(); i++) if (TestApp.shows(depts.getChildAt(i), dept)) row[0] = depts.getChildAt(i);
            return row[0] != null;
        }, 15000));
        TestApp.tap(row[0]);
        Intent toPage = TestApp.started(ZzDetailV2Activity.class);
        ZzDetailV2Activity page = Robolectric.buildActivity(ZzDetailV2Activity.class, toPage).setup().get();
        View apply = page.findViewById(R.id.btn_apply_dept);
        assertTrue("no 申请 on the department's page", TestApp.waitUntil(apply::isShown, 15000));
        TestApp.tap(apply);
        AuthForms.confirm(page);
        // After the first confirm, the app has to show a CommonDialog telling the user the
        // application went out.
        assertTrue("the sending is not told", TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing(), 15000));
        CommonDialog told = (CommonDialog) ShadowDialog.getLatestDialog(); // 提示, its message, then 确定 read on its button
        assertTrue("the dialog's button stands above its title and message", TestApp.above(told.positiveButton, told.titleView, told.messageView));
        // The positive button's text must reach a contrast ratio of at least 4.5:1.
        assertTrue("确定 can't be read", TestApp.contrast(told.positiveButton) >= 4.5);
        // This second confirm presses that dialog's 确定, after which the department's page is
        // expected to finish.
        AuthForms.confirm(page);
        assertTrue("the application was not sent", TestApp.waitUntil(page::isFinishing, 15000));
        // The department page's result goes to the search first, then the search's result to home,
        // in the order the real stack unwinds.
        shadowOf(search).receiveResult(toPage, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        shadowOf(home).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }
}
