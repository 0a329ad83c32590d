/*
 * Seeds three patients: two of type 3 with dangerLevel 4 and 1, and one of type 4. The test opens
 * the review overview with businessType "1" and checks the rows 住院患者(2) and 非住院患者(1), that there
 * are no 提交 or 返回 words, and that the tiles stay inside their rows. Tapping the inpatient row's
 * tile opens DocEvaPatListActivity with only the two type 3 patients, and its 加重 filter narrows
 * the list to the dangerLevel 4 patient.
 */
package com.gartero.chat.activity.patient;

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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** Review overview: inpatients (type 3) and the others are counted; the inpatients' row opens the list of them alone. */
@RunWith(RobolectricTestRunner.class)
public class DocEvaActivityTest {

    @Test
    public void overviewCountsAndListsInpatients() {
        TestApp.smsLogin("13800000063");
        BackendStandIn.put("patient", "{\"patNo\":\"p631\",\"patName\":\"蒋伟\",\"type\":\"3\",\"dangerLevel\":\"4\",\"addTime\":0}");
        BackendStandIn.put("patient", "{\"patNo\":\"p632\",\"patName\":\"沈玲\",\"type\":\"3\",\"dangerLevel\":\"1\",\"addTime\":0}");
        BackendStandIn.put("patient", "{\"patNo\":\"p633\",\"patName\":\"韦强\",\"type\":\"4\",\"dangerLevel\":\"3\",\"addTime\":0}");
        DocEvaActivity eva = Robolectric.buildActivity(DocEvaActivity.class, new Intent().putExtra("businessType", "1")).setup().get();
        RecyclerView rv = eva.findViewById(R.id.rv_recycler);
        TestApp.layOut(rv); // laid out at once, as on a device's first frame
        // The view is laid out again on each poll because rows filled after an earlier layout have
        // no view holder until the next one.
        assertTrue(TestApp.waitUntil(() -> { TestApp.layOut(rv); return rv.findViewHolderForAdapterPosition(1) != null
                && TestApp.shows(rv.findViewHolderForAdapterPosition(0).itemView, "住院患者(2)"); }, 20000));
        assertTrue(TestApp.shows(rv.findViewHolderForAdapterPosition(1).itemView, "非住院患者(1)"));
        // (?s) lets .* cross the newlines that join the screen's texts, so 提交 or 返回 anywhere on
        // the screen fails the check.
        assertFalse("提交 or 返回 that do nothing", TestApp.texts(eva.getWindow().getDecorView()).matches("(?s).*(提交|返回).*"));
        assertFalse("a row's tiles stand over the list", TestApp.outsideRows(eva.getWindow().getDecorView(), R.id.v_1));

        // This drains every intent started earlier, such as the login's, so the next read returns
        // only the one the tap starts.
        while (shadowOf(eva).getNextStartedActivity() != null) { }
        tap(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.v_1));
        Intent open = shadowOf(eva).getNextStartedActivity();
        assertEquals(DocEvaPatListActivity.class.getName(), open.getComponent().getClassName());
        DocEvaPatListActivity list = Robolectric.buildActivity(DocEvaPatListActivity.class, open).setup().get();
        RecyclerView patients = list.findViewById(R.id.rv_recycle);
        // The patient list loads asynchronously and is polled, laid out each time, for up to 20 s.
        assertTrue(TestApp.waitUntil(() -> { TestApp.layOut(patients); return TestApp.rows(patients.getAdapter()).contains("沈玲"); }, 20000));
        assertTrue(TestApp.rows(patients.getAdapter()).contains("蒋伟"));
        // 韦强 is type 4 and must not appear among the inpatients.
        assertFalse(TestApp.rows(patients.getAdapter()).contains("韦强"));
        // a row with no risk level shows its history link (PatientListAdapter2.kt:138-141), named for the records it opens (CheckMedicalRecordV2Activity.kt:83)
        assertTrue("the history link has no word", TestApp.shows(patients, "医护记录"));
        // the level filters say what they filter (PatientListFragment2.kt:672-676): 加重 lists the patient of dangerLevel 4 alone
        assertTrue(TestApp.shows(patients.findViewById(R.id.tv_tag_1), "加重"));
        // v_1 here is the first level filter, the tile whose label tv_tag_1 shows 加重.
        tap(patients.findViewById(R.id.v_1));
        // After the filter, 蒋伟 (dangerLevel 4) stays and 沈玲 (dangerLevel 1) drops out.
        assertTrue("加重 does not filter", TestApp.waitUntil(() -> { TestApp.layOut(patients); String r = TestApp.rows(patients.getAdapter()); return r.contains("蒋伟") && !r.contains("沈玲"); }, 20000));
        assertFalse("the select bar's tick box stands over the list", list.findViewById(R.id.cb_all).isShown());
    }
}
