package com.gartero.chat.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.entity.CircleEntity;
import com.gartero.chat.entity.UserInfo;
import json.JsonUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendStandIn;

/** J027 Organisation admin: the manager sees the organisation's new join applications, and only those. */
@RunWith(RobolectricTestRunner.class)
public class JournalManagerActivityTest {

    @Test
    public void managerListsTheJoinApplications() {
        TestApp.smsLogin("13800000027");
        String org = "{\"cycleId\":\"9271\",\"title\":\"心血管编委会\",\"mark\":\"3\"}";
        BackendStandIn.put("healthno", org);
        BackendStandIn.put("healthnoMembers", "{\"cycleId\":\"9271\",\"uuid\":\"" + UserInfo.getInstance().getUuid() + "\",\"role\":1,\"isJoin\":1}");
        BackendStandIn.put("auth", "{\"uuid\":\"a-1\",\"realname\":\"李雷\",\"compId\":\"9271\",\"authStatus\":\"0\"}");
        BackendStandIn.put("auth", "{\"uuid\":\"a-2\",\"realname\":\"韩梅梅\",\"compId\":\"9271\",\"authStatus\":\"0\"}");
        BackendStandIn.put("auth", "{\"uuid\":\"a-3\",\"realname\":\"张伟\",\"compId\":\"9999\",\"authStatus\":\"0\"}");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), JournalManagerActivity.class)
                .putExtra("entity", JsonUtils.fromJson(org, CircleEntity.class)).putExtra("groupNum", 0).putExtra("role", 1); // as the organisation page passes its role
        JournalManagerActivity manager = Robolectric.buildActivity(JournalManagerActivity.class, start).setup().get();
        assertTrue("new applications are not flagged", TestApp.waitUntil(() -> manager.findViewById(R.id.view_point_mem).getVisibility() == View.VISIBLE, 15000));

        manager.findViewById(R.id.tv_members).performClick();
        Intent next = shadowOf(manager).getNextStartedActivity();
        assertEquals(ZzMemberActivity.class.getName(), next.getComponent().getClassName());
        ZzMemberActivity members = Robolectric.buildActivity(ZzMemberActivity.class, next).setup().get();
        assertTrue("the applications are not counted", TestApp.waitUntil(() -> TestApp.shows(members.findViewById(R.id.tv_apply), "2 人"), 15000));
        TestApp.waitUntil(() -> false, 200);
        members.findViewById(R.id.tv_apply_label).performClick();
        Intent apply = shadowOf(members).getNextStartedActivity();
        assertEquals(MemberApplyActivity.class.getName(), apply.getComponent().getClassName());
        MemberApplyActivity list = Robolectric.buildActivity(MemberApplyActivity.class, apply).setup().get();
        View root = list.getWindow().getDecorView();
        assertTrue("the applications are not listed", TestApp.waitUntil(() -> TestApp.holds(root, "李雷") && TestApp.holds(root, "韩梅梅"), 15000));
        assertFalse(TestApp.holds(root, "张伟"));
    }
}
