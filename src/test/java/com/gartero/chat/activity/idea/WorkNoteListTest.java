/*
 * Robolectric tests for work notes and note labels. They cover notes written from
 * WorkNoteListActivity's create button, opened into WorkNoteDetailActivity, replied to and liked
 * there or from their row, and moved to the top by the ⋯ menu's 刷新; a note shared into a friend's
 * chat as a card; and labels that are created, filled by import, renamed, emptied and deleted.
 * Each screen a tap opens is built from the intent its shadow recorded, and results return through
 * receiveResult. The helper open() taps a row and builds its detail, shown() gathers the detail's
 * comment-list text, which the note heads, and liked() needs both a count of 1 and the filled like
 * icon.
 */
package com.gartero.chat.activity.idea;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.contact.AddFriendActivity;
import com.gartero.chat.activity.contact.AddFriendManageActivity;
import com.gartero.chat.activity.find.NewsDetailActivity;
import com.gartero.chat.activity.friend.CommentDialogActivity;
import com.gartero.chat.activity.guide.MedicalEssayCreateActivity;
import com.gartero.chat.activity.qa.QaActivityTest;
import com.gartero.chat.fragment.NewStarFriendsFragment;
import com.gartero.chat.im.chat.C2CChatActivity;
import com.gartero.chat.im.conversation.ConversationActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Work notes: notes written from the work note list's create button come back in that list, and a row opens its own note,
 * whose reply and like (given there or from its row) stay with it as it and the list reopen, and whose ⋯ → 刷新 puts it first; shared to a friend, it reaches the friend's chat as its card, which opens it. */
@RunWith(RobolectricTestRunner.class)
public class WorkNoteListTest {

