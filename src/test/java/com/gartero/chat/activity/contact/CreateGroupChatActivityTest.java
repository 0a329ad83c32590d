/*
 * Drives group creation through the real screens under Robolectric: each flow builds the chooser,
 * taps a group type, builds the form from the intent the chooser fired, types a name, waits out
 * the form's press clock and submits, then reads the new group's id from the chat intent that
 * follows. The static helpers are reused by other screens' tests to make groups. `joinedGroups`
 * asks the IM SDK for the logged-in user's groups, so created groups can be checked outside the
 * app's own screens. Because the form's `lastClickTime` is static and shared across tests,
 * `formTakesPress` must run before every submit.
 */
package com.gartero.chat.activity.contact;

import static com.gartero.chat.TestApp.tap;

import static com.gartero.chat.TestApp.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.im.chat.GroupChatActivity;
import com.gartero.chat.utils.PrefUtils;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Create group chat: a private group made from the chooser opens its chat and exists in the IM with its name; 杂志, with an approved magazine authentication, opens the 杂志群 form. */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupChatActivityTest {

    /** Creates a private group as a user does: the chooser's private group, a name, submit; answers the chat opened. */
    public static String createPrivateGroup(String name) {
        // `setup()` runs create, start and resume, so the chooser's views exist and are visible
        // before they are checked or tapped.
        CreateGroupChatActivity chooser = Robolectric.buildActivity(CreateGroupChatActivity.class).setup().get();
        assertTrue(chooser.findViewById(R.id.tv_select_friend).isShown());
        tap(chooser.findViewById(R.id.tv_select_friend));
        // `started` returns the intent the chooser launched, and the form is built from it so it
        // receives whatever extras the chooser put there.
        Intent form = started(CreateGroupChatByTypeActivity.class);
        assertNotNull("the group form did not open", form);
        CreateGroupChatByTypeActivity create = Robolectric.buildActivity(CreateGroupChatByTypeActivity.class, form).setup().get();
        android.widget.EditText field = (android.widget.EditText) create.etGroupName; // a field the user types the name in
        // Lays the contacts list out first, so the visibility and position checks below run
        // against a measured form.
        TestApp.laidOut(create.findViewById(R.id.rv_contacts));
        assertTrue(field.isShown() && "群名字".equals(String.valueOf(field.getHint())));
        field.setText(name);
        // Without this wait, a press made by an earlier test or helper less than the interval ago
        // would swallow this submit, and no chat would start.
        formTakesPress();
        assertTrue("提交 stands above the name it sends", TestApp.above(create.findViewById(R.id.btn_submit), field));
        assertTrue(create.findViewById(R.id.btn_submit).isEnabled());
        tap(create.findViewById(R.id.btn_submit));
        Intent chat = started(GroupChatActivity.class);
        assertNotNull("the new group's chat did not open", chat);
        assertTrue(create.isFinishing());
        // The `chatId` extra is the new group's IM id; callers match it against `getGroupID()`.
        return chat.getStringExtra("chatId");
    }

    /** Creates a 协作群 as its owner does, the platform having approved his hospital: the chooser's 其他, a name, submit; answers the chat opened. */
    public static String createWorkGroup(String name) {
        CreateGroupChatActivity chooser = Robolectric.buildActivity(CreateGroupChatActivity.class).setup().get();
        // Polls for up to 15 s until the chooser has found the approved hospital authentication;
        // 其他 is only tapped after that.
        assertTrue(TestApp.waitUntil(() -> chooser.hasOtherAuth, 15000));
        tap(chooser.findViewById(R.id.tv_other));
        CreateGroupChatByTypeActivity create = Robolectric.buildActivity(CreateGroupChatByTypeActivity.class, started(CreateGroupChatByTypeActivity.class)).setup().get();
        create.etGroupName.setText(name);
        formTakesPress(); // the form takes one press a second
        tap(create.findViewById(R.id.btn_submit));
        Intent chat = started(GroupChatActivity.class);
        assertNotNull("the group was not made", chat);
        return chat.getStringExtra("chatId");
    }

    /** Waits out the group form's clock rule: one 提交 a second over all its screens, its lastClickTime static, so an earlier test's press counts (CreateGroupChatByTypeActivity.java:393, :397-401). */
    public static void formTakesPress() {
        // For example, with the one-second interval, a last press at 10,000 ms and a current time
        // of 10,400 ms gives 400 < 1000, so polling continues until 11,000 ms; the 2 s cap is
        // asserted, so a clock that never clears fails here.
        assertTrue(TestApp.waitUntil(() -> System.currentTimeMillis() - CreateGroupChatByTypeActivity.lastClickTime >= CreateGroupChatByTypeActivity.CLICK_INTERVAL_MS, 2000));
    }

    /**
     * Asks the IM SDK for the logged-in user's joined groups and blocks for up to 3 s; on error or
     * timeout it answers an empty list.
     */
    public static List<V2TIMGroupInfo> joinedGroups() {
        List<V2TIMGroupInfo> out = new ArrayList<>();
        // The flag is a one-element array so the anonymous callback can set it while the captured
        // variable stays final.
        boolean[] done = new boolean[1];
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> groups) {
                out.addAll(groups);
                done[0] = true;
            }

            @Override
            public void onError(int code, String desc) {
                done[0] = true;
            }
        });
        // The wait's result is not asserted, so a timeout surfaces later as a failed count in the
        // caller.
        TestApp.waitUntil(() -> done[0], 3000);
        return out;
    }

    @Test
    public void privateGroupsAreMadeInTheImAndOpen() {
        com.gartero.chat.activity.common.PublishArticleActivityTest.login("13800000411", "周明"); // his real name too
        String first = createPrivateGroup("门诊讨论组");
        String second = createPrivateGroup("病例交流群");
        assertNotNull(first);
        assertNotNull(second);

        List<String> names = new ArrayList<>();
        for (V2TIMGroupInfo g : joinedGroups()) {
            // The user may belong to groups from earlier tests, so only the two ids made here are
            // collected.
            if (g.getGroupID().equals(first) || g.getGroupID().equals(second)) names.add(g.getGroupName());
        }
        // Exactly two matches means each created group appears once in the IM under its own id.
        assertEquals(2, names.size());
        assertTrue(names.contains("门诊讨论组") && names.contains("病例交流群"));

        // 杂志: once his magazine authentication (a 编委 of a magazine, sent from 我的认证) is approved (the platform's), it opens the 杂志群 form
        stub.backend.BackendStandIn.put("hosp", "{\"hospName\":\"中华内科杂志\",\"hospType\":\"-2\"}");
        stub.backend.BackendStandIn.put("dict:magzine_post", "{\"dictLabel\":\"编委\",\"dictValue\":\"2\"}");
        // Enters the magazine authentication through the 我的认证 screen's `ll_bw_parent` row, as a
        // user would.
        tap(Robolectric.buildActivity(com.gartero.chat.activity.auth.MyAuthActivity.class).setup().get().findViewById(R.id.ll_bw_parent));
        Intent request = started(com.gartero.chat.activity.auth.AuthMagazineActivity.class);
        com.gartero.chat.activity.auth.AuthMagazineActivity magazine = Robolectric.buildActivity(com.gartero.chat.activity.auth.AuthMagazineActivity.class, request).setup().get();
        tap(magazine.findViewById(R.id.ctrl_ass));
        Intent pick = started(com.gartero.chat.activity.auth.AssociationListActivity.class);
        android.app.Activity magazines = Robolectric.buildActivity(com.gartero.chat.activity.auth.AssociationListActivity.class, pick).setup().get();
        com.gartero.chat.activity.auth.AuthForms.tapFirstRow(magazines.findViewById(R.id.rv_ass));
        // Hands the picked magazine back to the form as the list screen's result, so `ctrl_ass` is
        // filled before 下一步.
        com.gartero.chat.activity.auth.AuthForms.returnTo(magazine, pick, magazines);
        tap(magazine.findViewById(R.id.ctrl_job));
        com.gartero.chat.activity.auth.AuthForms.confirm(magazine);
        tap(magazine.findViewById(R.id.btn_next));
        // The upload screen's intent carries the new authentication's id, or 0 if it is absent;
        // the approval below is keyed by it.
        int authId = started(com.gartero.chat.activity.auth.UploadAuthInfoActivity.class).getIntExtra("authId", 0);
        // Marks that authentication approved (`authStatus` 1), so a chooser built afterwards can
        // read it.
        stub.backend.BackendStandIn.put("authReview", "{\"authId\":\"" + authId + "\",\"authStatus\":1}");
        CreateGroupChatActivity chooser = Robolectric.buildActivity(CreateGroupChatActivity.class).setup().get();
        // A fresh chooser is needed because the approval is only read when the chooser loads.
        assertTrue("the approval is not read", TestApp.waitUntil(() -> chooser.hasBianweiAuth, 5000));
        assertTrue(TestApp.shows(chooser.findViewById(R.id.tv_bianwei), "杂志"));
        tap(chooser.findViewById(R.id.tv_bianwei));
        CreateGroupChatByTypeActivity form = Robolectric.buildActivity(CreateGroupChatByTypeActivity.class, started(CreateGroupChatByTypeActivity.class)).setup().get();
        assertTrue("杂志 does not open the 杂志群 form", TestApp.shows(form.findViewById(R.id.tv_title), "杂志群"));
    }

    @Test
    public void aOneLetterNameIsRefused() {
        TestApp.smsLogin("13800000412");
        CreateGroupChatActivity chooser = Robolectric.buildActivity(CreateGroupChatActivity.class).setup().get();
        tap(chooser.findViewById(R.id.tv_select_friend));
        CreateGroupChatByTypeActivity create = Robolectric.buildActivity(CreateGroupChatByTypeActivity.class,
                started(CreateGroupChatByTypeActivity.class)).setup().get();
        ((TextView) create.etGroupName).setText("群");
        formTakesPress();
        tap(create.findViewById(R.id.btn_submit));
        // The toast states that the name must be 2 to 10 characters, so the length check rejected
        // the one-character name.
        assertEquals("群名字长度在2到10个字之间", ShadowToast.getTextOfLatestToast());
        // A refused name leaves the form open for correction instead of finishing it.
        assertTrue(!create.isFinishing());
    }
}
