/*
 * Drives the case-library screens end to end under Robolectric. Each step builds an activity from
 * the intent the previous screen started, taps its controls, and hands results back with
 * receiveResult, so the starting screen sees what a real return would give it. The long test saves
 * cases through saveCase, then walks the library, case detail, add-stage form, contest picker, MDT
 * team and discussion screens and the label screens in turn, with every asynchronous answer
 * awaited by polling TestApp.waitUntil. The helpers saveCase and newLabel are public and static so
 * other test classes can call them; ask expects the add form to already be on its second page.
 */
package com.gartero.chat.activity.mcase;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioButton;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My case library: a case written in the two-step form is saved and the screen closes with the saved result; 再次添加病历 adds a later stage with a picture (which loads from where it was uploaded), which the case shows after its first one. */
@RunWith(RobolectricTestRunner.class)
public class AddFenraLiaActivityTest {

    /**
     * The steps share state: the saved cases, the stage added to one of them and the case entered
     * in a contest are all reused by later steps. Reordering or splitting the steps would break
     * the later assertions unless that state is rebuilt first.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the 分享 tag's word drawn
    public void newCaseIsSaved() throws Exception {
        TestApp.smsLogin("13800000811");
        // Order matters. 李四 is saved last, and the detail screen opened below is expected to show
        // 李四's case.
        saveCase("王五", "纵隔肿物", null, "首选治疗方式？");
        saveCase("李四", "肺结节待查");
        MyFenraLiaActivity library = Robolectric.buildActivity(MyFenraLiaActivity.class).setup().get(); // 我的 → 病例库 (MineFragment.java:1159)
        TestApp.tabsReadable(library.getWindow().getDecorView());
        androidx.recyclerview.widget.RecyclerView cases = library.allCasesFragment.requireView().findViewById(R.id.rv_case);
        // The check asks for at least two rows, not exactly two. laidOut comes first so the rows
        // are bound before they are counted.
        assertTrue("the cases are not listed", TestApp.waitUntil(() -> TestApp.items(TestApp.laidOut(cases)) >= 2, 15000));
        for (int id : new int[]{R.id.iv_more_action, R.id.iv_selected_status, R.id.tv_remove_label, R.id.ll_tag}) // the rows' own, not copies under the list
            assertFalse("a row's control stands under the list", TestApp.outsideRows(library.allCasesFragment.requireView(), id));
        for (String name : new String[]{"王五", "李四"}) // its status icon shows only in modes 6-8 (FenraLiaAdapter2.java:189-197)
            assertFalse("a blank square in " + name + "'s row", TestApp.row(cases, name).findViewById(R.id.iv_selected_status).isShown());
        // Which case sits in the first row does not matter here; the check is only that the row's
        // menu opens.
        tap(cases.getChildAt(0).findViewById(R.id.iv_more_action)); // the row's ⋯ opens its menu
        assertTrue("the case's menu is not shown", library.allCasesFragment.bottomSheet.isShowing());
        // The detail screen is built straight from an intent carrying the id instead of by tapping
        // a row.
        android.content.Intent open = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), MedicalShareDetailThreeActivity.class)
                .putExtra("id", com.gartero.chat.entity.UserInfo.getInstance().getToolId()); // 李四's case, as the case list opens it
        MedicalShareDetailThreeActivity detail = Robolectric.buildActivity(MedicalShareDetailThreeActivity.class, open).setup().get();
        // This text is the history that saveCase types into every case it makes.
        assertTrue("the case's text is not shown", TestApp.waitUntil(() -> TestApp.shows(detail.findViewById(R.id.rv_recycle), "体检发现右肺结节8mm"), 15000));
        tap(detail.findViewById(R.id.iv_add_again));
        // The add screen is built from the exact intent the detail screen started, so it gets the
        // same extras.
        android.content.Intent again = TestApp.started(AddAgainCaseActivity.class);
        AddAgainCaseActivity add = Robolectric.buildActivity(AddAgainCaseActivity.class, again).setup().get();
        ((EditText) add.findViewById(R.id.et_content)).setText("术后病理：浸润性腺癌");
        TestApp.allowMedia();
        androidx.recyclerview.widget.RecyclerView pictures = TestApp.laidOut(add.findViewById(R.id.rv_recycle));
        // Cell 0 is the add tile before anything is picked. After one pick the adapter holds the
        // picture plus the tile, so the wait below looks for 1 + 1 = 2 items.
        tap(pictures.getChildAt(0).findViewById(R.id.iv_publich_add)); // one picture from the gallery
        assertTrue("no picture", TestApp.waitUntil(() -> pictures.getAdapter().getItemCount() == 2, 5000));
        // The dialog showing now is remembered, so the later wait can tell a newly shown dialog
        // from this one.
        android.app.Dialog saved = ShadowDialog.getLatestDialog();
        new java.io.File(add.getCacheDir(), "picture_placeholder.png").delete(); // the picture picked is gone from the phone: its upload fails
        tap(add.findViewById(R.id.btn_submit));
        // A failed save shows no confirm dialog: once the backend has answered, the latest dialog
        // must lack btn_confirm.
        assertTrue("saved without its picture", TestApp.waitUntil(TestApp::answered, 15000) && ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) == null);
        assertEquals("文件不存在", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // With the picture in cell 0, the add tile has moved to cell 1. laidOut is called again
        // because the list's contents changed.
        tap(TestApp.laidOut(pictures).getChildAt(1).findViewById(R.id.iv_publich_add)); // picked again
        tap(add.findViewById(R.id.btn_submit));
        // Success is a dialog other than the remembered one that also carries a confirm button.
        assertTrue("the stage was not saved", TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() != saved && ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null, 15000));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        // The uploaded address is read from the form's dataMap: the first entry of its imgUrl
        // array, under the key imgUrl. It must be a full URL because java.net.URL opens it.
        String picture = ((org.json.JSONArray) add.dataMap.get("imgUrl")).getJSONObject(0).getString("imgUrl");
        assertTrue(picture, TestApp.waitUntil(() -> { // it loads from where it was uploaded
            // Reading one byte (read() >= 0) shows the file is served. An IOException counts as
            // not yet, so the wait retries until its timeout.
            try (java.io.InputStream in = new java.net.URL(picture).openStream()) { return in.read() >= 0; } catch (java.io.IOException e) { return false; }
        }, 15000));
        // The add screen's result code is handed to the detail screen as onActivityResult would
        // receive it, with no data intent.
        shadowOf(detail).receiveResult(again, shadowOf(add).getResultCode(), null);
        assertTrue("the case does not show both stages", TestApp.waitUntil(() -> detail.findViewById(R.id.rv_process).isShown()
                && TestApp.shows(detail.findViewById(R.id.rv_recycle), "术后病理：浸润性腺癌") && TestApp.shows(detail.findViewById(R.id.rv_recycle), "体检发现右肺结节8mm"), 15000));

        // A third case is saved, shared under a title. That title is what the discussion page must
        // show later.
        saveCase("赵七", "肺癌术后", "肺癌术后一例"); // a shared case; the library's 删除 removes one, 参赛 enters the shared one, and its tabs list them
        // Seeds a contest with status 1 so the contest picker has one to offer.
        stub.backend.BackendStandIn.put("match", "{\"id\":\"8101\",\"name\":\"肺癌病例大赛\",\"status\":\"1\"}"); // the platform's
        // A fresh library is built so its list loads all three saved cases, including the one just
        // added.
        library = Robolectric.buildActivity(MyFenraLiaActivity.class).setup().get();
        RecyclerView all = library.allCasesFragment.requireView().findViewById(R.id.rv_case);
        assertTrue(TestApp.waitUntil(() -> TestApp.row(all, "赵七") != null && TestApp.row(all, "王五") != null, 15000));
        // 4.5 is the WCAG AA minimum contrast ratio for normal-size text.
        assertTrue("分享 does not read on its tag", TestApp.contrast(TestApp.row(all, "赵七").findViewById(R.id.tv_tag)) >= 4.5);
        tap(TestApp.row(all, "王五").findViewById(R.id.iv_more_action));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_del));
        // The delete confirmation appears in a popup window rather than a dialog, so it is found
        // through the application's latest popup.
        tap(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm));
        assertTrue("the deleted case is still listed", TestApp.waitUntil(() -> TestApp.row(all, "王五") == null && TestApp.row(all, "赵七") != null, 15000));
        tap(TestApp.row(all, "赵七").findViewById(R.id.iv_more_action));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sign_comp));
        // The contest sign-up starts the picker for a result. Its intent is kept so the result can
        // be matched to it in receiveResult.
        android.content.Intent picking = shadowOf(library).getNextStartedActivityForResult().intent;
        com.gartero.chat.activity.comp.SignCompForMdtActivity comps = Robolectric.buildActivity(com.gartero.chat.activity.comp.SignCompForMdtActivity.class, picking).setup().get();
        RecyclerView rows = comps.findViewById(R.id.rv_mdt);
        assertTrue(TestApp.waitUntil(() -> TestApp.row(rows, "肺癌病例大赛") != null, 15000));
        tap(TestApp.row(rows, "肺癌病例大赛").findViewById(R.id.iv_check));
        tap(comps.findViewById(R.id.tv_confirm));
        // The picker's own result intent, carrying the checked contest, is handed back with
        // RESULT_OK.
        shadowOf(library).receiveResult(picking, Activity.RESULT_OK, shadowOf(comps).getResultIntent());
        // Waits for the backend to answer the contest entry before the row's menu is used again.
        assertTrue(TestApp.waitUntil(TestApp::answered, 15000));
        tap(TestApp.row(all, "赵七").findViewById(R.id.iv_more_action)); // 发起讨论 with a team made from the team picker
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_start_discuss));
        MedicalMDTActivity start = Robolectric.buildActivity(MedicalMDTActivity.class, TestApp.started(MedicalMDTActivity.class)).setup().get();
        tap(start.findViewById(R.id.tv_team));
        // The team picker is also started for a result, and its intent is kept to return the
        // chosen team to the start screen.
        android.content.Intent choosing = shadowOf(start).getNextStartedActivityForResult().intent;
        com.gartero.chat.activity.mdt.TeamSelectActivity teams = Robolectric.buildActivity(com.gartero.chat.activity.mdt.TeamSelectActivity.class, choosing).setup().get();
        assertTrue(TestApp.waitUntil(TestApp::answered, 15000));
        // A new team is made from the picker instead of choosing an existing one.
        tap(teams.findViewById(R.id.tv_create));
        android.content.Intent teamForm = shadowOf(teams).getNextStartedActivityForResult().intent;
        com.gartero.chat.activity.mdt.TeamCreateActivity team = Robolectric.buildActivity(com.gartero.chat.activity.mdt.TeamCreateActivity.class, teamForm).setup().get();
        ((EditText) team.findViewById(R.id.et_title)).setText("胸外MDT团队");
        ((EditText) team.findViewById(R.id.tv_disease)).setText("肺癌");
        tap(team.findViewById(R.id.btn_submit));
        // The member carries only a uuid, the field this flow sets on it.
        com.gartero.chat.entity.MdtUser colleague = new com.gartero.chat.entity.MdtUser(); // picked from his friends
        colleague.setUuid("colleague81");
        // Submitting the team form starts a member picker for a result. The colleague comes back
        // in an ArrayList under data, and only after that does the form finish.
        shadowOf(team).receiveResult(shadowOf(team).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new android.content.Intent().putExtra("data", new java.util.ArrayList<>(java.util.List.of(colleague))));
        assertTrue("the team was not made", TestApp.waitUntil(team::isFinishing, 5000));
        // Telling the picker that the form returned OK is what lets it list the new team.
        shadowOf(teams).receiveResult(teamForm, Activity.RESULT_OK, null);
        RecyclerView teamRows = teams.findViewById(R.id.rv_recycle);
        assertTrue("the team is not offered", TestApp.waitUntil(() -> TestApp.row(teamRows, "胸外MDT团队") != null, 15000));
        tap(TestApp.row(teamRows, "胸外MDT团队").findViewById(R.id.iv_check_item));
        tap(teams.findViewById(R.id.btn_submit));
        // The picker's result intent, holding the checked team, goes back to the start screen
        // before its own submit.
        shadowOf(start).receiveResult(choosing, Activity.RESULT_OK, shadowOf(teams).getResultIntent());
        tap(start.findViewById(R.id.btn_submit));
        com.gartero.chat.activity.mdt.DiscussDetailActivity discussion = Robolectric.buildActivity(com.gartero.chat.activity.mdt.DiscussDetailActivity.class,
                TestApp.started(com.gartero.chat.activity.mdt.DiscussDetailActivity.class)).setup().get();
        android.view.View page = discussion.getWindow().getDecorView();
        assertTrue("the discussion does not show the case and its team", TestApp.waitUntil(() -> TestApp.shows(page, "肺癌术后一例")
                && TestApp.shows(page, "患者信息：赵七   男") && TestApp.shows(page, "胸外MDT团队"), 15000));
        MyFenraLiaActivity reopened = Robolectric.buildActivity(MyFenraLiaActivity.class).setup().get();
        com.flyco.tablayout.SlidingTabLayout tabs = reopened.findViewById(R.id.tabLayout);
        // The tab's parent is tapped because the tab container takes the click, not the title
        // text.
        tap((android.view.View) tabs.getTitleView(2).getParent()); // 参赛
        RecyclerView entered = reopened.contestCasesFragment.requireView().findViewById(R.id.rv_case);
        // 李四 must be absent: the tab lists only cases entered in a contest, not the whole library.
        assertTrue("参赛 does not list the entered case", TestApp.waitUntil(() -> TestApp.row(entered, "赵七") != null && TestApp.row(entered, "李四") == null, 15000));
        tap((android.view.View) tabs.getTitleView(1).getParent()); // 分享
        RecyclerView shared = reopened.shareCasesFragment.requireView().findViewById(R.id.rv_case);
        assertTrue("分享 does not list the shared case", TestApp.waitUntil(() -> TestApp.row(shared, "赵七") != null && TestApp.row(shared, "李四") == null, 15000));
        tap(reopened.findViewById(R.id.btnLabel)); // 标签: a label made here takes in a case by 导入病例, and 管理 takes it out
        com.gartero.chat.activity.idea.IdeaLabelsActivity labels = Robolectric.buildActivity(com.gartero.chat.activity.idea.IdeaLabelsActivity.class, shadowOf(reopened).getNextStartedActivityForResult().intent).setup().get();
        // tv_none_create shows only while the user has no labels, and this login has made none
        // yet.
        assertTrue(TestApp.waitUntil(() -> labels.findViewById(R.id.tv_none_create).isShown(), 15000));
        tap(labels.findViewById(R.id.tv_none_create));
        // The create button started the label form for a result, which newLabel picks up.
        newLabel(labels, "随访"); // its save answered: the list's reload then holds it
        RecyclerView labelRows = labels.findViewById(R.id.rv_label);
        assertTrue(TestApp.waitUntil(() -> TestApp.row(labelRows, "随访") != null, 15000));
        tap(TestApp.row(labelRows, "随访"));
        CaseInLabelActivity label = Robolectric.buildActivity(CaseInLabelActivity.class, shadowOf(labels).getNextStartedActivityForResult().intent).setup().get();
        tap(label.findViewById(R.id.tv_import_note));
        android.content.Intent importing = shadowOf(label).getNextStartedActivityForResult().intent;
        ImportCaseActivity picker = Robolectric.buildActivity(ImportCaseActivity.class, importing).setup().get();
        RecyclerView toImport = picker.findViewById(R.id.rv_case);
        assertTrue(TestApp.waitUntil(() -> TestApp.row(toImport, "赵七") != null, 15000));
        // The checkbox is pressed before the tap, as a finger would press it.
        android.view.View check = TestApp.row(toImport, "赵七").findViewById(R.id.cb_check_item);
        check.setPressed(true);
        tap(check);
        tap(picker.findViewById(R.id.tv_all_add));
        // The import's success is shown only as a toast, so the toast text is what is awaited.
        assertTrue(TestApp.waitUntil(() -> "导入成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 5000));
        shadowOf(label).receiveResult(importing, Activity.RESULT_OK, null);
        RecyclerView inLabel = label.findViewById(R.id.rv_case);
        // The label's rows show the label name 随访; 李四 was never imported, so that case must not be
        // listed.
        assertTrue("the imported case is not in the label", TestApp.waitUntil(() -> TestApp.row(inLabel, "赵七") != null && TestApp.holds(inLabel, "随访") && TestApp.row(inLabel, "李四") == null, 15000));
        // Manage mode is what offers the checkboxes and the delete-all button used next.
        tap(label.findViewById(R.id.tv_manager));
        android.view.View checkOut = TestApp.row(inLabel, "赵七").findViewById(R.id.cb_check_item);
        checkOut.setPressed(true);
        tap(checkOut);
        tap(label.findViewById(R.id.tv_all_del));
        assertTrue("the case is still in the label", TestApp.waitUntil(() -> TestApp.row(inLabel, "赵七") == null, 15000));
    }

    /**
     * Neither shared nor asking a question.
     */
    public static void saveCase(String name, String disease) {
        saveCase(name, disease, null);
    }

