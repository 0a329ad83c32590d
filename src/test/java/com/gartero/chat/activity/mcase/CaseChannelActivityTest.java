package com.gartero.chat.activity.mcase;

import static com.gartero.chat.TestApp.tap;

import static com.gartero.chat.TestApp.holds;
import static com.gartero.chat.TestApp.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendStandIn;

/** Case sharing channel: other doctors' open cases are listed with their text and author (a private one is not), a row opens the case with its stage (its text, disease and parts), shared to a group its card there opens it, and a search finds the case with the word in its title. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // texts measured as on a phone (a card's width is its text's)
public class CaseChannelActivityTest {

    @Test
    public void openCasesAreListedAndOpen() {
        String sharer = TestApp.smsLogin("13800000822"); // the doctor who shares the cases, by the name given on its real-name screen
        com.gartero.chat.activity.qa.QaActivityTest.realName("陈立");
        TestApp.smsLogin("13800000821");
        com.gartero.chat.activity.qa.QaActivityTest.realName("王力"); // 评论 asks for it
        String group = com.gartero.chat.activity.contact.CreateGroupChatActivityTest.createPrivateGroup("呼吸病例群");
        // as case/addv2 keeps what AddFenraLiaActivity sends (imgUrl an array), with a part case/addDetail keeps beside it
        BackendStandIn.put("case:", "{\"id\":8201,\"caseId\":8201,\"newsId\":8201,\"isOpen\":\"1\",\"title\":\"反复咯血一例\",\"content\":\"咯血伴低热两周\",\"disease\":\"支气管扩张\",\"sex\":\"1\",\"imgUrl\":[{\"imgUrl\":\"/files/ct.jpg\"}],\"uuid\":\"" + sharer + "\"}");
        BackendStandIn.put("case:", "{\"id\":8204,\"caseId\":8201,\"name\":\"现病史\",\"content\":\"咯血三天，量约20ml\"}");
        BackendStandIn.put("case:", "{\"id\":8202,\"caseId\":8202,\"newsId\":8202,\"isOpen\":\"1\",\"title\":\"不明原因发热一例\",\"sex\":\"2\",\"imgUrl\":[],\"uuid\":\"" + sharer + "\"}");
        BackendStandIn.put("case:", "{\"id\":8203,\"isOpen\":\"0\",\"title\":\"未公开的病例\",\"uuid\":\"" + sharer + "\"}");

        CaseChannelActivity channel = Robolectric.buildActivity(CaseChannelActivity.class).setup().get();
        View root = channel.findViewById(R.id.container);
        assertTrue("the open cases are not listed", TestApp.waitUntil(() -> shows(root, "反复咯血一例") && shows(root, "不明原因发热一例"), 15000));
        assertFalse("a private case is listed", shows(root, "未公开的病例"));
        TestApp.tabsReadable(root);
        assertTrue("the case's text is not shown", shows(root, "咯血伴低热两周"));
        assertTrue("the case's author is not shown", shows(root, "陈立"));

        RecyclerView rv = list(root, "反复咯血一例");
        for (int i = 0; i < rv.getChildCount(); i++)
            if (shows(rv.getChildAt(i), "反复咯血一例")) tap(rv.getChildAt(i));
        Intent open = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if (MedicalShareDetailTwoActivity.class.getName().equals(i.getComponent().getClassName())) open = i;
        assertNotNull("the row opens nothing", open);
        assertEquals("8201", String.valueOf(open.getExtras().get("newsId")));
        MedicalShareDetailTwoActivity detail = Robolectric.buildActivity(MedicalShareDetailTwoActivity.class, open).setup().get();
        assertTrue("the case's stage is not shown", TestApp.waitUntil(() -> shows(detail.findViewById(R.id.rv_recycle), "咯血三天，量约20ml")
                && shows(detail.findViewById(R.id.rv_recycle), "咯血伴低热两周") && shows(detail.findViewById(R.id.rv_recycle), "支气管扩张"), 15000));
        TestApp.layOut(detail.findViewById(R.id.rv_recycle));
        assertTrue("the case's title is not on screen", TestApp.seesWhole(detail.findViewById(R.id.tv_news_title), "反复咯血一例"));
        assertTrue("the case's author is not shown", shows(detail.findViewById(R.id.tv_name), "陈立"));
        tap(detail.findViewById(R.id.tv_to_reply)); // 评论, below the case on its scrolling page: the comment is listed under the case
        Intent reply = TestApp.started(com.gartero.chat.activity.friend.CommentDialogActivity.class);
        android.app.Activity dialog = Robolectric.buildActivity(com.gartero.chat.activity.friend.CommentDialogActivity.class, reply).setup().get();
        ((TextView) dialog.findViewById(R.id.et_reply)).setText("建议查支气管镜");
        tap(dialog.findViewById(R.id.btn_submit));
        shadowOf(detail).receiveResult(reply, android.app.Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        assertTrue("the comment is not listed", TestApp.waitUntil(() -> shows(TestApp.laidOut(detail.findViewById(R.id.rv_recycle)), "建议查支气管镜"), 15000));

        // 分享 → 群组 → the group → 保存: the group's chat shows the case's card, which opens the case
        tap(detail.findViewById(R.id.tv_share));
        com.gartero.chat.im.chat.GroupChatActivity chat = com.gartero.chat.activity.mdt.DiscussCreateActivityTest.shareToGroup(detail, group);
        tap(TestApp.card(chat.chatFragment.chatLayout.getMessageLayout(), "反复咯血一例").msgContentFrame);
        MedicalShareDetailTwoActivity shared = Robolectric.buildActivity(MedicalShareDetailTwoActivity.class, TestApp.started(MedicalShareDetailTwoActivity.class)).setup().get();
        assertTrue("the card does not open the case", TestApp.waitUntil(() -> shows(shared.findViewById(R.id.rv_recycle), "咯血三天，量约20ml"), 15000));

        tap(channel.findViewById(R.id.iv_right));
        SearchOpenCaseActivity search = Robolectric.buildActivity(SearchOpenCaseActivity.class, shadowOf(channel).getNextStartedActivity()).setup().get();
        View found = search.findViewById(R.id.fragment_container);
        TestApp.waitUntil(() -> holds(found, "反复咯血一例"), 15000); // the first page, loaded before the word is typed
        ((TextView) search.findViewById(R.id.et_search)).setText("发热");
        assertTrue("the search does not find just the case with the word", TestApp.waitUntil(() -> holds(found, "不明原因发热一例") && !holds(found, "反复咯血一例"), 15000));
    }

    private static RecyclerView list(View v, String text) {
        if (v instanceof RecyclerView && shows(v, text)) return (RecyclerView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = list(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        return null;
    }

    /** The channel's ⊕: a subject tapped in the full grid joins the subscribed ones, and back on the channel it is a tab. */
    @Test
    public void subjectTappedBecomesATab() {
        TestApp.smsLogin("13800000823");
        BackendStandIn.put("subject", "{\"id\":\"8211\",\"name\":\"呼吸科\"}");
        BackendStandIn.put("subject", "{\"id\":\"8212\",\"name\":\"心内科\"}");
        CaseChannelActivity channel = Robolectric.buildActivity(CaseChannelActivity.class).setup().get();
        assertTrue(TestApp.waitUntil(TestApp::answered, 15000));
        tap(channel.findViewById(R.id.ic_more_fun));
        Intent open = TestApp.startedForResult(channel, SubscribeDisActivity.class);
        SubscribeDisActivity subscribe = Robolectric.buildActivity(SubscribeDisActivity.class, open).setup().get();
        RecyclerView all = subscribe.findViewById(R.id.all_recycler);
        assertTrue("the subjects are not offered", TestApp.waitUntil(() -> TestApp.row(all, "心内科") != null, 15000));
        assertTrue(TestApp.waitUntil(TestApp::answered, 15000)); // the subscribed ones too
        tap(TestApp.row(all, "心内科"));
        assertTrue("the subject tapped is not subscribed", TestApp.waitUntil(() -> shows(TestApp.laidOut(subscribe.findViewById(R.id.recycler)), "心内科"), 15000));
        tap(subscribe.findViewById(R.id.iv_back));
        shadowOf(channel).receiveResult(open, android.app.Activity.RESULT_OK, shadowOf(subscribe).getResultIntent());
        assertTrue("the subject is no tab of the channel", TestApp.waitUntil(() -> shows(channel.findViewById(R.id.tab_layout), "心内科"), 15000));
    }
}
