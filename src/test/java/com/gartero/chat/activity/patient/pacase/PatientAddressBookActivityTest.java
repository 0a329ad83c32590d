/*
 * Robolectric tests for the patient address book, with patients seeded in BackendStandIn. The
 * first test walks from the home 工作台 tab through the manage hub into the book, then through the
 * label row to a group's patient list, a patient's file and the search. The second opens the book
 * directly, finds a patient by scrolling, checks the patNo sent to the file, and filters the
 * search by name. Row 0 of the book is the search entry and row 1 is the label row; patients start
 * at position 2.
 */
package com.gartero.chat.activity.patient.pacase;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.patient.PatientAddressBookLabelActivity;
import com.gartero.chat.activity.patient.PatientAddressBookSearchActivity;
import com.gartero.chat.activity.patient.PatientListForLabelActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** Patient address book, opened from the 工作台 hub's 患者通讯录: the label row heads the book and opens the patients by label, a group its patients; the top row opens the search. */
@RunWith(RobolectricTestRunner.class)
public class PatientAddressBookActivityTest {

    @Test
    public void labelRowOpensPatientsByLabel() {
        TestApp.smsLogin("13800000056");
        BackendStandIn.put("patient", "{\"patNo\":\"p563\",\"patName\":\"韩梅\",\"sex\":\"2\",\"addTime\":0}");
        BackendStandIn.put("patient", "{\"patNo\":\"p564\",\"patName\":\"黎明\",\"sex\":\"1\",\"addTime\":0}");
        // Creates the group 糖尿病 through another test's helper before the book opens, so the label
        // page has a group to list.
        com.gartero.chat.activity.patient.PersonGroupV2ActivityTest.addGroup(Robolectric.buildActivity(com.gartero.chat.activity.patient.PersonGroupV2Activity.class).setup().get(), "糖尿病");
        // reached from the 工作台 hub (我的患者) by its header's 患者通讯录 (PatientManageFragment.kt:206-208)
        com.gartero.chat.app.HomeActivity home = Robolectric.buildActivity(com.gartero.chat.app.HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.rb_work));
        assertTrue(TestApp.waitUntil(() -> home.findViewById(R.id.rv_my_fun) != null && TestApp.holds(home.findViewById(R.id.rv_my_fun), "我的患者"), 5000));
        // The first item of the 工作台 function list is the one expected to read 我的患者, and its tap
        // starts the hub.
        tap(TestApp.laidOut(home.findViewById(R.id.rv_my_fun)).findViewHolderForAdapterPosition(0).itemView);
        com.gartero.chat.activity.patient.PatientManageV2Activity hub = Robolectric.buildActivity(com.gartero.chat.activity.patient.PatientManageV2Activity.class, TestApp.started(com.gartero.chat.activity.patient.PatientManageV2Activity.class)).setup().get();
        // The book's entry is the tv_history view inside the first row of the hub's list.
        android.view.View entry = TestApp.laidOut(hub.findViewById(R.id.rv_recycle)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_history);
        assertTrue("the hub's entry to the book shows no 患者通讯录", TestApp.shows(entry, "患者通讯录"));
        tap(entry);
        PatientAddressBookActivity book = Robolectric.buildActivity(PatientAddressBookActivity.class, TestApp.started(PatientAddressBookActivity.class)).setup().get();
        RecyclerView rv = book.findViewById(R.id.rv_contact);
        assertTrue(TestApp.waitUntil(() -> rv.findViewHolderForAdapterPosition(1) != null, 20000));
        // Position 1 holds the label row, whose first tag reads 标签.
        assertEquals("标签", ((TextView) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_tag_1)).getText().toString());

        assertTrue(TestApp.waitUntil(TestApp::answered, 15000)); // the patients are in: their answer resets the list's rows (PatientAddressBookActivity.kt:183-186, :165)
        // The view holder is fetched again after the wait, not reused, because the reset replaces
        // the rows.
        tap(rv.findViewHolderForAdapterPosition(1).itemView);
        Intent open = shadowOf(book).getNextStartedActivity();
        assertEquals(PatientAddressBookLabelActivity.class.getName(), open.getComponent().getClassName());

        // a group opens its patients' list
        PatientAddressBookLabelActivity labels = Robolectric.buildActivity(PatientAddressBookLabelActivity.class, open).setup().get();
        RecyclerView groups = labels.findViewById(R.id.rv_group);
        // The group's name is shown followed by a bracketed count.
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(groups), "糖尿病(0)"), 20000));
        assertTrue(TestApp.waitUntil(TestApp::answered, 15000)); // the purchase groups are in: their answer adds rows above and resets the list (PatientAddressBookLabelActivity.kt:108, :129-140, :76)
        // Every row reading 糖尿病 is tapped, because the loop continues past a match.
        for (int i = 0; i < groups.getChildCount(); i++) if (TestApp.shows(groups.getChildAt(i), "糖尿病")) tap(groups.getChildAt(i));
        PatientListForLabelActivity group = Robolectric.buildActivity(PatientListForLabelActivity.class, shadowOf(labels).getNextStartedActivity()).setup().get();
        RecyclerView patients = group.findViewById(R.id.rv_recycle);
        assertTrue("the group's patients are not shown", TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(patients), "韩梅") && TestApp.shows(patients, "黎明"), 20000));
        assertTrue("drawn under the status bar", TestApp.belowStatusBar(group, group.findViewById(R.id.tv_right)));
        for (int id : new int[]{R.id.tv_date, R.id.iv_calendar, R.id.tv_type_left, R.id.tv_type_right, R.id.tv_sort_bed, R.id.tv_sort_filter}) // the filters the code hides (PatientListForLabelActivity.kt:584-613)
            assertTrue(group.getResources().getResourceEntryName(id) + " stands as a blank line", !group.findViewById(id).isShown() || ((TextView) group.findViewById(id)).length() > 0);
        assertFalse("a control reads 搜索 and does nothing", TestApp.shows(group.findViewById(R.id.iv_search), "搜索")); // PatientListForLabelActivity.kt:1017
        // 搜索 belongs on iv_right, which the next tap shows to open SearchZhPatientListActivity.
        assertTrue("the patient search does not read 搜索", TestApp.shows(group.findViewById(R.id.iv_right), "搜索"));
        tap(group.findViewById(R.id.iv_right));
        TestApp.started(com.gartero.chat.activity.patient.SearchZhPatientListActivity.class);
        // The first patient row opens the file.
        tap(patients.getChildAt(0));
        assertEquals(FenraLiaV2Activity.class.getName(), shadowOf(group).getNextStartedActivity().getComponent().getClassName());
        // Back on the book, which is still alive, row 0 opens the search page.
        tap(rv.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(PatientAddressBookSearchActivity.class.getName(), shadowOf(book).getNextStartedActivity().getComponent().getClassName());
    }

    /** The patients given to the server are listed after the top rows; a row opens that patient's file; the search finds them by name. */
    @Test
    public void patientRowOpensTheirFile() {
        TestApp.smsLogin("13800000156");
        BackendStandIn.put("patient", "{\"patNo\":\"p561\",\"patName\":\"曹静\",\"sex\":\"2\",\"addTime\":0}");
        BackendStandIn.put("patient", "{\"patNo\":\"p562\",\"patName\":\"魏东\",\"sex\":\"1\",\"addTime\":0}");
        PatientAddressBookActivity book = Robolectric.buildActivity(PatientAddressBookActivity.class).setup().get();
        RecyclerView rv = book.findViewById(R.id.rv_contact);
        // At least four rows are expected: the search row, the label row and the two seeded
        // patients.
        assertTrue(TestApp.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 4, 20000));
        int row = -1;
        // Starts at 2 to skip the two top rows. Each row is scrolled into view because a view
        // holder exists only once its row is laid out.
        for (int i = 2; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            int at = i;
            assertTrue(TestApp.waitUntil(() -> rv.findViewHolderForAdapterPosition(at) != null, 5000)); // laid out at the row
            TextView name = rv.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.tv_name);
            if ("魏东".equals(name.getText().toString())) row = i;
        }
        // row stays -1 if no row read 魏东, and any match lands at 2 or above.
        assertTrue("魏东 is not listed", row >= 2);
        while (shadowOf(book).getNextStartedActivity() != null) { }
        tap(rv.findViewHolderForAdapterPosition(row).itemView);
        Intent file = shadowOf(book).getNextStartedActivity();
        assertEquals(FenraLiaV2Activity.class.getName(), file.getComponent().getClassName());
        // The file must be opened with the patNo of the tapped patient, not with the row's
        // position.
        assertEquals("p562", file.getStringExtra("patNo"));

        // The intents left from the file's tap are drained, so the next read is the search's
        // intent.
        while (shadowOf(book).getNextStartedActivity() != null) { }
        rv.scrollToPosition(0);
        assertTrue(TestApp.waitUntil(() -> rv.findViewHolderForAdapterPosition(0) != null, 20000));
        tap(rv.findViewHolderForAdapterPosition(0).itemView);
        PatientAddressBookSearchActivity search = Robolectric.buildActivity(PatientAddressBookSearchActivity.class, shadowOf(book).getNextStartedActivity()).setup().get();
        RecyclerView found = search.findViewById(R.id.rv_recycle);
        TestApp.layOut(found);
        assertTrue(TestApp.waitUntil(() -> search.getPageLoader().getPage() > 1, 5000)); // its first load is in: the search's reload, asked while it is out, would be dropped (PagingHelper.kt:218)
        ((TextView) search.findViewById(R.id.et_search)).setText("曹");
        assertTrue(TestApp.waitUntil(() -> { TestApp.layOut(found); return TestApp.rows(found.getAdapter()).contains("曹静"); }, 20000));
        // The filter must also remove the other patient; 魏东 contains no 曹.
        assertTrue(!TestApp.rows(found.getAdapter()).contains("魏东"));
    }
}
