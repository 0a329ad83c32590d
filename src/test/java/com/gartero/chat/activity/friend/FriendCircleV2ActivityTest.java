/*
 * Drives a user's profile page end to end under Robolectric, with several accounts signing in by
 * SMS in turn, so each step acts as whichever account logged in last. The first test builds an
 * approved doctor with 图文咨询 and a plain second user who becomes the viewer's friend. It then
 * checks follow, services, the consult check, the layout, the 更多 popup, the posts feed and a
 * shared card reaching a chat. The second test checks that the detail screen built from a
 * profile's userInfo opens the common-user authentication detail. The open helper serves both
 * tests and returns only once the page has loaded the requested user.
 */
package com.gartero.chat.activity.friend;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.common.PublishArticleActivityTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** User profile: another user's page loads that user and shows the doctor's name; the follow button follows, and the follow is shown again with the doctor's post and its picture;
 * the 图文咨询 a doctor opened (approved) shows on his page and its consult check passes; one who opened none shows no service and his check tells of none; 更多 offers its actions alone; the doctor's card shared from his page to a friend shows his 医友号. */
@RunWith(RobolectricTestRunner.class)
public class FriendCircleV2ActivityTest {

    @Test
    public void followShowsAgainOnTheProfile() {
        // others is filled by the loop below: index 0 is the authenticated doctor and index 1 the
        // plain user; names gives the name each profile must show.
        String[] others = new String[2], names = {"李雷", "韩梅梅"};
        String viewer = TestApp.smsLogin("13800000330");
        TestApp.smsLogin("13800000331");
        // The medical authentication is sent while the ...331 account is current, and the loop's
        // first login ("1380000033" + 1) is that same account, so only others[0] is a doctor.
        com.gartero.chat.activity.auth.AuthForms.submitMedicalAuth("仁和医院"); // 李雷 is a hospital's doctor
        for (int i = 0; i < 2; i++) {
            others[i] = PublishArticleActivityTest.login("1380000033" + (i + 1), names[i]);
            com.gartero.chat.fragment.HomeNewFragmentTest.post(names[i] + "的随访心得");
        }
        // Built while the loop's last login (...332) is current, so the request goes from the
        // second user to the viewer; the viewer accepts it below, which makes that user the
        // viewer's only contact when the card is shared.
        com.gartero.chat.activity.contact.AddFriendActivity ask = Robolectric.buildActivity(com.gartero.chat.activity.contact.AddFriendActivity.class, // 韩梅梅 asks the viewer to be friends
                new Intent(RuntimeEnvironment.getApplication(), com.gartero.chat.activity.contact.AddFriendActivity.class).putExtra("uuid", viewer)).setup().get();
        tap(ask.findViewById(R.id.btn_save));
        assertTrue(TestApp.waitUntil(ask::isFinishing, 15000));
        // 李雷 opens 图文咨询 from his service settings (his practising identity approved by the platform)
        TestApp.smsLogin("13800000331");
        // An approved authentication of type 1 for the doctor is put in before the settings screen
        // opens, so that screen can turn on 图文咨询 for this account.
        stub.backend.BackendStandIn.put("auth", "{\"uuid\":\"" + others[0] + "\",\"authType\":\"1\",\"authStatus\":\"1\",\"label\":\"[{\\\"dictValue\\\":\\\"1\\\"}]\"}");
        com.gartero.chat.activity.patient.ServiceNewSettingActivity services = Robolectric.buildActivity(com.gartero.chat.activity.patient.ServiceNewSettingActivity.class).setup().get();
        com.gartero.chat.activity.ward.LandeMexTimeSetActivityTest.openPictureConsultation(services);
        // twShenQing 2 marks the consult as approved; the profile must then list the service for
        // the doctor only.
        stub.backend.BackendStandIn.put("doctorSettingReview", "{\"uuid\":\"" + others[0] + "\",\"twShenQing\":2}"); // the platform approves it
        TestApp.smsLogin("13800000330");
        // The request list is a fragment of AddFriendManageActivity, so it is found by type among
        // the manager's fragments.
        com.gartero.chat.fragment.NewStarFriendsFragment requests = (com.gartero.chat.fragment.NewStarFriendsFragment) Robolectric.buildActivity(com.gartero.chat.activity.contact.AddFriendManageActivity.class)
                .setup().get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof com.gartero.chat.fragment.NewStarFriendsFragment).findFirst().get();
        androidx.recyclerview.widget.RecyclerView asked = requests.getView().findViewById(R.id.rv_newfriends);
        assertTrue(TestApp.waitUntil(() -> TestApp.laidOut(asked).getChildCount() == 1, 15000));
        tap(asked.getChildAt(0).findViewById(R.id.iv_agree)); // the viewer agrees
        for (int i = 0; i < 2; i++) {
            FriendCircleV2Activity page = open(others[i]);
            String name = names[i];
            assertTrue("the doctor's name is not shown", TestApp.waitUntil(() -> name.equals(page.binding.textLabelQ.getText().toString()), 15000));
            TextView follow = page.binding.textLabelE;
            // The unfollowed label carries a leading space, so the exact text " 关注" is compared.
            assertTrue("an unfollowed user shows as followed", TestApp.waitUntil(() -> " 关注".equals(follow.getText().toString()), 5000));
            assertTrue(follow.isShown() && follow.isEnabled());
            tap(follow);
            assertTrue("the follow was not kept", TestApp.waitUntil(() -> "已关注".equals(follow.getText().toString()), 5000));
            // Clearing toasts keeps the later check from reading a toast raised before the consult
            // tap.
            org.robolectric.shadows.ShadowToast.reset();
            androidx.recyclerview.widget.RecyclerView offered = page.binding.recyclerTwo;
            // The wait's result is compared, not asserted: for the doctor it must turn true within
            // 5000 ms; for the plain user it must stay false, and 1000 ms is enough to see nothing
            // appear.
            boolean row = TestApp.waitUntil(() -> TestApp.shows(offered, "图文咨询"), i == 0 ? 5000 : 1000);
            assertEquals("the doctor's open services are not on the page", i == 0, row);
            assertTrue("lin_confirm does not read 咨询", TestApp.shows(page.findViewById(R.id.lin_confirm), "咨询"));
            // The doctor's service row and the plain user's 咨询 button each open the same confirm
            // dialog, whose positive button starts the consult check.
            tap(i == 0 ? offered.getChildAt(0) : page.findViewById(R.id.lin_confirm)); // the jump to the consult service is asked, then the service checked
            tap(((com.gartero.chat.widget.CustomDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).positiveBn);
            // The timeouts are the reverse of the service wait: the no-service toast is expected
            // only at index 1, so index 0 waits just 1000 ms to see it stay absent.
            boolean none = TestApp.waitUntil(() -> "该用户暂未开通咨询服务".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), i == 0 ? 1000 : 5000);
            assertEquals("the consult check reads another service state", i == 1, none);
        }
        stub.backend.BackendStandIn.put("doctorEvaluation", "{\"doctorUuid\":\"" + others[0] + "\",\"addUuidStr\":\"王五\",\"avg\":4,\"doctorAdvi\":\"讲解耐心\"}"); // a patient's review
        FriendCircleV2Activity again = open(others[0]);
        // The rating bar must be narrower than the review list, so it wraps its stars instead of
        // stretching across the row.
        assertTrue("the review's rating bar takes the row's width", TestApp.waitUntil(() -> TestApp.laidOut(again.binding.recyclerOne).getChildCount() == 1
                && again.binding.recyclerOne.getChildAt(0).findViewById(R.id.rating_bar).getWidth() < again.binding.recyclerOne.getWidth(), 5000));
        assertTrue("the follow is not shown again", TestApp.waitUntil(() -> "已关注".equals(again.binding.textLabelE.getText().toString()), 5000));
        android.graphics.Rect dots = new android.graphics.Rect(), consult = new android.graphics.Rect(), posts = new android.graphics.Rect();
        // getGlobalVisibleRect returns false for a view that is not on screen, so each call also
        // checks visibility; the posts frame must start at or below the lower of the 更多 and
        // consult bottoms and have non-zero height.
        assertTrue("the page's controls lie on one another or on the posts", again.findViewById(R.id.iv_more1).getGlobalVisibleRect(dots) && again.findViewById(R.id.lin_confirm).getGlobalVisibleRect(consult)
                && !android.graphics.Rect.intersects(dots, consult) && again.findViewById(R.id.frame_layout).getGlobalVisibleRect(posts) && posts.top >= Math.max(dots.bottom, consult.bottom) && posts.height() > 0);
        // split with limit -1 keeps trailing empty pieces, so a text holding 选择转诊患者 once gives two
        // parts, none gives one, and two occurrences give three.
        assertTrue("two title bars, or 选择转诊患者 twice", !again.findViewById(R.id.iv_back2).isShown() && TestApp.texts(again.getWindow().getDecorView()).split("选择转诊患者", -1).length == 2);
        tap(again.findViewById(R.id.iv_more1));
        android.view.View more = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue("更多 offers a stray word", TestApp.holds(more, "投诉") && !TestApp.texts(more).contains("标题"));
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        androidx.recyclerview.widget.RecyclerView feed = again.dynamicFragment.getView().findViewById(R.id.rv_recycle);
        // Each poll scrolls the feed another 5000 px until a post's iv_sign is bound, since the
        // posts lie below the profile header.
        assertTrue("the doctor's post is not on the page", TestApp.waitUntil(() -> { // past the profile header to the posts
            feed.scrollBy(0, 5000);
            return feed.findViewById(R.id.iv_sign) != null;
        }, 5000));
        assertTrue(feed.findViewById(R.id.iv_sign).isShown() && TestApp.shows(feed, "李雷的随访心得"));
        // his card shared from his page (更多 → 分享 → 好友) to 韩梅梅 shows his 医友号 in her chat
        tap(again.findViewById(R.id.iv_more1));
        tap(com.gartero.chat.activity.auth.AuthForms.find(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "分享"));
        tap(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_firend));
        Intent pick = org.robolectric.Shadows.shadowOf(again).getNextStartedActivityForResult().intent;
        com.gartero.chat.activity.common.ShareSelectFriendsActivity share = Robolectric.buildActivity(com.gartero.chat.activity.common.ShareSelectFriendsActivity.class, pick).setup().get();
        androidx.recyclerview.widget.RecyclerView friends = share.findViewById(R.id.rv_contact);
        // One contact is expected: the friend accepted earlier; the doctor was only followed.
        assertTrue(TestApp.waitUntil(() -> TestApp.laidOut(friends).getChildCount() == 1, 15000));
        tap(friends.getChildAt(0));
        tap(share.findViewById(R.id.btn_save));
        // The share screen's result is handed back to the profile as the answer to the same
        // request, which sends the card.
        org.robolectric.Shadows.shadowOf(again).receiveResult(pick, android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(share).getResultIntent());
        assertTrue("李雷 has no number", again.userInfo.getUserId() > 0);
        String number = "医友号：" + again.userInfo.getUserId();
        // The second user received the card, so the conversation list is read as that account.
        TestApp.smsLogin("13800000332");
        com.gartero.chat.im.conversation.ConversationActivity messages = Robolectric.buildActivity(com.gartero.chat.im.conversation.ConversationActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView convs = messages.listFragment.conversationLayout.getConversationList();
        assertTrue("the card did not arrive", TestApp.waitUntil(() -> convs.getChildCount() == 1, 15000));
        tap(convs.getChildAt(0));
        com.gartero.chat.im.chat.C2CChatActivity chat = Robolectric.buildActivity(com.gartero.chat.im.chat.C2CChatActivity.class, TestApp.started(com.gartero.chat.im.chat.C2CChatActivity.class)).setup().get();
        TestApp.card(chat.chatFragment.chatLayout.getMessageLayout(), number);
    }

    /**
     * Builds the profile for uuid and waits up to 5000 ms until userInfo holds that uuid, so
     * callers may read userInfo and the binding at once.
     */
    private static FriendCircleV2Activity open(String uuid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendCircleV2Activity.class).putExtra("uuid", uuid);
        FriendCircleV2Activity page = Robolectric.buildActivity(FriendCircleV2Activity.class, intent).setup().get();
        assertTrue("the profile does not load", TestApp.waitUntil(() -> page.userInfo != null && uuid.equals(page.userInfo.getUuid()), 5000));
        return page;
    }

    @Test
    public void authCardOpensItsOwnDetail() {
        String me = TestApp.smsLogin("13800000333");
        stub.backend.BackendStandIn.put("dict:mark_qtwk", "{\"dictLabel\":\"教师\",\"dictValue\":\"1\"}");
        com.gartero.chat.activity.auth.AuthForms.submitCommonAuth("城东中学", "教务处"); // a common user's authentication (type 3)
        FriendCircleV2Activity page = open(me);
        // The detail screen gets the loaded userInfo as its entity extra, so it relies on open
        // having finished.
        FriendDetailActivity detail = Robolectric.buildActivity(FriendDetailActivity.class, new Intent().putExtra("entity", page.userInfo)).setup().get();
        androidx.recyclerview.widget.RecyclerView cards = detail.findViewById(R.id.rv_recycle);
        // A laid-out row alone is not enough: the first adapter item must also carry authInfo, so
        // a row bound before the authentication arrives fails the wait.
        assertTrue("the authentication's card is not shown", TestApp.waitUntil(() -> TestApp.laidOut(cards).getChildCount() > 0
                && detail.adapter.getData().size() > 0 && detail.adapter.getData().get(0).getAuthInfo() != null, 5000));
        tap(cards.getChildAt(0));
        // The card's tap must pass authType "3", the type of the common authentication sent above.
        assertEquals("3", TestApp.started(com.gartero.chat.activity.auth.AuthDetailForCommonActivity.class).getStringExtra("authType"));
    }
}
