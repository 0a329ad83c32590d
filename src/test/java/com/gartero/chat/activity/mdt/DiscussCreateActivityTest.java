package com.gartero.chat.activity.mdt;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.fragment.DiscussCreateFragment;
import com.gartero.chat.fragment.DiscussCreateOneFragment;
import com.gartero.chat.widget.NoScrollViewPager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stub.backend.BackendStandIn;

/**
 * MDT discussion: the doctor fills the first step (title, patient, sex, age), adds two parts of
 * the case, names and writes one and removes the other, and with the team the team screen passed, the discussion opens; shared to a group of the
 * doctor's, it shows there as its card.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscussCreateActivityTest {

    @Test
    public void firstStepIsSavedAndNextStepOpens() {
        TestApp.smsLogin("13800000761");
        BackendStandIn.put("mdt:team", "{\"groupId\":\"7601\",\"teamName\":\"胸外MDT团队\"}");
        String orderId = discuss("疑难肺结节讨论");
        // shared (更多 → 分享 → 群组) to a group of the doctor's: the group's chat shows its card
        String group = com.gartero.chat.activity.contact.CreateGroupChatActivityTest.createPrivateGroup("胸外交流群");
        DiscussDetailActivity detail = Robolectric.buildActivity(DiscussDetailActivity.class, new Intent().putExtra("orderId", orderId).putExtra("index", 2)).setup().get();
        TestApp.waitUntil(() -> detail.findViewById(R.id.iv_more).isShown(), 15000);
        assertTrue("the part's name is not on the detail", TestApp.waitUntil(() -> TestApp.holds(detail.getWindow().getDecorView(), "病史"), 5000));
        tap(detail.findViewById(R.id.iv_more));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_share));
        com.gartero.chat.im.chat.GroupChatActivity chat = shareToGroup(detail, group);
        assertTrue(TestApp.card(chat.chatFragment.chatLayout.getMessageLayout(), "疑难肺结节讨论") instanceof com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MdtDetailMsgHolder);
    }

    /** 群组 (ll_group) on the share sheet shown: 保存 is closed until the one business group listed is picked, then saved; returns that group's chat. */
    public static com.gartero.chat.im.chat.GroupChatActivity shareToGroup(Activity from, String group) {
        android.view.View toGroups = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_group);
        assertTrue(TestApp.shows(toGroups, "群组"));
        tap(toGroups);
        Intent pick = shadowOf(from).getNextStartedActivityForResult().intent;
        com.gartero.chat.activity.common.ShareToMyBusinessGroupsActivity groups = Robolectric.buildActivity(com.gartero.chat.activity.common.ShareToMyBusinessGroupsActivity.class, pick).setup().get();
        RecyclerView rows = groups.findViewById(R.id.rv_contact);
        assertTrue(TestApp.waitUntil(() -> TestApp.laidOut(rows).getChildCount() == 1, 15000));
        assertFalse("保存 is open with no group picked", groups.findViewById(R.id.btn_save).isEnabled());
        tap(rows.getChildAt(0));
        tap(groups.findViewById(R.id.btn_save));
        shadowOf(from).receiveResult(pick, Activity.RESULT_OK, shadowOf(groups).getResultIntent());
        return Robolectric.buildActivity(com.gartero.chat.im.chat.GroupChatActivity.class,
                new Intent().putExtra("chatId", group).putExtra("chatType", 2)).setup().get();
    }

    /** The three steps with the team 7601 the team screen passes; returns the order made (also how DiscussListActivityTest makes its discussions). */
    public static String discuss(String title) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DiscussCreateActivity.class)
                .putExtra("consultId", "7601").putExtra("teamName", "胸外MDT团队"); // as TeamDetailV2Activity opens it
        DiscussCreateActivity create = Robolectric.buildActivity(DiscussCreateActivity.class, start).setup().get();
        assertTrue("the draft did not load", TestApp.waitUntil(() -> create.loadingDialog != null && !create.loadingDialog.isShowing(), 15000)); // its answer may fill the form
        DiscussCreateOneFragment one = null;
        for (Fragment f : create.getSupportFragmentManager().getFragments())
            if (f instanceof DiscussCreateOneFragment) one = (DiscussCreateOneFragment) f;
        Button submit = create.findViewById(R.id.btn_submit);
        assertFalse("an empty form can be saved", submit.isEnabled());
        ((EditText) one.requireView().findViewById(R.id.et_title)).setText(title);
        ((EditText) one.requireView().findViewById(R.id.et_info)).setText("张三");
        ((EditText) one.requireView().findViewById(R.id.et_age)).setText("56");
        assertTrue("no sex chosen yet", !submit.isEnabled());
        tap(one.requireView().findViewById(R.id.ll_sex));
        one.getMOptions().returnData(); // the picker's confirm, first option
        assertEquals("男", ((TextView) one.requireView().findViewById(R.id.tv_sex)).getText().toString());
        assertTrue(submit.isEnabled());
        tap(submit);
        NoScrollViewPager pager = create.findViewById(R.id.vp_pager);
        assertTrue("the first step was not saved", TestApp.waitUntil(() -> pager.getCurrentItem() == 1, 15000));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // Step 2: two parts added from the footer row, the first one written in its own screen.
        DiscussCreateFragment two = null;
        for (Fragment f : create.getSupportFragmentManager().getFragments())
            if (f instanceof DiscussCreateFragment) two = (DiscussCreateFragment) f;
        DiscussCreateFragment parts = two;
        assertTrue("the parts did not load", TestApp.waitUntil(() -> parts.getAdapter() != null, 15000));
        RecyclerView rv = parts.requireView().findViewById(R.id.rv_recycle);
        for (int n = 1; n <= 2; n++) {
            int want = n;
            TestApp.waitUntil(() -> rv.findViewHolderForAdapterPosition(want - 1) != null, 2000); // the footer row
            tap(((ViewGroup) rv.findViewHolderForAdapterPosition(want - 1).itemView).getChildAt(0));
            assertTrue(TestApp.waitUntil(() -> parts.getAdapter().getData().size() == want, 15000));
        }
        assertFalse("no part is written yet", submit.isEnabled());
        TestApp.waitUntil(() -> rv.findViewHolderForAdapterPosition(0) != null, 2000);
        tap(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_val_item));
        Intent edit = shadowOf(create).getNextStartedActivity();
        assertEquals(DiscussOptionActivity.class.getName(), edit.getComponent().getClassName());
        DiscussOptionActivity option = Robolectric.buildActivity(DiscussOptionActivity.class, edit).setup().get();
        assertTrue("the part did not load", TestApp.waitUntil(() -> option.loadingDialog != null && !option.loadingDialog.isShowing(), 15000)); // its answer fills it and watches its text
        assertTrue("the part can't be named", option.findViewById(R.id.et_title).isEnabled()); // a part 添加选项 adds is named by the user
        ((EditText) option.findViewById(R.id.et_title)).setText("病史");
        ((EditText) option.findViewById(R.id.et_content)).setText("咳嗽两月，CT示右肺结节");
        assertTrue(option.findViewById(R.id.btn_submit).isEnabled());
        tap(option.findViewById(R.id.btn_submit));
        assertTrue("the part was not saved", TestApp.waitUntil(option::isFinishing, 15000));
        shadowOf(create).receiveResult(edit, Activity.RESULT_OK, shadowOf(option).getResultIntent());
        assertTrue(submit.isEnabled());
        assertTrue("the part's name is not on the form", TestApp.shows(TestApp.laidOut(rv).findViewHolderForAdapterPosition(0).itemView, "病史"));
        tap(rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ib_close_item)); // the other part's ✕
        assertTrue("the part was not removed", TestApp.waitUntil(() -> parts.getAdapter().getData().size() == 1, 15000));
        tap(submit);
        assertEquals(2, pager.getCurrentItem());

        // Step 3: the team came with the screen, the discussion made public (公开, so it can be shared); finishing opens the discussion just made.
        assertTrue(submit.isEnabled());
        assertTrue(TestApp.shows(create.findViewById(R.id.switch_one), "公开"));
        tap(create.findViewById(R.id.switch_one));
        tap(submit);
        assertTrue("the team was not set", TestApp.waitUntil(create::isFinishing, 15000));
        Intent detail = shadowOf(create).getNextStartedActivity();
        assertEquals(DiscussDetailActivity.class.getName(), detail.getComponent().getClassName());
        String orderId = detail.getStringExtra("orderId");
        assertNotNull("the detail opens without the order", orderId);
        assertEquals(orderId, shadowOf(create).getResultIntent().getStringExtra("orderId"));
        return orderId;
    }
}
