/*
 * Covers the health-worker form: the refusal when no label is picked, the label sheet and post
 * picker, the upload of two photos, the uploaded URLs being readable, and the hub's pending row
 * with its details. A second test checks that cancelling the label sheet keeps the ticks the form
 * already had. Both tests log in and seed the dictionaries before the form opens its pickers, and
 * each later screen is built from the intent the previous one started.
 */
package com.gartero.chat.activity.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stub.backend.BackendStandIn;

/** Health-worker authentication: the form with its label and post pickers is submitted, its ID and work-proof photos are uploaded (and load from where they were), and the hub lists it as pending, its details with the photos. */
@RunWith(RobolectricTestRunner.class)
public class AuthHealthUserActivityTest {

    @Test
    public void submittedFormIsListedInTheHub() throws java.io.IOException {
        TestApp.smsLogin("13800000010");
        // mark_jkwk feeds the label sheet and dem_post feeds the post picker; each has one entry,
        // so that entry is the first row or first option.
        BackendStandIn.put("dict:mark_jkwk", "{\"dictLabel\":\"健康管理师\",\"dictValue\":\"1\"}");
        BackendStandIn.put("dict:dem_post", "{\"dictLabel\":\"科员\",\"dictValue\":\"1\"}");
        AuthHealthUserActivity auth = Robolectric.buildActivity(AuthHealthUserActivity.class,
                new Intent().putExtra("authType", "2")).setup().get();
        // Tapping next before any label is ticked must be refused with 至少选择一个标签.
        TestApp.tap(auth.findViewById(R.id.btn_next));
        assertEquals("至少选择一个标签", ShadowToast.getTextOfLatestToast());

        TestApp.tap(auth.findViewById(R.id.ctrl_label));
        // This form's sheet submits with tv_submit, where the common form uses tv_confirm.
        AuthForms.pickFirstLabel(R.id.tv_submit);
        assertEquals("健康管理师", ((TextView) auth.findViewById(R.id.tv_medical_label)).getText().toString());
        TestApp.tap(auth.findViewById(R.id.ctrl_job));
        // jobList is filled by the request the tap starts; this wait is not asserted, and confirm
        // then waits for a 确定 on its own.
        TestApp.waitUntil(() -> auth.jobList != null, 5000);
        AuthForms.confirm(auth);
        assertEquals("科员", ((TextView) auth.findViewById(R.id.tv_job)).getText().toString());
        ((EditText) auth.findViewById(R.id.et_name)).setText("王芳");
        ((EditText) auth.findViewById(R.id.et_id)).setText("11010519491231002X");
        ((EditText) auth.findViewById(R.id.et_company)).setText("仁和健康中心");
        ((EditText) auth.findViewById(R.id.et_dept)).setText("体检部");
        // With every field filled, the next button must be enabled.
        assertTrue(auth.findViewById(R.id.btn_next).isEnabled());
        TestApp.tap(auth.findViewById(R.id.btn_next));
        assertTrue("not submitted", TestApp.waitUntil(auth::isFinishing, 5000));
        Intent upload = TestApp.started(UploadAuthInfoActivity.class);
        // authId defaults to 0 when it is missing, so a positive id shows that the submission
        // returned one.
        assertTrue(upload.getIntExtra("authId", 0) > 0);
        UploadAuthInfoActivity photos = Robolectric.buildActivity(UploadAuthInfoActivity.class, upload).setup().get();
        TestApp.allowMedia();
        // idCardUrl becomes non-null once the ID photo's upload answers.
        TestApp.tap(photos.findViewById(R.id.iv_idZheng));
        assertTrue("no ID photo", TestApp.waitUntil(() -> photos.idCardUrl != null, 20000));
        TestApp.tap(photos.findViewById(R.id.iv_work));
        assertTrue("no work proof", TestApp.waitUntil(() -> photos.workUrl != null, 20000));
        TestApp.tap(photos.findViewById(R.id.btn_submit));
        assertTrue("photos not sent", TestApp.waitUntil(photos::isFinishing, 20000));
        // read() returns -1 on an empty stream, so a non-negative first byte means each uploaded
        // URL served content.
        for (String url : new String[] {photos.idCardUrl, photos.workUrl}) { // the photos load from where they were uploaded
            try (java.io.InputStream in = new java.net.URL(url).openStream()) {
                assertTrue(url, in.read() >= 0);
            }
        }

        // The hub is built after the upload finished and reads the authentication back from
        // BackendStandIn.
        MyAuthActivity hub = Robolectric.buildActivity(MyAuthActivity.class).setup().get();
        LinearLayout rows = hub.findViewById(R.id.ll_prof_content);
        assertTrue("the hub lists nothing", TestApp.waitUntil(() -> rows.getChildCount() == 1, 5000));
        assertEquals("仁和健康中心", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_comp)).getText().toString());
        assertEquals("体检部", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_dept)).getText().toString());
        // tv_hosp_title shows the post picked, 科员.
        assertEquals("科员", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_hosp_title)).getText().toString());
        // No review record was put, so the row stays 审核中.
        assertEquals("审核中", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_auth_status)).getText().toString());
        TestApp.tap(rows.getChildAt(0)); // its details show the two photos uploaded
        AuthDetailForHealthUserActivity detail = Robolectric.buildActivity(AuthDetailForHealthUserActivity.class, TestApp.started(AuthDetailForHealthUserActivity.class)).setup().get();
        android.widget.GridView shown = detail.findViewById(R.id.gv_media);
        // Two grid children mean one per uploaded photo, and layOut runs on every poll because a
        // GridView creates its children only in layout.
        assertTrue("the photos are not shown", TestApp.waitUntil(() -> { TestApp.layOut(shown); return shown.getChildCount() == 2; }, 20000));
    }

    /** A label unticked in the sheet and then cancelled stays picked: the sheet opens again with it ticked, as the form reads. */
    @Test
    public void cancelledUntickKeepsTheLabel() {
        TestApp.smsLogin("13800000194");
        BackendStandIn.put("dict:mark_jkwk", "{\"dictLabel\":\"健康管理师\",\"dictValue\":\"1\"}");
        AuthHealthUserActivity auth = Robolectric.buildActivity(AuthHealthUserActivity.class,
                new Intent().putExtra("authType", "2")).setup().get();
        TestApp.tap(auth.findViewById(R.id.ctrl_label));
        AuthForms.pickFirstLabel(R.id.tv_submit);
        assertEquals("健康管理师", ((TextView) auth.findViewById(R.id.tv_medical_label)).getText().toString());
        TestApp.tap(auth.findViewById(R.id.ctrl_label));
        // bottomSheetDialog is the form's label sheet, opened again, and its rv_jobs list is the
        // one to untick.
        androidx.recyclerview.widget.RecyclerView labels = auth.bottomSheetDialog.findViewById(R.id.rv_jobs);
        // laidOut forces a layout so the recycler has created its rows before they are counted.
        assertTrue(auth.bottomSheetDialog.isShowing() && TestApp.waitUntil(() -> TestApp.laidOut(labels).getChildCount() > 0, 3000));
        TestApp.tap(labels.getChildAt(0)); // untick 健康管理师
        // Cancel discards the untick, so the form's label text must still read 健康管理师.
        TestApp.tap(auth.bottomSheetDialog.findViewById(R.id.tv_cancel));
        assertEquals("健康管理师", ((TextView) auth.findViewById(R.id.tv_medical_label)).getText().toString());
        TestApp.tap(auth.findViewById(R.id.ctrl_label));
        // The reopened sheet shows the same list, and its checkbox must be ticked again to match
        // the form.
        assertTrue("the cancelled untick was kept", ((android.widget.CheckBox) TestApp.laidOut(labels).getChildAt(0).findViewById(R.id.checkbox)).isChecked());
    }
}
