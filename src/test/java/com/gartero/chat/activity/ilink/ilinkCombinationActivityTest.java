package com.gartero.chat.activity.ilink;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.auth.AuthForms;
import com.gartero.chat.activity.find.ZzDetailV2Activity;
import com.gartero.chat.entity.UserInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** J106 Medical alliance: the departments the user's department applies to, found through the department search, are listed with their names; the other department's administrator approves one from 科联体审核's 审核. */
@RunWith(RobolectricTestRunner.class)
public class ilinkCombinationActivityTest {

    @Test
    public void appliedDepartmentsAreListedWithTheirNames() {
        TestApp.smsLogin("13800000106");
        // the platform's departments; the user administers the first (its member row's role, as 转让 and 设为管理员 give it)
        BackendStandIn.put("healthno", "{\"cycleId\":\"10600\",\"mark\":\"6\",\"title\":\"心内科\",\"deptName\":\"心内科\",\"hospName\":\"仁和医院\"}");
        BackendStandIn.put("healthnoMembers", "{\"cycleId\":\"10600\",\"isJoin\":\"1\",\"role\":\"1\",\"uuid\":\"" + UserInfo.getInstance().getUuid() + "\"}");
        BackendStandIn.put("healthno", "{\"cycleId\":\"10601\",\"mark\":\"6\",\"title\":\"神经内科\",\"deptName\":\"神经内科\",\"hospName\":\"协和医院\"}");
        BackendStandIn.put("healthno", "{\"cycleId\":\"10602\",\"mark\":\"6\",\"title\":\"消化内科\",\"deptName\":\"消化内科\",\"hospName\":\"同济医院\"}");
        ilinkCombinationActivity home = Robolectric.buildActivity(ilinkCombinationActivity.class).setup().get();
        applyTo(home, "神经内科");
        applyTo(home, "消化内科");
        RecyclerView list = home.findViewById(R.id.rv_recycler);
        TestApp.layOut(home.getWindow().getDecorView());
        assertTrue("the applications are not listed with their names", TestApp.waitUntil(() -> {
            String rows = TestApp.rows(list.getAdapter());
            return rows.contains("神经内科") && rows.contains("协和医院") && rows.contains("消化内科") && rows.contains("同济医院") && !rows.contains("心内科\"");
        }, 15000));

        // 神经内科's administrator (the platform's member row) finds the application under 管理's 科联体审核; its 审核 asks 是否同意
        TestApp.smsLogin("13800001061");
        BackendStandIn.put("healthnoMembers", "{\"cycleId\":\"10601\",\"isJoin\":\"1\",\"role\":\"1\",\"uuid\":\"" + UserInfo.getInstance().getUuid() + "\"}");
        ilinkCombinationActivity other = Robolectric.buildActivity(ilinkCombinationActivity.class).setup().get();
        assertTrue("no 管理 for the administrator", TestApp.waitUntil(() -> other.findViewById(R.id.tv_manage).isShown(), 15000));
        TestApp.tap(other.findViewById(R.id.tv_manage));
        ilinkCombinationManageActivity manage = Robolectric.buildActivity(ilinkCombinationManageActivity.class, TestApp.started(ilinkCombinationManageActivity.class)).setup().get();
        TestApp.tap(manage.findViewById(R.id.v_1));
        ilinkCombinationAuditActivity audit = Robolectric.buildActivity(ilinkCombinationAuditActivity.class, TestApp.started(ilinkCombinationAuditActivity.class)).setup().get();
        RecyclerView audits = audit.findViewById(R.id.rv_recycler);
        assertTrue("the application is not listed", TestApp.waitUntil(() -> TestApp.items(TestApp.laidOut(audits)) == 1 && TestApp.shows(audits.getChildAt(0), "心内科")
                && TestApp.shows(audits.getChildAt(0).findViewById(R.id.tv_action), "审核"), 15000));
        TestApp.tap(audits.getChildAt(0).findViewById(R.id.tv_action));
        TestApp.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit));
        assertTrue("the application is not approved", TestApp.waitUntil(() -> "已通过".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
                && TestApp.shows(TestApp.laidOut(audits), "已通过"), 15000));
    }

    /** 添加, then the department found in the search, its page's 申请 and the dialogs' 确定; the results go back as the app hands them. */
    private static void applyTo(ilinkCombinationActivity home, String dept) {
        TestApp.tap(home.findViewById(R.id.ll_add_ilink));
        Intent toSearch = TestApp.started(SearchDeptActivity.class);
        SearchDeptActivity search = Robolectric.buildActivity(SearchDeptActivity.class, toSearch).setup().get();
        RecyclerView depts = search.findViewById(R.id.rv_recycler);
        TestApp.layOut(search.getWindow().getDecorView());
        View[] row = new View[1];
        assertTrue("the search does not list " + dept, TestApp.waitUntil(() -> {
            TestApp.layOut(search.getWindow().getDecorView());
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
        AuthForms.confirm(page);
        assertTrue("the application was not sent", TestApp.waitUntil(page::isFinishing, 15000));
        shadowOf(search).receiveResult(toPage, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        shadowOf(home).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }
}