    /**
     * Writes two notes, then checks the list, the detail of each, a reply and likes, and the order
     * after 刷新.
     */
    @Test
    public void writtenNoteIsListed() {
        TestApp.smsLogin("13800000094");
        QaActivityTest.realName("周明"); // a reply asks for a real name
        WorkNoteListActivity list = Robolectric.buildActivity(WorkNoteListActivity.class).setup().get();
        // The second note is written last, so it is the newer one and sits at row 0 from then on.
        for (String text : new String[]{"查房记录：三床术后第二天", "交班：五床夜间发热"}) {
            // Waiting on every pass before the next create means the reload that follows the
            // previous result is not asked for while a load is still out.
            assertTrue("the list did not load", TestApp.waitUntil(TestApp::answered, 15000)); // its load in: a reload asked while one is out is dropped (PagingHelper.kt:218)
            TestApp.tap(list.findViewById(R.id.tv_create));
            // The IntentForResult is kept because its intent has to go back into receiveResult
            // below.
            ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
            MedicalEssayCreateActivity create = Robolectric.buildActivity(MedicalEssayCreateActivity.class, started.intent).setup().get();
            ((EditText) create.findViewById(R.id.et_content)).setText(text);
            tap(create.findViewById(R.id.btn_submit));
            assertTrue("the note was not saved", TestApp.waitUntil(create::isFinishing, 5000));
            // The list only needs RESULT_OK to reload, so no data intent is passed.
            shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, null);
        }
        RecyclerView rv = list.findViewById(R.id.rv_recycle);
        assertTrue("the notes are not listed", TestApp.waitUntil(() -> {
            String shown = TestApp.texts(TestApp.laidOut(rv));
            return shown.contains("查房记录：三床术后第二天") && shown.contains("交班：五床夜间发热");
        }, 5000));
        // Checks that each of the three boxes is hidden on a row while the list is not in a check
        // mode.
        for (int box : new int[]{R.id.cb_check_case, R.id.cb_check_item, R.id.cb_delete}) assertTrue("a tick box on a note row", !rv.getChildAt(0).findViewById(box).isShown()); // the list's check modes show them
        WorkNoteDetailActivity detail = open(rv, 1); // the older note, listed below the newer
        assertTrue("the detail does not show the note tapped", TestApp.waitUntil(() -> { // the note heads its comment list
            String shown = shown(detail);
            return shown.contains("查房记录：三床术后第二天") && !shown.contains("交班：五床夜间发热")
                    && TestApp.seesWhole(detail.getWindow().getDecorView(), "查房记录：三床术后第二天"); // as the note opens on a phone's screen
        }, 5000));
        // The reply goes through the comment dialog, while the like is a direct tap on the detail.
        tap(detail.findViewById(R.id.tv_to_reply)); // a reply and a like on it
        Intent reply = TestApp.started(CommentDialogActivity.class);
        CommentDialogActivity dialog = Robolectric.buildActivity(CommentDialogActivity.class, reply).setup().get();
        assertEquals("请输入评论内容", String.valueOf(((EditText) dialog.findViewById(R.id.et_reply)).getHint())); // the caller passes no hint
        ((EditText) dialog.findViewById(R.id.et_reply)).setText("已复查血常规");
        tap(dialog.findViewById(R.id.btn_submit));
        // The dialog's result has to be returned to the detail, or the reply is never sent.
        shadowOf(detail).receiveResult(reply, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        tap(detail.findViewById(R.id.iv_praise));
        assertTrue("the reply or the like is not shown", TestApp.waitUntil(() -> shown(detail).contains("已复查血常规") && liked(detail), 5000));
        WorkNoteDetailActivity other = open(rv, 0);
        // The newer note still shows a praise count of 0, so the like given to the older note did
        // not spread to it.
        assertTrue(TestApp.waitUntil(() -> shown(other).contains("交班：五床夜间发热") && "0".equals(((TextView) other.findViewById(R.id.tv_praise)).getText().toString()), 5000));
        // The check that the other note lacks the reply only means something once its replies have
        // loaded; the comment fragment's page counter moving past 1 is taken as that sign.
        assertTrue(TestApp.waitUntil(() -> ((com.gartero.chat.fragment.CommentFragment) other.getSupportFragmentManager().findFragmentById(R.id.fl_frame_layout)).loadMoreHelper.getPage() > 1, 5000)); // its replies come after it
        assertTrue("the reply shows under the other note", !shown(other).contains("已复查血常规"));
        // The older note is opened again from its row, so its reply and like must come back from
        // what was saved.
        WorkNoteDetailActivity again = open(rv, 1);
        assertTrue("the reply or the like is lost as the note reopens", TestApp.waitUntil(() -> shown(again).contains("已复查血常规") && liked(again), 5000));
        // Row 0 is the newer note, and its like is given from the list row, not from its detail.
        tap(TestApp.laidOut(rv).getChildAt(0).findViewById(R.id.tv_like)); // the other note liked from its row
        assertTrue(TestApp.waitUntil(() -> "1".equals(((TextView) rv.getChildAt(0).findViewById(R.id.tv_like)).getText().toString()), 5000));
        RecyclerView reopened = Robolectric.buildActivity(WorkNoteListActivity.class).setup().get().findViewById(R.id.rv_recycle);
        // A freshly built list must keep that like, which the rebuilt row shows in tv_favorite.
        assertTrue("the row's like is lost as the list reopens", TestApp.waitUntil(() -> TestApp.laidOut(reopened).getChildCount() >= 2
                && "1".equals(((TextView) reopened.getChildAt(0).findViewById(R.id.tv_favorite)).getText().toString()), 5000));
        // Opening the row liked from the list must show the like in the detail as well.
        WorkNoteDetailActivity liked = open(reopened, 0);
        assertTrue("the row's like is not in the note", TestApp.waitUntil(() -> shown(liked).contains("交班：五床夜间发热") && liked(liked), 5000));
        View more = TestApp.laidOut(reopened).getChildAt(1).findViewById(R.id.ib_more); // the older note's ⋯ on the author's own list: 刷新 dates it now, first again
        // square checks that the ⋯ view measures 48 on each side.
        assertTrue("⋯ is no finger-sized icon", TestApp.square(more, 48));
        tap(more);
        // The popup's cl_one entry is the one that must read 刷新.
        View refresh = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.cl_one);
        assertTrue(TestApp.shows(refresh, "刷新"));
        tap(refresh);
        // A new list is built to read the order after 刷新: the older note, written first, must now
        // be at row 0.
        RecyclerView refreshed = Robolectric.buildActivity(WorkNoteListActivity.class).setup().get().findViewById(R.id.rv_recycle);
        assertTrue("刷新 loses the note or leaves it below", TestApp.waitUntil(() -> TestApp.laidOut(refreshed).getChildCount() >= 2 && TestApp.shows(refreshed.getChildAt(0), "查房记录：三床术后第二天"), 5000));
    }

    /** a work note shared to a friend: the friend's chat shows its card, which opens the note. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // texts measured as on a phone (a card's width is its text's)
    public void sharedNoteOpensForAFriend() {
        // The returned value is the author's uuid, which the friend request below is addressed to.
        String me = com.gartero.chat.activity.common.PublishArticleActivityTest.login("13800002094", "赵敏"); // its author, by name
        TestApp.smsLogin("13800003094"); // a friend, who asks to be one
        // The request is sent as the second account, addressed to the author's uuid.
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class, new Intent().putExtra("uuid", me)).setup().get();
        tap(add.findViewById(R.id.btn_save));
        assertTrue(TestApp.waitUntil(add::isFinishing, 15000));
        // Back as the author, who has to accept the request before a note can be shared with that
        // account.
        TestApp.smsLogin("13800002094");
        AddFriendManageActivity manage = Robolectric.buildActivity(AddFriendManageActivity.class).setup().get();
        // The request list is found by its fragment type among the manager's fragments.
        NewStarFriendsFragment requests = (NewStarFriendsFragment) manage.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof NewStarFriendsFragment).findFirst().get();
        // Exactly one pending request is expected: the one just sent.
        assertTrue(TestApp.waitUntil(() -> requests.friendApplyAdapter != null && requests.friendApplyAdapter.getData().size() == 1, 15000));
        tap(TestApp.laidOut(requests.getView().findViewById(R.id.rv_newfriends)).getChildAt(0).findViewById(R.id.iv_agree));
        TestApp.started(com.gartero.chat.activity.friend.FriendRemarkSetActivity.class); // agreed: the friend's remark is asked for
        WorkNoteListActivity list = Robolectric.buildActivity(WorkNoteListActivity.class).setup().get();
        tap(list.findViewById(R.id.tv_create));
        // The create screen is opened for a result, so its intent is taken from
        // getNextStartedActivityForResult.
        Intent write = shadowOf(list).getNextStartedActivityForResult().intent;
        MedicalEssayCreateActivity create = Robolectric.buildActivity(MedicalEssayCreateActivity.class, write).setup().get();
        ((EditText) create.findViewById(R.id.et_content)).setText("查房记录：三床术后第二天");
        tap(create.findViewById(R.id.rb_public)); // 公开, as a note shared is
        tap(create.findViewById(R.id.btn_submit));
        assertTrue("the note was not saved", TestApp.waitUntil(create::isFinishing, 5000));
        // As in the first test, RESULT_OK with no data makes the list reload.
        shadowOf(list).receiveResult(write, Activity.RESULT_OK, null);
        RecyclerView rv = list.findViewById(R.id.rv_recycle);
        assertTrue(TestApp.waitUntil(() -> TestApp.texts(TestApp.laidOut(rv)).contains("查房记录：三床术后第二天"), 5000));
        WorkNoteDetailActivity mine = open(rv, 0);
        // The share button is waited for before it is tapped, since it is not assumed to show at
        // once.
        assertTrue(TestApp.waitUntil(() -> mine.findViewById(R.id.tv_share).isShown(), 5000));
        tap(mine.findViewById(R.id.tv_share));
        // ll_firend is the popup's send-to-friend entry.
        tap(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_firend));
        // The started intent is the friend picker, which the helper completes by sending to the
        // first friend.
        com.gartero.chat.activity.find.NewsDetailActivityTest.sendToFirstFriend(mine, shadowOf(mine).getNextStartedActivityForResult().intent);
        TestApp.smsLogin("13800003094"); // the friend, a reader of the note
        ConversationActivity messages = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        RecyclerView convs = messages.listFragment.conversationLayout.getConversationList();
        // The reader has only this one conversation, so getChildAt(0) is the chat with the author.
        assertTrue("the share did not arrive", TestApp.waitUntil(() -> convs.getChildCount() == 1, 15000));
        tap(convs.getChildAt(0));
        C2CChatActivity chat = Robolectric.buildActivity(C2CChatActivity.class, TestApp.started(C2CChatActivity.class)).setup().get();
        // The note was saved without a title, so its card carries 无标题笔记.
        tap(TestApp.card(chat.chatFragment.chatLayout.getMessageLayout(), "无标题笔记").msgContentFrame);
        NewsDetailActivity note = Robolectric.buildActivity(NewsDetailActivity.class, TestApp.started(NewsDetailActivity.class)).setup().get();
        // The reader's note page must load the note's text and must not close itself.
        assertTrue("the card does not open the note", TestApp.waitUntil(() -> com.gartero.chat.activity.find.NewsDetailActivityTest.page(note).contains("查房记录：三床术后第二天"), 15000) && !note.isFinishing()); // its page, laid out in the room below the screen's controls
        assertTrue("the note's page is not on the first screen", TestApp.waitUntil(() -> com.gartero.chat.activity.find.NewsDetailActivityTest.onFirstScreen(note, "", "赵敏")
                && TestApp.shows(note.findViewById(R.id.content), "+ 关注"), 15000)); // a note has no title; the reader's page, with its + 关注 (once the follow state is answered, NewsDetailActivity.kt:1609-1613)
    }

    /**
     * Taps a row and builds the detail that the tap started; laidOut makes sure the row exists.
     */
    private static WorkNoteDetailActivity open(RecyclerView notes, int row) {
        TestApp.tap(TestApp.laidOut(notes).getChildAt(row));
        return Robolectric.buildActivity(WorkNoteDetailActivity.class, TestApp.started(WorkNoteDetailActivity.class)).setup().get();
    }

    /** The note and its replies, as its comment list shows them. */
    private static String shown(WorkNoteDetailActivity detail) {
        // The fragment may not be attached yet; an empty string then lets the caller's wait keep
        // polling.
        androidx.fragment.app.Fragment f = detail.getSupportFragmentManager().findFragmentById(R.id.fl_frame_layout);
        return f == null ? "" : TestApp.texts(TestApp.laidOut(((com.gartero.chat.fragment.CommentFragment) f).rvRecycle));
    }

    /**
     * Both the count and the icon have to change: a count of 1 with the old drawable fails, and so
     * does the reverse.
     */
    private static boolean liked(WorkNoteDetailActivity detail) {
        TextView likes = detail.findViewById(R.id.tv_praise);
        // Index 0 of getCompoundDrawables is the drawable on the text's left.
        return "1".equals(likes.getText().toString()) && shadowOf(likes.getCompoundDrawables()[0]).getCreatedFromResId() == R.drawable.ic_detail_like_on;
    }

    /** note labels: labels saved from the label screen come back in its list; a note imported into one is listed there and counted, and the label renamed from its 标签修改 sheet. */
    @Test
    public void savedLabelsAreListed() {
        // Writes two notes, creates two labels, imports one note into a label, renames it, and
        // removes the note again.
        TestApp.smsLogin("13800001094");
        WorkNoteListActivity list = Robolectric.buildActivity(WorkNoteListActivity.class).setup().get();
        // Neither save result is handed back here; the notes only need to exist for the import
        // list.
        for (String text : new String[]{"周一交班要点", "夜班病情记录"}) {
            tap(list.findViewById(R.id.tv_create));
            MedicalEssayCreateActivity create = Robolectric.buildActivity(MedicalEssayCreateActivity.class,
                    shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
            ((EditText) create.findViewById(R.id.et_content)).setText(text);
            tap(create.findViewById(R.id.btn_submit));
            assertTrue("the note was not saved", TestApp.waitUntil(create::isFinishing, 5000));
        }
        tap(list.findViewById(R.id.tv_label));
        IdeaLabelsActivity labels = Robolectric.buildActivity(IdeaLabelsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        for (String name : new String[]{"查房", "会诊"}) {
            // The first pass expects the empty state with no labels yet; the second expects 查房,
            // saved on the first pass, to be listed.
            assertTrue("the labels are not loaded", TestApp.waitUntil(() -> name.equals("查房") ? labels.findViewById(R.id.tv_none_create).isShown()
                    : TestApp.texts(TestApp.laidOut(labels.findViewById(R.id.rv_label))).contains("查房"), 5000)); // the list as saved so far (none, then 查房)
            // With no labels the empty-state button creates one; once a label exists, the one in
            // the title bar does.
            View create = labels.findViewById(R.id.tv_none_create).isShown()
                    ? labels.findViewById(R.id.tv_none_create) : labels.findViewById(R.id.tv_title_create_label);
            assertTrue(create.isShown() && create.isEnabled());
            tap(create);
            ShadowActivity.IntentForResult started = shadowOf(labels).getNextStartedActivityForResult();
            CreateNewIdeaLabelActivity form = Robolectric.buildActivity(CreateNewIdeaLabelActivity.class, started.intent).setup().get();
            form.etContent.setText(name);
            tap(form.tvSave);
            assertTrue("the label was not saved", TestApp.waitUntil(form::isFinishing, 5000));
            // The form's result code is checked before it is handed back, so a cancelled save
            // fails here and not later.
            assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
            shadowOf(labels).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        }
        RecyclerView rv = labels.findViewById(R.id.rv_label);
        assertTrue("the labels are not listed", TestApp.waitUntil(() -> {
            String shown = TestApp.texts(TestApp.laidOut(rv));
            return shown.contains("查房") && shown.contains("会诊");
        }, 5000));

        // Earlier intents are cleared, so the next started activity is the one the row tap opens.
        shadowOf(labels).clearNextStartedActivities();
        tap(rv.getChildAt(0));
        WorkNoteLabelActivity label = Robolectric.buildActivity(WorkNoteLabelActivity.class, shadowOf(labels).getNextStartedActivity()).setup().get();
        tap(label.findViewById(R.id.tv_import_note));
        ShadowActivity.IntentForResult started = shadowOf(label).getNextStartedActivityForResult();
        WorkNoteImportActivity importing = Robolectric.buildActivity(WorkNoteImportActivity.class, started.intent).setup().get();
        RecyclerView notes = importing.findViewById(R.id.rv_recycle);
        assertTrue("the notes to import are not listed", TestApp.waitUntil(() -> TestApp.texts(TestApp.laidOut(notes)).contains("周一交班要点"), 5000));
        // getChildAt(0) is the newer note, 夜班病情记录; the wait above only made sure the list had
        // loaded.
        View check = notes.getChildAt(0).findViewById(R.id.cb_check_item);
        check.setPressed(true);
        tap(check);
        tap(importing.findViewById(R.id.tv_all_add));
        // The toast is the signal that the import was saved.
        assertTrue("the note was not imported", TestApp.waitUntil(() -> "导入成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        shadowOf(label).receiveResult(started.intent, Activity.RESULT_OK, null);
        RecyclerView inLabel = label.findViewById(R.id.rv_recycle);
        // Only the ticked row-0 note, 夜班病情记录, may be in the label; 周一交班要点 must stay out.
        assertTrue("the imported note is not in the label", TestApp.waitUntil(() -> {
            String shown = TestApp.texts(TestApp.laidOut(inLabel));
            return shown.contains("夜班病情记录") && !shown.contains("周一交班要点");
        }, 5000));
        tap(label.findViewById(R.id.tv_manager)); // 管理 offers the label's own edits
        assertTrue("管理 does not offer 标签修改/标签删除", label.findViewById(R.id.tv_set_label).isShown() && label.findViewById(R.id.tv_del_label).isShown()
                && !label.findViewById(R.id.tv_manager).isShown());
        tap(label.findViewById(R.id.tv_set_label)); // 标签修改's sheet: its title, and 确定 renames the label
        // The sheet's root is reached from its 确定 view, so the title, field and button can all be
        // read from one view tree.
        View sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_extra).getRootView();
        assertTrue(TestApp.shows(sheet, "标签修改") && TestApp.shows(sheet.findViewById(R.id.tv_extra), "确定"));
        assertEquals("名称", ((EditText) sheet.findViewById(R.id.et_label_name)).getHint().toString()); // the field shows its word (WorkNoteLabelActivity.kt:204)
        ((EditText) sheet.findViewById(R.id.et_label_name)).setText("会诊记录");
        tap(sheet.findViewById(R.id.tv_extra));
        // The toast confirms the rename was saved before the labels are read again.
        assertTrue("the label is not renamed", TestApp.waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A fresh labels screen must list the new name with its count of one note on the next
        // line.
        IdeaLabelsActivity again = Robolectric.buildActivity(IdeaLabelsActivity.class).setup().get();
        assertTrue("the label does not count its note", TestApp.waitUntil(
                () -> TestApp.texts(TestApp.laidOut(again.findViewById(R.id.rv_label))).contains("会诊记录\n（1）"), 5000));
        View remove = TestApp.row(inLabel, "夜班病情记录").findViewById(R.id.tv_delete_label); // the row's word says what it does (MedicalEssayListFragment.kt:162)
        assertTrue(TestApp.shows(remove, "移除标签"));
        tap(remove);
        // After 移除标签 the label's own list must no longer show the note.
        assertTrue("移除标签 leaves the note in the label", TestApp.waitUntil(() -> !TestApp.texts(TestApp.laidOut(inLabel)).contains("夜班病情记录"), 5000));
    }

    /** note labels: a label deleted from its own screen leaves the list, and the row left opens its own label. */
    @Test
    public void deletedLabelLeavesTheOtherRowItsOwn() {
        // A new account, so the label list starts empty.
        TestApp.smsLogin("13800004094");
        IdeaLabelsActivity labels = Robolectric.buildActivity(IdeaLabelsActivity.class).setup().get();
        RecyclerView rv = labels.findViewById(R.id.rv_label);
        for (String name : new String[]{"查房", "会诊"}) {
            // As in the test above: the empty state first, then 查房 once it is saved.
            assertTrue("the labels are not loaded", TestApp.waitUntil(() -> name.equals("查房") ? labels.findViewById(R.id.tv_none_create).isShown()
                    : TestApp.texts(TestApp.laidOut(rv)).contains("查房"), 5000));
            tap(labels.findViewById(R.id.tv_none_create).isShown() ? labels.findViewById(R.id.tv_none_create) : labels.findViewById(R.id.tv_title_create_label));
            ShadowActivity.IntentForResult started = shadowOf(labels).getNextStartedActivityForResult();
            CreateNewIdeaLabelActivity form = Robolectric.buildActivity(CreateNewIdeaLabelActivity.class, started.intent).setup().get();
            form.etContent.setText(name);
            tap(form.tvSave);
            assertTrue("the label was not saved", TestApp.waitUntil(form::isFinishing, 5000));
            shadowOf(labels).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        }
        // Both labels must be in the list before one of them is deleted.
        assertTrue("the labels are not listed", TestApp.waitUntil(() -> TestApp.texts(TestApp.laidOut(rv)).contains("查房")
                && TestApp.texts(rv).contains("会诊"), 5000));
        shadowOf(labels).clearNextStartedActivities();
        // Whichever label row 0 shows is deleted and the other is kept: if row 0 shows 会诊, then 会诊
        // is deleted and 查房 is kept.
        String deleted = TestApp.shows(rv.getChildAt(0), "查房") ? "查房" : "会诊", kept = deleted.equals("查房") ? "会诊" : "查房";
        tap(rv.getChildAt(0));
        ShadowActivity.IntentForResult opened = shadowOf(labels).getNextStartedActivityForResult();
        WorkNoteLabelActivity label = Robolectric.buildActivity(WorkNoteLabelActivity.class, opened.intent).setup().get();
        tap(label.findViewById(R.id.tv_manager));
        tap(label.findViewById(R.id.tv_del_label));
        // The delete is confirmed through the popup's tv_confirm.
        tap(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm));
        assertTrue("the label was not deleted", TestApp.waitUntil(label::isFinishing, 5000));
        // The label screen's result goes back so the labels list reloads without the deleted
        // label.
        shadowOf(labels).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(label).getResultIntent());
        assertTrue("the deleted label is still listed", TestApp.waitUntil(() -> !TestApp.texts(TestApp.laidOut(rv)).contains(deleted), 5000));
        // Only one row is left, so getChildAt(0) is the kept label.
        tap(TestApp.laidOut(rv).getChildAt(0)); // the row left
        WorkNoteLabelActivity other = Robolectric.buildActivity(WorkNoteLabelActivity.class, shadowOf(labels).getNextStartedActivityForResult().intent).setup().get();
        // The label screen opened from that row must carry the kept label's name, not the deleted
        // one's.
        assertTrue("the row left opens the deleted label", TestApp.shows(other.findViewById(R.id.tv_label), kept));
    }
}
