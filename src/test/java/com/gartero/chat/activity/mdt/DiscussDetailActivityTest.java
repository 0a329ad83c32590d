package com.gartero.chat.activity.mdt;

import static com.gartero.chat.TestApp.shows;
import static com.gartero.chat.TestApp.holds;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.entity.UserInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendStandIn;

/** MDT discussion detail: the doctor's discussion in a colleague's team opens with its title and the parts of the case, its chat shows the platform's notice as its card and the members bar, which opens the members by tab (spoken, not spoken, not entered); the verdict the doctor gives and its end time stay on reopening. */
@RunWith(RobolectricTestRunner.class)
public class DiscussDetailActivityTest {

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // 病史's text laid out as drawn
    public void discussionShowsTitleAndParts() {
        TestApp.smsLogin("13800000771");
        String me = UserInfo.getInstance().getUuid();
        BackendStandIn.put("mdt:team", "{\"groupId\":\"7701\",\"teamName\":\"肺癌MDT团队\",\"uuid\":\"colleague77\",\"uuids\":\"[\\\"" + me + "\\\",\\\"colleague78\\\",\\\"colleague79\\\"]\"}");
        BackendStandIn.put("mdt:order", "{\"orderId\":\"7702\",\"title\":\"右肺结节会诊\",\"uuid\":\"" + me + "\",\"consultId\":\"7701\",\"status\":1,\"type\":1}");
        // who entered the discussion's chat and who spoke in it, as the platform knows it from the chat (nothing in the app
        // reports a speech: DiscussDetailActivity.kt:1030-1050 waits for a GroupInviteEvent that nothing posts)
        BackendStandIn.put("mdt:talk", "{\"orderId\":\"7702\",\"uuid\":\"colleague77\",\"status\":1,\"talkStatus\":1}");
        BackendStandIn.put("mdt:talk", "{\"orderId\":\"7702\",\"uuid\":\"" + me + "\",\"talkStatus\":1}");
        BackendStandIn.put("mdt:talk", "{\"orderId\":\"7702\",\"uuid\":\"colleague78\",\"status\":1}");
        BackendStandIn.put("mdt:detail", "{\"detailId\":\"7703\",\"orderId\":\"7702\",\"name\":\"病史\",\"content\":\"咳嗽两月\"}");
        BackendStandIn.put("mdt:detail", "{\"detailId\":\"7704\",\"orderId\":\"7702\",\"name\":\"影像\",\"content\":\"CT示右肺结节8mm\"}");
        // its chat, the platform's group (@MDT and the order), where the platform tells that the discussion began
        com.tencent.imsdk.v2.IMServerApi.createGroup("@MDT7702", "colleague77", null, "右肺结节会诊", null, null, java.util.List.of(me));
        com.tencent.imsdk.v2.IMServerApi.sendGroupCustom("colleague77", "@MDT7702", "{\"businessID\":\"msg_mdt\",\"version\":4,\"type\":\"msg_mdt_start\",\"title\":\"讨论已开始\",\"orderId\":\"7702\"}", "[MDT消息]", null);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DiscussDetailActivity.class)
                .putExtra("orderId", "7702").putExtra("index", 2); // as DiscussCreateActivity opens it
        DiscussDetailActivity detail = Robolectric.buildActivity(DiscussDetailActivity.class, start).setup().get();
        View root = detail.getWindow().getDecorView();
        assertTrue("the title is not shown", TestApp.waitUntil(() -> shows(root, "右肺结节会诊"), 5000));
        assertTrue("the parts are not shown", TestApp.waitUntil(() -> holds(root, "咳嗽两月") && holds(root, "CT示右肺结节8mm"), 3000));
        assertTrue("病史 is cut by its frame", TestApp.waitUntil(() -> { TestApp.layOut(root); return TestApp.seesWhole(root, "咳嗽两月"); }, 3000));
        TestApp.tabsReadable(root);
        assertTrue("tabs under the pages or a blank gift hint", TestApp.above(detail.findViewById(R.id.vp_pager), detail.findViewById(R.id.tabLayout)) && !detail.findViewById(R.id.tv_gift_hint).isShown() && !detail.findViewById(R.id.iv_gift_hint).isShown());
        assertTrue("the team logo is not a 48dp square", TestApp.square(root.findViewById(R.id.iv_logo_item), 48));
        TestApp.tap((View) view(root, "讨论过程", TextView.class).getParent()); // the tab of the discussion's chat, its members bar above
        com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView chat = view(root, null, com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView.class);
        assertTrue("the members bar is not shown", TestApp.waitUntil(() -> chat.getCtrlChatTopMdtAvatar().isShown(), 15000));
        assertTrue(TestApp.card(chat.getMessageLayout(), "讨论已开始") instanceof com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MdtStatusMessageHolder);
        assertTrue("the handle shows no picture", chat.getIv_mdt_top_users_handle().getDrawable() != null);
        TestApp.tap(chat.getIv_mdt_top_users_handle());
        assertTrue("the members are not shown", chat.getRvUsers().isShown() && holds(chat.getRvUsers(), me) && holds(chat.getRvUsers(), "colleague77"));
        TestApp.tap(chat.getCtrlChatTopMdtAvatar());
        DiscussMemberActivity members = Robolectric.buildActivity(DiscussMemberActivity.class, TestApp.started(DiscussMemberActivity.class)).setup().get();
        com.google.android.material.tabs.TabLayout tabs = members.findViewById(R.id.tab_layout);
        RecyclerView rv = members.findViewById(R.id.rv_recycle);
        assertTrue("those who spoke are not listed", TestApp.waitUntil(() -> holds(rv, "colleague77") && holds(rv, me) && !holds(rv, "colleague78"), 15000));
        TestApp.tap(tabs.getTabAt(1).view);
        assertTrue("those who entered and did not speak are not listed", holds(rv, "colleague78") && !holds(rv, me));
        TestApp.tap(tabs.getTabAt(2).view);
        assertTrue("those who did not enter are not listed", holds(rv, "colleague79") && !holds(rv, "colleague78"));

        TestApp.tap(detail.findViewById(R.id.cl_talk_status));
        Intent verdict = TestApp.started(DiscussVerdictActivity.class);
        shadowOf(detail).receiveResult(verdict, Activity.RESULT_OK, new Intent().putExtra("content", "建议胸腔镜下切除"));
        assertTrue("the verdict is not shown", TestApp.waitUntil(() -> shows(root, "建议胸腔镜下切除"), 15000));
        DiscussDetailActivity again = Robolectric.buildActivity(DiscussDetailActivity.class, start).setup().get();
        assertTrue("the verdict is gone on reopening", TestApp.waitUntil(() -> shows(again.getWindow().getDecorView(), "建议胸腔镜下切除"), 15000));
        String today = "结束时间：" + com.gartero.chat.utils.DateUtils2.formatShortDateTimeFromSeconds(System.currentTimeMillis() / 1000).substring(0, 6);
        assertTrue("the end time is not kept", TestApp.waitUntil(() -> shows(again.getWindow().getDecorView(), today), 15000));
    }

    /** The first view of the class under v (with the text, where one is given). */
    private static <T extends View> T view(View v, String text, Class<T> type) {
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = view(((ViewGroup) v).getChildAt(i), text, type);
                if (found != null) return found;
            }
        return null;
    }
}
