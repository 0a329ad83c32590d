package com.gartero.chat.activity.idea;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.guide.MedicalEssayCreateActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** J094 Work notes: notes written from the work note list's create button come back in that list, and a row opens its own note. */
@RunWith(RobolectricTestRunner.class)
public class WorkNoteListTest {

    @Test
    public void writtenNoteIsListed() {
        TestApp.smsLogin("13800000094");
        WorkNoteListActivity list = Robolectric.buildActivity(WorkNoteListActivity.class).setup().get();
        for (String text : new String[]{"查房记录：三床术后第二天", "交班：五床夜间发热"}) {
            TestApp.waitUntil(() -> false, 300);
            TestApp.tap(list.findViewById(R.id.tv_create));
            ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
            MedicalEssayCreateActivity create = Robolectric.buildActivity(MedicalEssayCreateActivity.class, started.intent).setup().get();
            ((EditText) create.findViewById(R.id.et_content)).setText(text);
            tap(create.findViewById(R.id.btn_submit));
            assertTrue("the note was not saved", TestApp.waitUntil(create::isFinishing, 5000));
            shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, null);
        }
        RecyclerView rv = list.findViewById(R.id.rv_recycle);
        assertTrue("the notes are not listed", TestApp.waitUntil(() -> {
            String shown = TestApp.texts(TestApp.laidOut(rv));
            return shown.contains("查房记录：三床术后第二天") && shown.contains("交班：五床夜间发热");
        }, 5000));
        TestApp.tap(rv.getChildAt(1)); // the older note, listed below the newer
        WorkNoteDetailActivity detail = Robolectric.buildActivity(WorkNoteDetailActivity.class, TestApp.started(WorkNoteDetailActivity.class)).setup().get();
        assertTrue("the detail does not show the note tapped", TestApp.waitUntil(() -> { // the note heads its comment list
            androidx.fragment.app.Fragment f = detail.getSupportFragmentManager().findFragmentById(R.id.fl_frame_layout);
            String shown = f == null ? "" : TestApp.texts(TestApp.laidOut(((com.gartero.chat.fragment.CommentFragment) f).rvRecycle));
            return shown.contains("查房记录：三床术后第二天") && !shown.contains("交班：五床夜间发热")
                    && TestApp.seesWhole(detail.getWindow().getDecorView(), "查房记录：三床术后第二天"); // as the note opens on a phone's screen
        }, 5000));
    }

    /** J094 note labels: labels saved from the label screen come back in its list; a note imported into one is listed there and counted, and the label renamed from its 标签修改 sheet. */
    @Test
    public void savedLabelsAreListed() {
        TestApp.smsLogin("13800001094");
        WorkNoteListActivity list = Robolectric.buildActivity(WorkNoteListActivity.class).setup().get();
        for (String text : new String[]{"周一交班要点", "夜班病情记录"}) {
            TestApp.waitUntil(() -> false, 300);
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
            TestApp.waitUntil(() -> false, 300);
            View create = labels.findViewById(R.id.tv_none_create).isShown()
                    ? labels.findViewById(R.id.tv_none_create) : labels.findViewById(R.id.tv_title_create_label);
            assertTrue(create.isShown() && create.isEnabled());
            tap(create);
            ShadowActivity.IntentForResult started = shadowOf(labels).getNextStartedActivityForResult();
            CreateNewIdeaLabelActivity form = Robolectric.buildActivity(CreateNewIdeaLabelActivity.class, started.intent).setup().get();
            form.etContent.setText(name);
            tap(form.tvSave);
            assertTrue("the label was not saved", TestApp.waitUntil(form::isFinishing, 5000));
            assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
            shadowOf(labels).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        }
        RecyclerView rv = labels.findViewById(R.id.rv_label);
        assertTrue("the labels are not listed", TestApp.waitUntil(() -> {
            String shown = TestApp.texts(TestApp.laidOut(rv));
            return shown.contains("查房") && shown.contains("会诊");
        }, 5000));

        shadowOf(labels).clearNextStartedActivities();
        tap(rv.getChildAt(0));
        WorkNoteLabelActivity label = Robolectric.buildActivity(WorkNoteLabelActivity.class, shadowOf(labels).getNextStartedActivity()).setup().get();
        tap(label.findViewById(R.id.tv_import_note));
        ShadowActivity.IntentForResult started = shadowOf(label).getNextStartedActivityForResult();
        WorkNoteImportActivity importing = Robolectric.buildActivity(WorkNoteImportActivity.class, started.intent).setup().get();
        RecyclerView notes = importing.findViewById(R.id.rv_recycle);
        assertTrue("the notes to import are not listed", TestApp.waitUntil(() -> TestApp.texts(TestApp.laidOut(notes)).contains("周一交班要点"), 5000));
        View check = notes.getChildAt(0).findViewById(R.id.cb_check_item);
        check.setPressed(true);
        tap(check);
        TestApp.waitUntil(() -> false, 100);
        tap(importing.findViewById(R.id.tv_all_add));
        assertTrue("the note was not imported", TestApp.waitUntil(() -> "导入成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        shadowOf(label).receiveResult(started.intent, Activity.RESULT_OK, null);
        RecyclerView inLabel = label.findViewById(R.id.rv_recycle);
        assertTrue("the imported note is not in the label", TestApp.waitUntil(() -> {
            String shown = TestApp.texts(TestApp.laidOut(inLabel));
            return shown.contains("夜班病情记录") && !shown.contains("周一交班要点");
        }, 5000));
        tap(label.findViewById(R.id.tv_manager)); // 管理 offers the label's own edits
        assertTrue("管理 does not offer 标签修改/标签删除", label.findViewById(R.id.tv_set_label).isShown() && label.findViewById(R.id.tv_del_label).isShown()
                && !label.findViewById(R.id.tv_manager).isShown());
        tap(label.findViewById(R.id.tv_set_label)); // 标签修改's sheet: its title, and 确定 renames the label
        View sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_extra).getRootView();
        assertTrue(TestApp.shows(sheet, "标签修改") && TestApp.shows(sheet.findViewById(R.id.tv_extra), "确定"));
        ((EditText) sheet.findViewById(R.id.et_label_name)).setText("会诊记录");
        tap(sheet.findViewById(R.id.tv_extra));
        assertTrue("the label is not renamed", TestApp.waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        IdeaLabelsActivity again = Robolectric.buildActivity(IdeaLabelsActivity.class).setup().get();
        assertTrue("the label does not count its note", TestApp.waitUntil(
                () -> TestApp.texts(TestApp.laidOut(again.findViewById(R.id.rv_label))).contains("会诊记录\n（1）"), 5000));
    }
}
