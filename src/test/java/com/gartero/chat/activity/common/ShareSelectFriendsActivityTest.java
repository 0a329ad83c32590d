package com.gartero.chat.activity.common;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.contact.AddFriendActivity;
import com.gartero.chat.activity.contact.AddFriendManageActivity;
import com.gartero.chat.fragment.NewStarFriendsFragment;
import com.gartero.chat.im.conversation.ConversationActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Share to friends: a guideline shared from the PDF viewer, and the doctor's own card from the doctor's page, to two friends reach each friend's
 * messages as their cards, which open the guideline and the doctor's page; the guideline shared to a group of the doctor's shows in its chat. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // texts measured as on a phone (a card's width is its text's)
public class ShareSelectFriendsActivityTest {

    @Test
    public void aGuidelineReachesBothFriends() {
        String me = TestApp.smsLogin("13800000481");
        String[] friends = {"13800000482", "13800000483"};
        for (int i = 0; i < 2; i++) {
            TestApp.smsLogin(friends[i]);
            AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), AddFriendActivity.class).putExtra("uuid", me)).setup().get();
            tap(add.findViewById(R.id.btn_save));
            assertTrue(TestApp.waitUntil(add::isFinishing, 15000));
        }
        TestApp.smsLogin("13800000481");
        AddFriendManageActivity manage = Robolectric.buildActivity(AddFriendManageActivity.class).setup().get();
        assertTrue(TestApp.shows(manage.findViewById(R.id.tv_group), "群聊"));
        tap(manage.findViewById(R.id.tv_friend)); // 好友: the friends' requests
        NewStarFriendsFragment[] requests = new NewStarFriendsFragment[1];
        for (Fragment f : manage.getSupportFragmentManager().getFragments())
            if (f instanceof NewStarFriendsFragment) requests[0] = (NewStarFriendsFragment) f;
        assertTrue(TestApp.waitUntil(() -> requests[0].friendApplyAdapter != null && requests[0].friendApplyAdapter.getData().size() == 2, 15000));
        RecyclerView rows = requests[0].getView().findViewById(R.id.rv_newfriends);
        for (int n = 0; n < 2; n++) { // agree to each request still open
            TestApp.layOut(rows);
            for (int i = 0; i < rows.getChildCount(); i++) {
                View agree = rows.getChildAt(i).findViewById(R.id.iv_agree);
                if (agree.isShown()) {
                    tap(agree);
                    break;
                }
            }
            int open = 1 - n; // agreed: the list reloads without it
            assertTrue("the request is still open", TestApp.waitUntil(() -> agreesShown(rows) == open, 15000));
        }

        Intent open = new Intent().putExtra("title", "高血压防治指南").putExtra("designBy", "中华医学会").putExtra("cgpfId", "12")
                .putExtra("pdfUrl", TestApp.backend() + "/public/guide.pdf");
        PdfViewerActivity pdf = Robolectric.buildActivity(PdfViewerActivity.class, open).setup().get();
        tap(pdf.findViewById(R.id.iv_more));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_firend));
        Intent pick = shadowOf(pdf).getNextStartedActivity();
        ShareSelectFriendsActivity share = Robolectric.buildActivity(ShareSelectFriendsActivity.class, pick).setup().get();
        RecyclerView list = share.findViewById(R.id.rv_contact);
        assertTrue("the friends are not listed", TestApp.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 15000));
        assertFalse("保存 is open with nobody picked", share.findViewById(R.id.btn_save).isEnabled());
        for (int i = 0; i < 2; i++) {
            TestApp.layOut(list);
            tap(list.findViewHolderForAdapterPosition(i).itemView);
        }
        tap(share.findViewById(R.id.btn_save));
        shadowOf(pdf).receiveResult(pick, Activity.RESULT_OK, shadowOf(share).getResultIntent());
        assertTrue("the guideline was not sent", TestApp.waitUntil(() -> !pdf.loadingDialog.isShowing(), 15000)); // its request answered
        // and to a group of mine (更多 → 群组, whose 保存 waits for the group picked): the group's chat shows the guideline's card
        String group = com.gartero.chat.activity.contact.CreateGroupChatActivityTest.createPrivateGroup("心内交流群");
        tap(pdf.findViewById(R.id.iv_more));
        TestApp.card(com.gartero.chat.activity.mdt.DiscussCreateActivityTest.shareToGroup(pdf, group).chatFragment.chatLayout.getMessageLayout(), "中华医学会");
        // the doctor's own card (名片: 更多 → 分享 → 好友) to both as well
        com.gartero.chat.activity.friend.FriendCircleV2Activity page = Robolectric.buildActivity(com.gartero.chat.activity.friend.FriendCircleV2Activity.class, new Intent().putExtra("uuid", me)).setup().get();
        assertTrue(TestApp.waitUntil(() -> page.userInfo != null, 15000));
        tap(page.findViewById(R.id.iv_more1));
        tap(com.gartero.chat.activity.auth.AuthForms.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "分享"));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_firend));
        Intent pick2 = shadowOf(page).getNextStartedActivityForResult().intent;
        ShareSelectFriendsActivity share2 = Robolectric.buildActivity(ShareSelectFriendsActivity.class, pick2).setup().get();
        RecyclerView list2 = share2.findViewById(R.id.rv_contact);
        assertTrue(TestApp.waitUntil(() -> list2.getAdapter() != null && list2.getAdapter().getItemCount() == 2, 15000));
        for (int i = 0; i < 2; i++) {
            TestApp.layOut(list2);
            tap(list2.findViewHolderForAdapterPosition(i).itemView);
        }
        tap(share2.findViewById(R.id.btn_save));
        shadowOf(page).receiveResult(pick2, Activity.RESULT_OK, shadowOf(share2).getResultIntent()); // sent through the IM as it returns

        for (String phone : friends) {
            TestApp.smsLogin(phone);
            ConversationActivity messages = Robolectric.buildActivity(ConversationActivity.class).setup().get();
            RecyclerView convs = messages.listFragment.conversationLayout.getConversationList();
            assertTrue("the share did not arrive", TestApp.waitUntil(() -> convs.getChildCount() == 1, 15000));
            assertNotNull(convs.getChildAt(0));
            // the chat shows the guideline's card (title and designer), and a tap on it opens the guideline
            tap(convs.getChildAt(0));
            com.gartero.chat.im.chat.C2CChatActivity chat = Robolectric.buildActivity(com.gartero.chat.im.chat.C2CChatActivity.class, TestApp.started(com.gartero.chat.im.chat.C2CChatActivity.class)).setup().get();
            tap(TestApp.card(chat.chatFragment.chatLayout.getMessageLayout(), "中华医学会").msgContentFrame);
            assertEquals("12", TestApp.started(com.gartero.chat.activity.guide.GuideSummaryActivity.class).getStringExtra("cgpfId"));
            tap(TestApp.card(chat.chatFragment.chatLayout.getMessageLayout(), "医友号").msgContentFrame); // the doctor's card, which opens the doctor's page
            assertEquals(me, TestApp.started(com.gartero.chat.activity.friend.FriendCircleV2Activity.class).getStringExtra("uuid"));
        }
    }

    /** How many rows of the requests list show 同意, as the screen lays it out. */
    private static int agreesShown(RecyclerView rows) {
        TestApp.layOut(rows);
        int shown = 0;
        for (int i = 0; i < rows.getChildCount(); i++) if (rows.getChildAt(i).findViewById(R.id.iv_agree).isShown()) shown++;
        return shown;
    }
}