    /** Fills the new-case form (name, sex, disease, history), saves it (shared under a title, where one is given) and confirms; also how CompListActivityTest makes its cases. */
    public static void saveCase(String name, String disease, String title) {
        saveCase(name, disease, title, null);
    }

    /** As above, asking a question (提问) on the second page, where one is given. */
    public static void saveCase(String name, String disease, String title, String question) {
        // Each call builds a fresh form, so a case never inherits fields from an earlier one.
        AddFenraLiaActivity add = Robolectric.buildActivity(AddFenraLiaActivity.class).setup().get();
        // The first page's fields live in fourFragment, so its view must exist before anything is
        // typed.
        assertTrue("the form's first page is not made", TestApp.waitUntil(() -> add.fourFragment.getView() != null, 5000));
        assertEquals("真实姓名", ((EditText) add.findViewById(R.id.et_name)).getHint().toString()); // the blank field says what it takes (realName, AddFenraLiaActivity.java:262)
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
        TestApp.tap(add.findViewById(R.id.rb_male));
        ((EditText) add.findViewById(R.id.et_disease)).setText(disease);
        ((EditText) add.findViewById(R.id.et_content)).setText("体检发现右肺结节8mm");
        tap(add.findViewById(R.id.btn_submit));
        // A condition that is never true makes waitUntil a plain pause: 2100 ms, which is 100 ms
        // past the click guard, so the second submit is not swallowed.
        TestApp.waitUntil(() -> false, 2100); // the button takes one click per 2 s (SafeClickListener.java:20)
        if (title != null) { // 分享, on the second page
            // The share switch and its title field belong to fiveFragment, the second page reached
            // by the first submit.
            tap(add.fiveFragment.requireView().findViewById(R.id.rb_share));
            add.fiveFragment.et_name.setText(title);
        }
        if (question != null) ask(add, question);
        tap(add.findViewById(R.id.btn_submit));
        // Success is shown by a dialog with a confirm button; until it appears, the latest dialog
        // may be null.
        assertTrue("the case was not saved", TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null, 15000));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        // Confirming closes the form with RESULT_OK, which screens waiting on the case depend on.
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }

    /** The label form the screen just opened: the name typed and saved, the result handed back to the screen. */
    public static void newLabel(Activity from, String name) {
        // This must run right after the tap that started the label form, since it takes the next
        // started-for-result intent.
        android.content.Intent making = shadowOf(from).getNextStartedActivityForResult().intent;
        com.gartero.chat.activity.idea.CreateNewIdeaLabelActivity form = Robolectric.buildActivity(com.gartero.chat.activity.idea.CreateNewIdeaLabelActivity.class, making).setup().get();
        ((EditText) form.findViewById(R.id.et_content)).setText(name);
        tap(form.findViewById(R.id.tv_save));
        assertTrue("the label was not saved", TestApp.waitUntil(form::isFinishing, 15000));
        // The form's result intent is passed back unchanged, so the caller sees the saved label.
        shadowOf(from).receiveResult(making, Activity.RESULT_OK, shadowOf(form).getResultIntent());
    }

    /** The second page's 提问: a single-choice question with two options, saved; opened again it shows them, and saves its text edited, which it shows next time. */
    private static void ask(AddFenraLiaActivity add, String question) {
        // Two passes: the first creates the question with two options, and the second reopens it,
        // checks what was saved and appends （单选） to its text.
        for (String text : new String[]{question, question + "（单选）"}) {
            tap(add.fiveFragment.requireView().findViewById(R.id.re_question));
            android.content.Intent asking = shadowOf(add).getNextStartedActivityForResult().intent;
            MedicalQuestionActivity form = Robolectric.buildActivity(MedicalQuestionActivity.class, asking).setup().get();
            RecyclerView options = form.findViewById(R.id.rv_recycle_answer);
            if (text.equals(question)) {
                // laidOut is needed so the two starting option rows exist as children before their
                // fields are filled.
                TestApp.laidOut(options);
                ((EditText) options.getChildAt(0).findViewById(R.id.et_title_answer)).setText("手术");
                ((EditText) options.getChildAt(1).findViewById(R.id.et_title_answer)).setText("放疗");
            } else assertTrue("the question does not show what was saved", TestApp.waitUntil(() -> question.equals(((EditText) form.findViewById(R.id.et_name)).getText().toString())
                    && TestApp.row(options, "手术") != null && TestApp.row(options, "放疗") != null, 15000));
            ((EditText) form.findViewById(R.id.et_name)).setText(text);
            tap(form.findViewById(R.id.btn_submit));
            assertTrue("the question was not saved", TestApp.waitUntil(form::isFinishing, 15000));
            // Handing the question form's result back is what stores the question on the case
            // form.
            shadowOf(add).receiveResult(asking, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        }
        // A third opening checks that the edited text persisted.
        tap(add.fiveFragment.requireView().findViewById(R.id.re_question));
        MedicalQuestionActivity again = Robolectric.buildActivity(MedicalQuestionActivity.class, shadowOf(add).getNextStartedActivityForResult().intent).setup().get();
        assertTrue("the edit was not saved", TestApp.waitUntil(() -> (question + "（单选）").equals(((EditText) again.findViewById(R.id.et_name)).getText().toString()), 15000));
        // The form is closed without submitting, so nothing more is saved.
        again.finish();
    }
}
