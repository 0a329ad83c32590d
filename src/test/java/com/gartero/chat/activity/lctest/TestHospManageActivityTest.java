package com.gartero.chat.activity.lctest;

import static com.gartero.chat.TestApp.tap;

import static com.gartero.chat.TestApp.holds;
import static com.gartero.chat.TestApp.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.auth.ChooseHospitalActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendStandIn;

/** Clinical trial hospitals: the hospitals taking part in a trial are listed for its manager, whose 保存 asks for each hospital's members first, whose rows show their members with 添加成员 and fold them, and who adds one through the list's footer and a doctor of a hospital through its row's 添加成员 (a role, then the hospital's departments); once each has a member (a role, one a contact), 保存 saves, and 协作成员 lists the members, one of whom is ticked in 删除成员 (删除 disabled until then) and removed; two doctors apply to join, and in 新申请 one is refused and the other approved, who joins the hospital he chose; a hospital's state is set. */
@RunWith(RobolectricTestRunner.class)
public class TestHospManageActivityTest {

    @Test
    public void hospitalsAreListedAndOneIsAdded() {
        String doctor = TestApp.smsLogin("13900088011"); // a doctor of 北京协和医院's 心内科, by his authentication
        Object cardio = BackendStandIn.put("dept", "{\"deptName\":\"心内科\",\"hospId\":881}").get("id");
        BackendStandIn.put("dept", "{\"deptName\":\"呼吸科\",\"hospId\":881}");
        BackendStandIn.put("auth", "{\"uuid\":\"" + doctor + "\",\"realname\":\"赵医生\",\"authType\":\"1\",\"authStatus\":\"1\",\"compId\":\"881\",\"compName\":\"北京协和医院\",\"compDept\":\"" + cardio + "\",\"compDeptName\":\"心内科\"}");
        BackendStandIn.put("ctra", "{\"id\":\"8801\",\"cycleId\":\"880\"}"); // the trial and its group on the platform
        BackendStandIn.put("ctra:hosp", "{\"ctraId\":\"8801\",\"hospId\":\"881\",\"hospName\":\"北京协和医院\"}");
        BackendStandIn.put("ctra:hosp", "{\"ctraId\":\"8801\",\"hospId\":\"882\",\"hospName\":\"上海瑞金医院\"}");
        BackendStandIn.put("ctra:rule", "{\"ctraId\":\"8801\",\"dictLabel\":\"主要研究者\",\"dictValue\":\"1\"}"); // the trial's roles
        applyToJoin("赵医生"); // two doctors apply to join the trial
        TestApp.smsLogin("13900088012");
        applyToJoin("钱医生");
        TestApp.smsLogin("13800088001");
        BackendStandIn.put("hosp", "{\"hospName\":\"四川华西医院\",\"provinceName\":\"四川\",\"cityName\":\"成都\"}");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TestHospManageActivity.class).putExtra("ctraId", "8801").putExtra("ctraRule", "1"); // as the trial's detail opens it
        TestHospManageActivity screen = Robolectric.buildActivity(TestHospManageActivity.class, start).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue("the hospitals are not listed", TestApp.waitUntil(() -> holds(root, "北京协和医院") && holds(root, "上海瑞金医院"), 15000));
        TestApp.tap(screen.findViewById(R.id.btn_save)); // 保存 checks that each hospital has members
        assertEquals("请为开展医院添加成员并完成身份选择", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        RecyclerView rv = screen.findViewById(R.id.rv_hosp);
        addMember(screen, "北京协和医院", "王医生", "13900088001");
        addMember(screen, "上海瑞金医院", "李医生", "13900088002");
        assertTrue("no members with 添加成员", TestApp.shows(laidOut(rv).getChildAt(0).findViewById(R.id.rv_user_list), "添加成员")); // a hospital's members, 添加成员 at their foot
        for (String hosp : new String[]{"北京协和医院", "上海瑞金医院"}) { // each hospital's name, 身份 and delete head its own members
            View r = TestApp.row(rv, hosp);
            assertTrue(hosp + " stands under its members", TestApp.above(r.findViewById(R.id.rv_user_list), r.findViewById(R.id.tv_hosp_name), r.findViewById(R.id.tv_identity), r.findViewById(R.id.iv_delete)));
        }
        TestApp.tap(rv.getChildAt(0).findViewById(R.id.ck_item_cv)); // 展开收缩
        assertTrue("the members do not fold", TestApp.waitUntil(() -> !laidOut(rv).getChildAt(0).findViewById(R.id.rv_user_list).isShown(), 5000));
        assertTrue("the fold arrow takes the row", TestApp.wraps(rv.getChildAt(0).findViewById(R.id.iv_rule))); // its picture set by HospManageAdapter2.kt:58-65
        View footer = null;
        for (int i = 0; i < laidOut(rv).getChildCount(); i++) if (TestApp.shows(rv.getChildAt(i), "添加医院")) footer = rv.getChildAt(i);
        assertTrue("no footer to add a hospital", footer != null && footer.isShown());
        tap(((ViewGroup) footer).getChildAt(0)); // the footer row inside the list's footer holder
        addHospital(screen);
        assertTrue("the hospital is not saved", TestApp.waitUntil(TestApp::answered, 15000)); // its batch add (HospManageFragment.kt:512) and the reload after it, before the page is opened again

        TestHospManageActivity again = Robolectric.buildActivity(TestHospManageActivity.class, start).setup().get();
        assertTrue("the added hospital is not kept", TestApp.waitUntil(() -> holds(again.getWindow().getDecorView(), "四川华西医院") && holds(again.getWindow().getDecorView(), "王医生"), 15000));
        addMember(again, "四川华西医院", "张医生", "13900088003");
        // a hospital row's 添加成员: a role, then the hospital's departments; the doctor ticked in one joins it
        RecyclerView hosps = again.findViewById(R.id.rv_hosp);
        int row = 0;
        while (!TestApp.shows(laidOut(hosps).getLayoutManager().findViewByPosition(row).findViewById(R.id.tv_hosp_name), "北京协和医院")) row++;
        tap(hosps.getLayoutManager().findViewByPosition(row).findViewById(R.id.tv_add_mem));
        pickRole();
        Intent pick = TestApp.startedForResult(again, SelectMemberActivity.class);
        SelectMemberActivity select = Robolectric.buildActivity(SelectMemberActivity.class, pick).setup().get();
        RecyclerView depts = select.findViewById(R.id.rvContact);
        assertTrue("no departments", TestApp.waitUntil(() -> TestApp.shows(laidOut(depts), "心内科") && TestApp.shows(depts, "呼吸科"), 15000));
        assertFalse("提交 before a doctor is ticked", select.findViewById(R.id.btn_submit).isEnabled());
        int dept = TestApp.shows(depts.getChildAt(0), "心内科") ? 0 : 1;
        tap(depts.getChildAt(dept));
        assertTrue("the department's doctors are not listed", TestApp.waitUntil(() -> TestApp.shows(laidOut(depts).getChildAt(dept), "赵医生"), 15000));
        View tick = laidOut((RecyclerView) depts.getChildAt(dept).findViewById(R.id.rv_child)).getChildAt(0).findViewById(R.id.iv_checked_folder);
        assertTrue("the doctor's tick takes the row", TestApp.square(tick, 48));
        tap(tick);
        tap(select.findViewById(R.id.btn_submit));
        shadowOf(again).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertTrue("the doctor picked did not join", TestApp.waitUntil(() -> holds(hosps, "赵医生"), 15000));
        TestApp.tap(again.findViewById(R.id.btn_save));
        assertTrue("保存 refuses hospitals with members: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), again.isFinishing());
        // 协作成员 (as the trial's detail opens it): the hospitals' members, the doctor picked at his hospital
        TestMemManageActivity team = Robolectric.buildActivity(TestMemManageActivity.class, new Intent(start).setClass(RuntimeEnvironment.getApplication(), TestMemManageActivity.class)).setup().get();
        RecyclerView mem = team.findViewById(R.id.rv_mem);
        assertTrue("the collaborators are not listed", TestApp.waitUntil(() -> TestApp.shows(laidOut(mem), "赵医生") && TestApp.shows(mem, "张医生") && TestApp.shows(mem, "北京协和医院"), 15000));
        assertTrue("the count of new applications stands apart from 新申请", TestApp.waitUntil(() -> TestApp.texts(team.findViewById(R.id.ctrl_new_join)).matches("(?s).*\\d+人.*"), 15000)); // TestMemManageActivity.kt:128-131
        assertTrue(TestApp.shows(team.findViewById(R.id.tv_del_mem), "删除成员"));
        tap(team.findViewById(R.id.tv_del_mem)); // 删除成员: the doctor ticked leaves
        Intent remove = TestApp.startedForResult(team, DelTestMemActivity.class);
        DelTestMemActivity del = Robolectric.buildActivity(DelTestMemActivity.class, remove).setup().get();
        RecyclerView rows = del.findViewById(R.id.rv_mem);
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(laidOut(rows), "赵医生"), 15000));
        assertFalse("删除 before a member is ticked", del.findViewById(R.id.btn_del).isEnabled());
        for (int i = 0; i < rows.getChildCount(); i++) if (TestApp.shows(rows.getChildAt(i), "赵医生")) tap(rows.getChildAt(i));
        tap(del.findViewById(R.id.btn_del));
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit));
        assertTrue("the member is not removed", TestApp.waitUntil(() -> !TestApp.shows(laidOut(rows), "赵医生") && TestApp.shows(rows, "张医生"), 15000));
        tap(del.findViewById(R.id.iv_back)); // back on 协作成员
        com.gartero.chat.activity.auth.AuthForms.returnTo(team, remove, del);
        assertTrue("协作成员 still lists the member removed", TestApp.waitUntil(() -> !TestApp.shows(laidOut(mem), "赵医生") && TestApp.shows(mem, "张医生"), 15000));
        // 新申请: the applications waiting, one refused with a reason (its row's ✕); listed again, it is 已拒绝
        assertTrue("the applications are not counted", TestApp.waitUntil(() -> TestApp.shows(team.findViewById(R.id.tv_num), "2人"), 15000));
        assertTrue(TestApp.shows(team.findViewById(R.id.ctrl_new_join), "新申请"));
        tap(team.findViewById(R.id.ctrl_new_join));
        Intent news = TestApp.started(LcTestMemApplyActivity.class);
        RecyclerView apps = Robolectric.buildActivity(LcTestMemApplyActivity.class, news).setup().get().findViewById(R.id.rv_recycle);
        assertTrue("the applications are not listed", TestApp.waitUntil(() -> TestApp.shows(laidOut(apps), "赵医生") && TestApp.shows(apps, "钱医生"), 15000));
        int qian = TestApp.shows(apps.getChildAt(0), "钱医生") ? 0 : 1;
        tap(apps.getChildAt(qian).findViewById(R.id.ib_close_item));
        LcTestApplyRefuseActivity refuse = Robolectric.buildActivity(LcTestApplyRefuseActivity.class, TestApp.started(LcTestApplyRefuseActivity.class)).setup().get();
        ((android.widget.EditText) refuse.findViewById(R.id.et_nickname)).setText("名额已满");
        tap(refuse.findViewById(R.id.tv_commit));
        assertTrue("the refusal is not sent", TestApp.waitUntil(refuse::isFinishing, 15000));
        LcTestMemApplyActivity list = Robolectric.buildActivity(LcTestMemApplyActivity.class, news).setup().get();
        RecyclerView later = list.findViewById(R.id.rv_recycle);
        assertTrue("the refusal is not kept", TestApp.waitUntil(() -> TestApp.items(laidOut(later)) == 2 && TestApp.shows(later, "已拒绝") && TestApp.shows(later.getChildAt(0), "赵医生") && TestApp.shows(later.getChildAt(1), "钱医生"), 15000));
        // 同意 on 赵医生's row, then on his application (its hospital, work proof): 已同意, and 协作成员 lists him at the hospital he chose
        tap(later.getChildAt(0).findViewById(R.id.btn_agree_item));
        Intent open = TestApp.started(LeTestMemApplyDetailActivity.class);
        LeTestMemApplyDetailActivity detail = Robolectric.buildActivity(LeTestMemApplyDetailActivity.class, open).setup().get();
        String chosen = ((TextView) detail.findViewById(R.id.tv_hospital)).getText().toString();
        assertTrue("the application is not shown", chosen.endsWith("医院") && TestApp.shows(detail.findViewById(R.id.tv_name), "赵医生"));
        tap(detail.findViewById(R.id.btn_submit));
        assertTrue("the approval is not sent", TestApp.waitUntil(detail::isFinishing, 15000));
        shadowOf(list).receiveResult(open, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertTrue("the approval is not shown", TestApp.shows(laidOut(later).getChildAt(0), "已同意"));
        RecyclerView joined = Robolectric.buildActivity(TestMemManageActivity.class, new Intent(start).setClass(RuntimeEnvironment.getApplication(), TestMemManageActivity.class)).setup().get().findViewById(R.id.rv_mem);
        assertTrue("the approved doctor is not a member of his hospital", TestApp.waitUntil(() -> {
            for (int i = 0; i < laidOut(joined).getChildCount(); i++) if (TestApp.shows(joined.getChildAt(i), "赵医生") && TestApp.shows(joined.getChildAt(i), chosen)) return true;
            return false;
        }, 15000));
        adjustState(start);
    }

    /** 状态调整 (as the trial's detail opens it), after a real-name check: a hospital's state set to 招募中, kept when the page is opened again. */
    static void adjustState(Intent start) {
        com.gartero.chat.activity.auth.AuthRealnameActivity auth = Robolectric.buildActivity(com.gartero.chat.activity.auth.AuthRealnameActivity.class).setup().get();
        ((android.widget.EditText) auth.findViewById(R.id.et_name)).setText("周主任");
        ((android.widget.EditText) auth.findViewById(R.id.et_id)).setText("110105194912310029");
        tap(auth.findViewById(R.id.btn_next));
        assertTrue(TestApp.waitUntil(auth::isFinishing, 5000));
        Intent open = new Intent(start).setClass(RuntimeEnvironment.getApplication(), TestStateAdjustActivity.class);
        RecyclerView hosps = Robolectric.buildActivity(TestStateAdjustActivity.class, open).setup().get().findViewById(R.id.rv_test);
        assertTrue("the hospitals' states are not listed", TestApp.waitUntil(() -> TestApp.shows(laidOut(hosps), "上海瑞金医院"), 15000));
        for (int i = 0; i < hosps.getChildCount(); i++) if (TestApp.shows(hosps.getChildAt(i), "上海瑞金医院")) tap(hosps.getChildAt(i).findViewById(R.id.tv_test_status));
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        assertTrue("the sheet offers no 招募中", TestApp.shows(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_ing), "招募中"));
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_ing));
        assertTrue("the state is not sent", TestApp.waitUntil(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > toasts, 15000)); // its answer's message
        RecyclerView again = Robolectric.buildActivity(TestStateAdjustActivity.class, open).setup().get().findViewById(R.id.rv_test);
        assertTrue("the state is not kept", TestApp.waitUntil(() -> {
            for (int i = 0; i < laidOut(again).getChildCount(); i++) if (TestApp.shows(again.getChildAt(i), "上海瑞金医院")) return TestApp.shows(again.getChildAt(i), "招募中");
            return false;
        }, 15000));
    }

    /** A doctor's 申请加入 (as the trial's detail opens it): his name, the trial's role and first hospital, a work proof; sent. */
    static void applyToJoin(String name) {
        LcTestApplyJoinActivity form = Robolectric.buildActivity(LcTestApplyJoinActivity.class, new Intent(RuntimeEnvironment.getApplication(), LcTestApplyJoinActivity.class).putExtra("cycleId", "880").putExtra("ctraId", "8801")).setup().get();
        ((android.widget.EditText) form.findViewById(R.id.et_name)).setText(name);
        tap(form.findViewById(R.id.tv_identity));
        com.gartero.chat.activity.auth.AuthForms.confirm(form);
        tap(form.findViewById(R.id.tv_hosp));
        android.app.Dialog[] hosps = new android.app.Dialog[1];
        assertTrue("the hospitals are not offered", TestApp.waitUntil(() -> (hosps[0] = org.robolectric.shadows.ShadowDialog.getLatestDialog()).findViewById(R.id.rv_recycle) != null && laidOut((RecyclerView) hosps[0].findViewById(R.id.rv_recycle)).getChildCount() == 2, 15000));
        tap(((RecyclerView) hosps[0].findViewById(R.id.rv_recycle)).getChildAt(0));
        tap(hosps[0].findViewById(R.id.btn_submit));
        tap(form.findViewById(R.id.iv_work));
        tap(form.findViewById(R.id.btn_submit));
        assertTrue("the application is not sent", TestApp.waitUntil(form::isFinishing, 15000));
    }

    /** The hospital chooser the list's footer opened: the first hospital offered is picked and handed back. */
    static void addHospital(android.app.Activity screen) {
        Intent choose = TestApp.startedForResult(screen, ChooseHospitalActivity.class); // past the identity prompt
        ChooseHospitalActivity picker = Robolectric.buildActivity(ChooseHospitalActivity.class, choose).setup().get();
        ListView hosps = picker.findViewById(R.id.rv_hosp);
        assertTrue(TestApp.waitUntil(() -> !picker.hospitals.isEmpty() && hosps.getChildCount() >= 2, 15000)); // a hospital row above the 添加医院 footer
        com.gartero.chat.activity.auth.AuthForms.tapRow(hosps, 0);
        shadowOf(screen).receiveResult(choose, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** A hospital's 添加成员 (its list unfolded first): the form's role (the trial's, ticked as contact), name and phone; the member is listed. */
    static void addMember(android.app.Activity screen, String hospName, String name, String phone) {
        RecyclerView rv = screen.findViewById(R.id.rv_hosp);
        int hospital = 0;
        while (!TestApp.shows(laidOut(rv).getLayoutManager().findViewByPosition(hospital).findViewById(R.id.tv_hosp_name), hospName)) hospital++;
        if (!rv.getLayoutManager().findViewByPosition(hospital).findViewById(R.id.rv_user_list).isShown()) tap(rv.getLayoutManager().findViewByPosition(hospital).findViewById(R.id.ck_item_cv));
        RecyclerView members = laidOut(rv).getLayoutManager().findViewByPosition(hospital).findViewById(R.id.rv_user_list);
        for (int i = laidOut(members).getChildCount() - 1; i >= 0; i--)
            if (TestApp.shows(members.getChildAt(i), "添加成员")) { tap(((ViewGroup) members.getChildAt(i)).getChildAt(0)); break; }
        View form = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(form.findViewById(R.id.select_identity));
        pickRole();
        ((android.widget.EditText) form.findViewById(R.id.edit_name)).setText(name);
        ((android.widget.EditText) form.findViewById(R.id.edit_phone)).setText(phone);
        tap(form.findViewById(R.id.btn_submit));
        assertTrue(name + " is not listed", TestApp.waitUntil(() -> holds(rv, name), 15000));
    }

    /** The trial's roles sheet: the first role, ticked as contact, submitted. */
    static void pickRole() {
        android.app.Dialog[] sheet = new android.app.Dialog[1]; // the roles' sheet, among the dialogs shown (a list's loading may show after it)
        assertTrue("no roles", TestApp.waitUntil(() -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.rv_status) != null) sheet[0] = d;
            return sheet[0] != null;
        }, 15000));
        android.app.Dialog roles = sheet[0];
        tap(laidOut(roles.findViewById(R.id.rv_status)).getChildAt(0));
        tap(roles.findViewById(R.id.iv_isit)); // 联系人
        tap(roles.findViewById(R.id.tx_submit));
    }

    /** 选择成员 (a hospital row's 添加成员): a department's doctor, authenticated as a physician, shows his authentication's tag. */
    @Test
    public void aDepartmentsDoctorShowsHisTag() {
        String doctor = TestApp.smsLogin("13900088021");
        Object dept = BackendStandIn.put("dept", "{\"deptName\":\"消化科\",\"hospId\":891}").get("id");
        BackendStandIn.put("auth", "{\"uuid\":\"" + doctor + "\",\"realname\":\"孙医生\",\"authType\":\"1\",\"authStatus\":\"1\",\"compId\":\"891\",\"compName\":\"广州中山医院\",\"compDept\":\"" + dept + "\",\"compDeptName\":\"消化科\"}");
        TestApp.smsLogin("13800088021");
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), SelectMemberActivity.class) // as HospManageFragment.kt:776-784 opens it
                .putExtra("hospName", "广州中山医院").putExtra("hospId", "891").putExtra("userList", new java.util.ArrayList<com.gartero.chat.activity.lctest.entity.HospUserEntity>());
        SelectMemberActivity select = Robolectric.buildActivity(SelectMemberActivity.class, pick).setup().get();
        RecyclerView depts = select.findViewById(R.id.rvContact);
        assertTrue("no departments", TestApp.waitUntil(() -> TestApp.shows(laidOut(depts), "消化科"), 15000));
        tap(depts.getChildAt(0));
        assertTrue("the department's doctors are not listed", TestApp.waitUntil(() -> TestApp.shows(laidOut(depts).getChildAt(0), "孙医生"), 15000));
        android.widget.ImageView tag = laidOut((RecyclerView) depts.getChildAt(0).findViewById(R.id.rv_child)).getChildAt(0).findViewById(R.id.tv_tag);
        assertTrue("the doctor's authentication tag is hidden", tag.isShown() && shadowOf(tag.getDrawable()).getCreatedFromResId() == R.drawable.iv_tag_prof);
    }

    /** A hospital's row 添加成员 (a department's doctor), then another hospital removed: a member added after that is listed. */
    @Test
    public void memberIsAddedAfterAHospitalIsRemoved() {
        String doctor = TestApp.smsLogin("13900088031"); // a doctor of 北京协和医院's 心内科, by his authentication
        Object cardio = BackendStandIn.put("dept", "{\"deptName\":\"心内科\",\"hospId\":881}").get("id");
        BackendStandIn.put("auth", "{\"uuid\":\"" + doctor + "\",\"realname\":\"赵医生\",\"authType\":\"1\",\"authStatus\":\"1\",\"compId\":\"881\",\"compName\":\"北京协和医院\",\"compDept\":\"" + cardio + "\",\"compDeptName\":\"心内科\"}");
        TestApp.smsLogin("13800088031");
        BackendStandIn.put("ctra", "{\"id\":\"8811\",\"cycleId\":\"881\"}");
        BackendStandIn.put("ctra:hosp", "{\"ctraId\":\"8811\",\"hospId\":\"881\",\"hospName\":\"北京协和医院\"}"); // listed last
        BackendStandIn.put("ctra:hosp", "{\"ctraId\":\"8811\",\"hospId\":\"882\",\"hospName\":\"上海瑞金医院\"}");
        BackendStandIn.put("ctra:hosp", "{\"ctraId\":\"8811\",\"hospId\":\"883\",\"hospName\":\"广州中山医院\"}");
        BackendStandIn.put("ctra:rule", "{\"ctraId\":\"8811\",\"dictLabel\":\"主要研究者\",\"dictValue\":\"1\"}");
        TestHospManageActivity screen = Robolectric.buildActivity(TestHospManageActivity.class, new Intent(RuntimeEnvironment.getApplication(), TestHospManageActivity.class).putExtra("ctraId", "8811").putExtra("ctraRule", "1")).setup().get();
        RecyclerView hosps = screen.findViewById(R.id.rv_hosp);
        assertTrue("the hospitals are not listed", TestApp.waitUntil(() -> TestApp.items(laidOut(hosps)) >= 3 && TestApp.shows(hosps.getLayoutManager().findViewByPosition(2), "北京协和医院"), 15000));
        tap(hosps.getLayoutManager().findViewByPosition(2).findViewById(R.id.tv_add_mem)); // the last hospital's 添加成员
        pickRole();
        Intent pick = TestApp.startedForResult(screen, SelectMemberActivity.class);
        SelectMemberActivity select = Robolectric.buildActivity(SelectMemberActivity.class, pick).setup().get();
        RecyclerView depts = select.findViewById(R.id.rvContact);
        assertTrue("no departments", TestApp.waitUntil(() -> TestApp.shows(laidOut(depts), "心内科"), 15000));
        tap(depts.getChildAt(0));
        assertTrue("the department's doctors are not listed", TestApp.waitUntil(() -> TestApp.shows(laidOut(depts).getChildAt(0), "赵医生"), 15000));
        tap(laidOut((RecyclerView) depts.getChildAt(0).findViewById(R.id.rv_child)).getChildAt(0).findViewById(R.id.iv_checked_folder));
        tap(select.findViewById(R.id.btn_submit));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertTrue("the doctor picked did not join", TestApp.waitUntil(() -> holds(hosps, "赵医生"), 15000));
        View shanghai = TestApp.row(laidOut(hosps), "上海瑞金医院");
        tap(shanghai.findViewById(R.id.iv_delete)); // 删除 the hospital, confirmed
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm));
        assertTrue("the hospital is not removed", TestApp.waitUntil(() -> !holds(laidOut(hosps), "上海瑞金医院"), 15000));
        addMember(screen, "广州中山医院", "王医生", "13900088032");
    }
}
