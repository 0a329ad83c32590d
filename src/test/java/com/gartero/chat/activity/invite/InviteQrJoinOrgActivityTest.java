/*
 * Builds a friendship between the inviter and two other accounts: the inviter sends two friend
 * requests and each friend accepts. It then opens the organisation invite with the department's
 * extras and waits for the generated QR bitmap. The address-book entry must receive the invite
 * code and cycleId, and the friend picker must refuse an empty pick before both friends are picked
 * and the result is handed back. Each friend then logs in, reads the C2C history with the inviter,
 * opens that chat, and taps the invitation card through to the authentication screen. Every step
 * depends on which account smsLogin has made current, so the login order matters.
 */
package com.gartero.chat.activity.invite;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.contact.AddFriendActivity;
import com.gartero.chat.activity.qa.QaActivityTest;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import java.util.ArrayList;
import java.util.List;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.shadows.ShadowActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Invite to an organisation: the invite code is made for the organisation, shown as a QR code, handed to the address-book invite, and sent to the friends picked (not to an empty pick), whose chats show it as its card, which opens the department's authentication. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // texts measured as on a phone (a card's width is its text's)
public class InviteQrJoinOrgActivityTest {

    @Test
    public void inviteCodeIsMadeAndHandedOn() {
        // Both friend accounts are created first, and their uuids are kept for the add-friend
        // screens.
        String[] friends = {TestApp.smsLogin("13800001104"), TestApp.smsLogin("13800002104")};
        // The inviter logs in last, so the two friend requests below are sent from it.
        String me = TestApp.smsLogin("13800000104");
        QaActivityTest.realName("吴刚");
        for (String friend : friends) {
            // The friend's uuid goes in as the "uuid" extra. btn_save sends the request, and the
            // screen finishing shows it went out.
            AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), AddFriendActivity.class).putExtra("uuid", friend)).setup().get();
            tap(add.findViewById(R.id.btn_save));
            assertTrue(TestApp.waitUntil(add::isFinishing, 5000));
        }
        for (int i = 0; i < 2; i++) {
            // The login string is rebuilt from i: i=0 gives the first friend's phone number from
            // above, and i=1 the second's. Each then accepts the first pending request.
            TestApp.smsLogin("1380000" + (i + 1) + "104");
            TestApp.agreeToFirstRequest();
        }
        TestApp.smsLogin("13800000104");
        stub.backend.BackendStandIn.put("healthno", "{\"cycleId\":\"c104\",\"title\":\"心血管内科\",\"mark\":\"6\"}"); // the department (the platform's)
        // cycleId "c104" matches the department seeded just above. The org extras fill the two
        // text fields checked next.
        Intent open = new Intent().putExtra("mark", "6").putExtra("cycleId", "c104").putExtra("orgId", "o104")
                .putExtra("orgName", "心血管内科").putExtra("orgDept", "内科");
        InviteQrJoinOrgActivity invite = Robolectric.buildActivity(InviteQrJoinOrgActivity.class, open).setup().get();
        assertEquals("心血管内科", ((TextView) invite.findViewById(R.id.tv_org)).getText().toString());
        assertEquals("内科", ((TextView) invite.findViewById(R.id.tv_org_dept)).getText().toString());
        ImageView qr = invite.findViewById(R.id.iv_qr_code);
        // The code is made asynchronously, so the test waits up to 5 s for a BitmapDrawable to
        // replace whatever the ImageView starts with.
        assertTrue("no invite code was made", TestApp.waitUntil(() -> qr.getDrawable() instanceof BitmapDrawable, 5000));

        // Contacts permission is granted beforehand, so the address-book tap is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Earlier started intents are cleared, so the intent inspected next is the one the
        // address-book tap starts.
        shadowOf(invite).clearNextStartedActivities();
        View book = invite.findViewById(R.id.tv_book);
        assertTrue(book.isShown() && book.isEnabled());
        tap(book);
        Intent started = TestApp.started(InviteByAddressBookActivity.class);
        assertNotNull(started.getStringExtra("inviteNo"));
        assertEquals("c104", started.getStringExtra("cycleId"));

        tap(invite.findViewById(R.id.tv_contact));
        // The picker's launch is kept so its result can be delivered against the same intent.
        ShadowActivity.IntentForResult picking = shadowOf(invite).getNextStartedActivityForResult();
        SelectDoctorFriendActivity picker = Robolectric.buildActivity(SelectDoctorFriendActivity.class, picking.intent).setup().get();
        RecyclerView rows = picker.findViewById(R.id.rv_contact);
        assertTrue("the friends are not listed", TestApp.waitUntil(() -> rows.getAdapter() != null && TestApp.laidOut(rows).getChildCount() == 2, 5000));
        // The letter index must stay under a quarter of the list's height.
        assertTrue("the letter index takes the list's room", picker.findViewById(R.id.index_bar).getHeight() < rows.getHeight() / 4);
        View send = picker.findViewById(R.id.btn_save);
        // With nothing picked, send must be disabled. Tapping both rows is what enables it.
        assertTrue("an empty pick can be sent", !send.isEnabled());
        for (int i = 0; i < 2; i++) {
            tap(rows.getChildAt(i));
        }
        assertTrue(send.isEnabled());
        tap(send);
        // Hands the picker's result back to the invite screen as RESULT_OK, which starts the
        // sending.
        shadowOf(invite).receiveResult(picking.intent, android.app.Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Allows up to 20 s for the loading dialog to close, taken here as the send having
        // finished.
        assertTrue("the invitation was not sent", TestApp.waitUntil(() -> !invite.loadingDialog.isShowing(), 20000)); // the server has sent it to the friends picked
        for (int i = 0; i < 2; i++) {
            TestApp.smsLogin("1380000" + (i + 1) + "104");
            List<V2TIMMessage> got = new ArrayList<>();
            // Reads up to 10 messages from the inviter's chat. onError does nothing, so a failed
            // fetch shows up only as the wait timing out.
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(me, 10, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
                public void onSuccess(List<V2TIMMessage> list) { got.addAll(list); }
                public void onError(int code, String desc) { }
            });
            // The newest message's custom data, decoded with the default charset, must contain the
            // department's name.
            assertTrue("a friend did not receive the invitation", TestApp.waitUntil(() -> !got.isEmpty()
                    && new String(got.get(0).getCustomElem().getData()).contains("心血管内科"), 5000));
            // the friend's chat with the inviter shows the invitation's card, which opens the department's authentication to join it
            com.gartero.chat.utils.ChatUiUtils.openChat(RuntimeEnvironment.getApplication(), me, false);
            com.gartero.chat.im.chat.C2CChatActivity chat = Robolectric.buildActivity(com.gartero.chat.im.chat.C2CChatActivity.class, TestApp.started(com.gartero.chat.im.chat.C2CChatActivity.class)).setup().get();
            // TestApp.card finds the message holder showing the department's name, which must be
            // the invite-org card type.
            com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder card = TestApp.card(chat.chatFragment.chatLayout.getMessageLayout(), "心血管内科");
            assertTrue(card instanceof com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.InviteOrgMessageHolder);
            // Tapping the card's content frame must start the authentication screen with the
            // department filled in.
            tap(card.msgContentFrame);
            com.gartero.chat.activity.auth.AuthMedicalUserActivity auth = Robolectric.buildActivity(com.gartero.chat.activity.auth.AuthMedicalUserActivity.class,
                    TestApp.started(com.gartero.chat.activity.auth.AuthMedicalUserActivity.class)).setup().get();
            assertTrue("the invitation does not open the department's authentication", TestApp.shows(auth.findViewById(R.id.tv_dept), "心血管内科"));
        }
    }
}
