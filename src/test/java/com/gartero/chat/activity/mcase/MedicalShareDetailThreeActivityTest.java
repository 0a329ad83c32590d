/*
 * Robolectric tests for the case detail screen MedicalShareDetailThreeActivity, run against the
 * BackendStandIn stub. Each test logs in by SMS, puts into the stub a case record whose uuid is
 * the logged-in user's, and opens the detail with that case's id extra. It then waits for the
 * patient's name before tapping anything. A screen started by a tap is built from the intent it
 * was started with, and its result is handed back through receiveResult, so each step runs in the
 * order the test calls it. Reopening is checked by building a fresh activity from the same intent,
 * so the check sees only what that new activity loads.
 */
package com.gartero.chat.activity.mcase;

import static com.gartero.chat.TestApp.tap;

import static com.gartero.chat.TestApp.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.auth.AuthForms;
import com.gartero.chat.activity.lctest.PatientAddRemarkActivity;
import com.gartero.chat.entity.UserInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendStandIn;

/** Case follow-up: the doctor's case opens, and shared from its ⋯ to a group the group's chat shows its card, which opens it; two follow-up remarks are listed and stay on reopening, and two contacts added in the contact form are listed with the case, whose 发短信 writes to the patient's phone; one deleted is gone. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // texts measured as on a phone (the case card's width is its text's)
public class MedicalShareDetailThreeActivityTest {

    /**
     * One flow on one case and one login: share to a group, two remarks, a label, then the
     * contacts screen with its SMS and a deletion.
     */
    @Test
    public void caseOpensAndContactsAreAdded() {
        // This login's uuid is written into the case record below, so the case belongs to the
        // doctor who opens it.
        TestApp.smsLogin("13800000831");
        // The name returned here is what shareToGroup picks in the share flow further down.
        String group = com.gartero.chat.activity.contact.CreateGroupChatActivityTest.createPrivateGroup("肺结节随访群");
        // The localTel field is the number the SMS check near the end expects after "smsto:".
        BackendStandIn.put("case:", "{\"id\":\"8301\",\"caseId\":\"8301\",\"newsId\":\"8301\",\"isOpen\":\"1\",\"title\":\"右肺结节随访\",\"content\":\"体检发现右肺结节8mm\",\"imgUrl\":[{\"imgUrl\":\"/files/ct.jpg\"}],\"realName\":\"王某某\",\"sex\":\"1\",\"disease\":\"肺结节\",\"localTel\":\"13900083101\",\"uuid\":\"" + UserInfo.getInstance().getUuid() + "\"}");
        // The intent is kept so the same case can be reopened later for the remark and label
        // checks.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MedicalShareDetailThreeActivity.class).putExtra("id", "8301"); // as the case list opens it
        MedicalShareDetailThreeActivity detail = Robolectric.buildActivity(MedicalShareDetailThreeActivity.class, start).setup().get();
        // The patient's name in tv_name_common is the sign that the record has loaded; a tap made
        // before it appears would hit views that are still empty.
        assertTrue("the case is not shown", TestApp.waitUntil(() -> "王某某".equals(((TextView) detail.findViewById(R.id.tv_name_common)).getText().toString()), 15000));

        // ⋯ → 分享 → 群组 → the group: its chat shows the case's card, which opens the case
        tap(detail.findViewById(R.id.tv_more_menu));
        // In the ⋯ dialog this view is the 分享 entry, which leads on to the 群组 choice made inside
        // shareToGroup.
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_checked_match));
        com.gartero.chat.im.chat.GroupChatActivity chat = com.gartero.chat.activity.mdt.DiscussCreateActivityTest.shareToGroup(detail, group);
        // The card is found by its title; its msgContentFrame is both the view checked for the
        // case text and the view tapped.
        View card = TestApp.card(chat.chatFragment.chatLayout.getMessageLayout(), "右肺结节随访").msgContentFrame;
        assertTrue("the card has not the case's text", shows(card, "体检发现右肺结节8mm"));
        tap(card);
        // TestApp.started returns the intent the card's tap started, so the case opens here the
        // way the chat opened it.
        MedicalShareDetailTwoActivity shared = Robolectric.buildActivity(MedicalShareDetailTwoActivity.class, TestApp.started(MedicalShareDetailTwoActivity.class)).setup().get();
        assertTrue("the card does not open the case", TestApp.waitUntil(() -> shows(shared.findViewById(R.id.rv_recycle), "体检发现右肺结节8mm"), 15000));

        // The two remarks are added one after the other, and both must be listed together
        // afterwards.
        addRemark(detail, "术后一月复查，恢复良好");
        addRemark(detail, "术后三月复查，未见复发");
        assertTrue("the remarks are not listed", TestApp.waitUntil(() -> shows(detail.findViewById(R.id.rv_recycle), "术后一月复查") && shows(detail.findViewById(R.id.rv_recycle), "术后三月复查"), 15000));
        // A new activity built from the same start intent, so the remarks can only come from what
        // it loads for the case.
        MedicalShareDetailThreeActivity again = Robolectric.buildActivity(MedicalShareDetailThreeActivity.class, start).setup().get();
        assertTrue("the remarks vanish on reopening", TestApp.waitUntil(() -> shows(again.findViewById(R.id.rv_recycle), "术后一月复查") && shows(again.findViewById(R.id.rv_recycle), "术后三月复查"), 15000));

        tap(detail.findViewById(R.id.tv_label_add)); // 标签: a label made in the picker and picked is the case's, on reopening too
        // The intent recorded with its request code is passed back unchanged on the receiveResult
        // line, so the result reaches the request that asked for it.
        Intent picking = shadowOf(detail).getNextStartedActivityForResult().intent;
        com.gartero.chat.activity.idea.AddIdeaLabelActivity picker = Robolectric.buildActivity(com.gartero.chat.activity.idea.AddIdeaLabelActivity.class, picking).setup().get();
        RecyclerView labels = picker.findViewById(R.id.rv_label);
        assertTrue(TestApp.waitUntil(() -> TestApp.row(labels, "添加新标签") != null, 15000));
        tap(TestApp.row(labels, "添加新标签"));
        // Creating the label goes through the helper shared with the AddFenraLiaActivity tests; it
        // must appear as a row before it can be picked.
        AddFenraLiaActivityTest.newLabel(picker, "术后随访");
        assertTrue(TestApp.waitUntil(() -> TestApp.row(labels, "术后随访") != null, 15000));
        tap(TestApp.row(labels, "术后随访"));
        tap(picker.findViewById(R.id.tv_save));
        shadowOf(detail).receiveResult(picking, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The second condition builds another detail activity on every poll, so it passes only
        // once a freshly loaded case shows the label.
        assertTrue("the label is not the case's", TestApp.waitUntil(() -> shows(detail.findViewById(R.id.rv_label), "术后随访")
                && shows(Robolectric.buildActivity(MedicalShareDetailThreeActivity.class, start).setup().get().findViewById(R.id.rv_label), "术后随访"), 15000));

        // tv_detail_show opens the contacts screen for this case.
        tap(detail.findViewById(R.id.tv_detail_show));
        Intent lxrIntent = TestApp.started(MedicalShareThreeLxrActivity.class);
        assertEquals(MedicalShareThreeLxrActivity.class.getName(), lxrIntent.getComponent().getClassName());
        MedicalShareThreeLxrActivity lxr = Robolectric.buildActivity(MedicalShareThreeLxrActivity.class, lxrIntent).setup().get();
        addContact(lxr, "王小明");
        addContact(lxr, "李华");
        View root = lxr.getWindow().getDecorView();
        assertTrue("the contacts are not listed", TestApp.waitUntil(() -> shows(root, "王小明") && shows(root, "李华"), 15000));
        assertFalse("a stray 保存 under the contacts", shows(root, "保存"));
        // rv_contact is passed first, as the view that the name and phone must sit above, going by
        // the assertion's message.
        assertTrue("the patient's details are not above the contacts", TestApp.above(lxr.findViewById(R.id.rv_contact), lxr.findViewById(R.id.tv_name_common), lxr.findViewById(R.id.tv_phone_common)));
        assertTrue("the back is drawn under the status bar", TestApp.belowStatusBar(lxr, lxr.findViewById(R.id.iv_back)));
        assertTrue("the title stands under the SMS", TestApp.above(lxr.findViewById(R.id.iv_send_sms), lxr.findViewById(R.id.iv_back), lxr.findViewById(R.id.tv_title)));
        assertTrue("the SMS shows no word", shows(lxr.findViewById(R.id.iv_send_sms), "发短信"));
        tap(lxr.findViewById(R.id.iv_send_sms));
        Intent sent;
        // Drains the started activities until one has ACTION_SENDTO. If none is found, sent stays
        // null and the next line fails with its message instead of throwing.
        do sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); while (sent != null && !Intent.ACTION_SENDTO.equals(sent.getAction()));
        // Expected: "smsto:" followed by the localTel from the case record.
        assertEquals("the SMS is not to the patient's phone", "smsto:13900083101", sent == null ? null : sent.getDataString());
        // a contact's ✕ and the popup's 确定 delete it: gone on reopening too
        tap(TestApp.row(lxr.findViewById(R.id.rv_contact), "王小明").findViewById(R.id.iv_lxr_del));
        // The latest popup window is the one opened by the ✕, and its tv_confirm deletes the
        // contact.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm));
        assertTrue("the contact was not deleted", TestApp.waitUntil(() -> !shows(root, "王小明") && shows(root, "李华"), 15000));
        // Rebuilt from lxrIntent, so the absence of 王小明 has to come from what the new screen
        // loads.
        View reopened = Robolectric.buildActivity(MedicalShareThreeLxrActivity.class, lxrIntent).setup().get().getWindow().getDecorView();
        assertTrue("the deleted contact is back on reopening", TestApp.waitUntil(() -> shows(reopened, "李华") && !shows(reopened, "王小明"), 15000));
    }

    /** The case shared from its ⋯ to a friend: their chat shows the case's card with its text. */
    @Test
    public void caseSharedToAFriendShowsItsCard() {
        // The friend logs in first so its account exists; the value returned is used to befriend
        // it and to open the chat later.
        String friend = TestApp.smsLogin("13800000833");
        TestApp.smsLogin("13800000832");
        TestApp.befriend(friend, "13800000833");
        // Logging in as the sharer again after befriend, so the case's uuid and the share below
        // belong to this user.
        TestApp.smsLogin("13800000832");
        BackendStandIn.put("case:", "{\"id\":\"8302\",\"caseId\":\"8302\",\"newsId\":\"8302\",\"isOpen\":\"1\",\"title\":\"左肺磨玻璃结节\",\"content\":\"随访一年结节增大\",\"imgUrl\":[],\"realName\":\"张某某\",\"sex\":\"1\",\"disease\":\"肺结节\",\"uuid\":\"" + UserInfo.getInstance().getUuid() + "\"}");
        MedicalShareDetailThreeActivity detail = Robolectric.buildActivity(MedicalShareDetailThreeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MedicalShareDetailThreeActivity.class).putExtra("id", "8302")).setup().get();
        // Same load check as in the first test: wait for the patient's name.
        assertTrue("the case is not shown", TestApp.waitUntil(() -> "张某某".equals(((TextView) detail.findViewById(R.id.tv_name_common)).getText().toString()), 15000));
        tap(detail.findViewById(R.id.tv_more_menu));
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_checked_match));
        // In the share popup ll_firend picks a friend as the target, instead of a group.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_firend));
        Intent pick = TestApp.startedForResult(detail, com.gartero.chat.activity.common.ShareSelectFriendsActivity.class);
        com.gartero.chat.activity.common.ShareSelectFriendsActivity share = Robolectric.buildActivity(com.gartero.chat.activity.common.ShareSelectFriendsActivity.class, pick).setup().get();
        RecyclerView friends = share.findViewById(R.id.rv_contact);
        // Exactly one row is expected, because the only friend of this user is the one befriended
        // above.
        assertTrue(TestApp.waitUntil(() -> TestApp.laidOut(friends).getChildCount() == 1, 15000));
        tap(friends.getChildAt(0));
        tap(share.findViewById(R.id.btn_save));
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, shadowOf(share).getResultIntent());
        // The share counts as sent once the stub has answered its request.
        assertTrue("the share was not sent", TestApp.waitUntil(TestApp::answered, 15000));
        // openChat starts C2CChatActivity; the intent it started is what the next line builds
        // from.
        com.gartero.chat.utils.ChatUiUtils.openChat(RuntimeEnvironment.getApplication(), friend, false);
        com.gartero.chat.im.chat.C2CChatActivity chat = Robolectric.buildActivity(com.gartero.chat.im.chat.C2CChatActivity.class, TestApp.started(com.gartero.chat.im.chat.C2CChatActivity.class)).setup().get();
        // There is no wait here, so the card must already be in the message list when the chat is
        // built.
        assertTrue("the card has not the case's text", shows(TestApp.card(chat.chatFragment.chatLayout.getMessageLayout(), "左肺磨玻璃结节").msgContentFrame, "随访一年结节增大"));
    }

    /** The add row opens the form; it can't be saved empty; name and relation (the picker's first) are saved. */
    private static void addContact(MedicalShareThreeLxrActivity lxr, String name) {
        // tv_contact_add opens AddCaseContactActivity; each call builds a new form.
        tap(lxr.findViewById(R.id.tv_contact_add));
        Intent form = TestApp.started(AddCaseContactActivity.class);
        AddCaseContactActivity add = Robolectric.buildActivity(AddCaseContactActivity.class, form).setup().get();
        // Save stays disabled until both a name and a relation are set.
        assertFalse("an empty contact can be saved", add.findViewById(R.id.btn_save).isEnabled());
        ((EditText) add.findViewById(R.id.et_contact_name)).setText(name);
        tap(add.findViewById(R.id.ll_select_relation));
        // Picks the relation picker's first entry; only after that does the save button become
        // enabled.
        AuthForms.confirm(add); // the picker's 确定, once it shows (not the loading dialog)
        assertTrue(add.findViewById(R.id.btn_save).isEnabled());
        android.widget.Button save = add.findViewById(R.id.btn_save); // the filled button's white words on its colour
        // The contrast ratio between the text colour and the background tint for the button's
        // current state must be at least 4.5; if the tint has no colour for that state, 0 is used
        // as the background.
        assertTrue("保存 can't be read", androidx.core.graphics.ColorUtils.calculateContrast(save.getCurrentTextColor(), save.getBackgroundTintList().getColorForState(save.getDrawableState(), 0)) >= 4.5);
        tap(add.findViewById(R.id.btn_save));
        // The form finishing is what shows the save succeeded.
        assertTrue("the contact was not saved", TestApp.waitUntil(add::isFinishing, 15000));
        // The OK result carries no data, so whatever the contacts screen shows next comes from its
        // own handling of that result.
        shadowOf(lxr).receiveResult(form, Activity.RESULT_OK, null);
    }

    /** The remark header's add row opens the remark form; the remark written there comes back to the case. */
    private static void addRemark(MedicalShareDetailThreeActivity detail, String remark) {
        // The add row sits inside the remark header, so it only exists once the case has been
        // loaded into the list.
        assertTrue("no remark row", TestApp.waitUntil(() -> detail.findViewById(R.id.tv_remark_add) != null, 15000));
        tap(detail.findViewById(R.id.tv_remark_add));
        // The remark form itself is never built; its result, carrying the remark under the
        // "remark" key, is handed straight back together with the intent that was started.
        shadowOf(detail).receiveResult(TestApp.started(PatientAddRemarkActivity.class), Activity.RESULT_OK, new Intent().putExtra("remark", remark));
    }

    /** Both contacts deleted one after the other: each is gone on reopening, and the empty list offers the add button again. */
    @Test
    public void bothContactsDeletedLeaveNone() {
        // A separate login and case, so the contacts deleted here start from none.
        TestApp.smsLogin("13800000834");
        BackendStandIn.put("case:", "{\"id\":\"8303\",\"caseId\":\"8303\",\"newsId\":\"8303\",\"isOpen\":\"1\",\"title\":\"胃息肉随访\",\"content\":\"胃镜见息肉5mm\",\"imgUrl\":[],\"realName\":\"赵某某\",\"sex\":\"1\",\"disease\":\"胃息肉\",\"uuid\":\"" + UserInfo.getInstance().getUuid() + "\"}");
        MedicalShareDetailThreeActivity detail = Robolectric.buildActivity(MedicalShareDetailThreeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MedicalShareDetailThreeActivity.class).putExtra("id", "8303")).setup().get();
        assertTrue("the case is not shown", TestApp.waitUntil(() -> "赵某某".equals(((TextView) detail.findViewById(R.id.tv_name_common)).getText().toString()), 15000));
        tap(detail.findViewById(R.id.tv_detail_show));
        Intent lxrIntent = TestApp.started(MedicalShareThreeLxrActivity.class);
        MedicalShareThreeLxrActivity lxr = Robolectric.buildActivity(MedicalShareThreeLxrActivity.class, lxrIntent).setup().get();
        addContact(lxr, "王小明");
        addContact(lxr, "李华");
        View root = lxr.getWindow().getDecorView();
        assertTrue("the contacts are not listed", TestApp.waitUntil(() -> shows(root, "王小明") && shows(root, "李华"), 15000));
        // Deletes the first contact through its ✕ and the confirm popup, the same way as in the
        // first test.
        tap(TestApp.row(lxr.findViewById(R.id.rv_contact), "王小明").findViewById(R.id.iv_lxr_del));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm));
        assertTrue("the first contact was not deleted", TestApp.waitUntil(() -> !shows(root, "王小明") && shows(root, "李华"), 15000));
        // After the second deletion the list is empty.
        tap(TestApp.row(lxr.findViewById(R.id.rv_contact), "李华").findViewById(R.id.iv_lxr_del));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm));
        // The empty state offers tv_contact_add_two, which is not the tv_contact_add row used to
        // add contacts.
        assertTrue("the empty list offers no add button", TestApp.waitUntil(() -> lxr.findViewById(R.id.tv_contact_add_two).getVisibility() == View.VISIBLE, 15000));
        MedicalShareThreeLxrActivity reopened = Robolectric.buildActivity(MedicalShareThreeLxrActivity.class, lxrIntent).setup().get();
        // Only the stub's answer is polled; the two absence checks run once, right after it
        // answers.
        assertTrue("a deleted contact is back on reopening", TestApp.waitUntil(TestApp::answered, 15000)
                && !shows(reopened.getWindow().getDecorView(), "王小明") && !shows(reopened.getWindow().getDecorView(), "李华"));
    }

    /** ⋯ → 报名参赛: the competition picked there (its result, as SignCompForMdtFragment returns it) has the case among its entries. */
    @Test
    public void caseEntersTheCompetitionPicked() {
        // A login whose uuid will own the case entered into the competition.
        TestApp.smsLogin("13800000835");
        // The competition record the entry goes into; its id is the one returned by the picker
        // below.
        BackendStandIn.put("match", "{\"id\":\"8311\",\"imgUrl\":\"[]\",\"name\":\"肺结节病例大赛\",\"type\":\"6\",\"status\":\"1\",\"isallow\":\"1\",\"host\":\"某学会\"}");
        BackendStandIn.put("case:", "{\"id\":\"8304\",\"caseId\":\"8304\",\"newsId\":\"8304\",\"isOpen\":\"1\",\"title\":\"肺结节术后随访\",\"content\":\"术后半年复查\",\"imgUrl\":[],\"realName\":\"钱某某\",\"sex\":\"1\",\"disease\":\"肺结节\",\"uuid\":\"" + UserInfo.getInstance().getUuid() + "\"}");
        // This detail also gets newsId, unlike the other tests here.
        MedicalShareDetailThreeActivity detail = Robolectric.buildActivity(MedicalShareDetailThreeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MedicalShareDetailThreeActivity.class).putExtra("id", "8304").putExtra("newsId", "8304")).setup().get();
        assertTrue("the case is not shown", TestApp.waitUntil(() -> "钱某某".equals(((TextView) detail.findViewById(R.id.tv_name_common)).getText().toString()), 15000));
        tap(detail.findViewById(R.id.tv_more_menu));
        // In the ⋯ dialog, tv_sign_comp is the 报名参赛 entry and opens the competition picker for a
        // result.
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_sign_comp));
        Intent pick = TestApp.startedForResult(detail, com.gartero.chat.activity.comp.SignCompForMdtActivity.class);
        // Stands in for the picker's answer: a "list" extra of competition ids, as
        // SignCompForMdtFragment returns it.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("list", new java.util.ArrayList<>(java.util.Arrays.asList("8311"))));
        // Waits until the stub has answered the entry request, before looking at the competition.
        assertTrue(TestApp.waitUntil(TestApp::answered, 15000));
        // The competition is opened on its own by matchId, so its entries come from the stub and
        // not from the detail screen.
        FenraLiaCompDetailActivity comp = Robolectric.buildActivity(FenraLiaCompDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FenraLiaCompDetailActivity.class).putExtra("matchId", "8311")).setup().get();
        // entriesFragment is null until the activity has created it, so the wait checks it first
        // and only then reads its list.
        assertTrue("the case is not among the competition's entries", TestApp.waitUntil(() -> comp.entriesFragment != null
                && shows(TestApp.laidOut(comp.entriesFragment.requireView().findViewById(R.id.rv_comp)), "肺结节术后随访"), 15000));
    }
}
