package com.gartero.chat.activity.idea;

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
import com.gartero.chat.activity.work.AddressListTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** J094 Work notes: a note written from the work note list's create button comes back in that list. */
@RunWith(RobolectricTestRunner.class)
public class WorkNoteListTest {

    @Test
    public void writtenNoteIsListed() {
        TestApp.smsLogin("13800000094");
        WorkNoteListActivity list = Robolectric.buildActivity(WorkNoteListActivity.class).setup().get();
        list.findViewById(R.id.tv_create).performClick();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        MedicalEssayCreateActivity create = Robolectric.buildActivity(MedicalEssayCreateActivity.class, started.intent).setup().get();
        ((EditText) create.findViewById(R.id.et_content)).setText("查房记录：三床术后第二天");
        create.findViewById(R.id.btn_submit).performClick();
        assertTrue("the note was not saved", TestApp.waitUntil(create::isFinishing, 5000));

        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, null);
        RecyclerView rv = list.findViewById(R.id.rv_recycle);
        assertTrue("the note is not listed", TestApp.waitUntil(
                () -> texts(AddressListTest.laidOut(rv)).contains("查房记录：三床术后第二天"), 5000));
    }

    /** J094 note labels: labels saved from the label screen come back in its list. */
    @Test
    public void savedLabelsAreListed() {
        TestApp.smsLogin("13800000094");
        WorkNoteListActivity list = Robolectric.buildActivity(WorkNoteListActivity.class).setup().get();
        list.findViewById(R.id.tv_label).performClick();
        IdeaLabelsActivity labels = Robolectric.buildActivity(IdeaLabelsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        for (String name : new String[]{"查房", "会诊"}) {
            TestApp.waitUntil(() -> false, 300);
            View create = labels.findViewById(R.id.tv_none_create).isShown()
                    ? labels.findViewById(R.id.tv_none_create) : labels.findViewById(R.id.tv_title_create_label);
            assertTrue(create.isShown() && create.isEnabled());
            create.performClick();
            ShadowActivity.IntentForResult started = shadowOf(labels).getNextStartedActivityForResult();
            CreateNewIdeaLabelActivity form = Robolectric.buildActivity(CreateNewIdeaLabelActivity.class, started.intent).setup().get();
            form.etContent.setText(name);
            form.tvSave.performClick();
            assertTrue("the label was not saved", TestApp.waitUntil(form::isFinishing, 5000));
            assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
            shadowOf(labels).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        }
        RecyclerView rv = labels.findViewById(R.id.rv_label);
        assertTrue("the labels are not listed", TestApp.waitUntil(() -> {
            String shown = texts(AddressListTest.laidOut(rv));
            return shown.contains("查房") && shown.contains("会诊");
        }, 5000));
    }

    public static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }
}
