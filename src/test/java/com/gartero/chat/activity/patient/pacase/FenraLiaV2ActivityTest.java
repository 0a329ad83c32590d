package com.gartero.chat.activity.patient.pacase;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** Patient file: opened with a patient's number (as the address book opens it), it shows that patient; the call icon offers the phone menu (虚拟拨打 opens the virtual call), a remark can be saved once written, and it comes back. */
@RunWith(RobolectricTestRunner.class)
public class FenraLiaV2ActivityTest {

    @Test
    public void fileShowsThePatient() {
        TestApp.smsLogin("13800000057");
        BackendStandIn.put("patient", "{\"patNo\":\"p571\",\"patName\":\"严华\",\"sex\":\"1\",\"cardNo\":\"c571\",\"addTime\":0}");
        BackendStandIn.put("patient", "{\"patNo\":\"p572\",\"patName\":\"华丽\",\"sex\":\"2\",\"cardNo\":\"c572\",\"addTime\":0}");
        FenraLiaV2Activity file = Robolectric.buildActivity(FenraLiaV2Activity.class, new Intent().putExtra("patNo", "p572")).setup().get();
        TextView name = file.findViewById(R.id.tv_name_common);
        assertTrue(TestApp.waitUntil(() -> name.getText().length() > 0, 20000));
        assertEquals("华丽", name.getText().toString());
        assertEquals("女", ((TextView) file.findViewById(R.id.tv_sex_common)).getText().toString());
        android.view.View bar = file.findViewById(R.id.view_bar), title = file.findViewById(R.id.tv_title); // the phone's bar handed in: the screen's own bar at the top, 健康档案 right below
        assertTrue("健康档案 stands under the status bar or below a blank band", TestApp.ownBarFirst(file, bar, title));

        android.view.View shown = file.getWindow().getDecorView(); // its card's labels and remark, and its record (its loading closed), asked for once the patient's info is in (FenraLiaV2Activity.kt:532, :552-554)
        assertTrue("the file is not loaded", TestApp.waitUntil(() -> TestApp.shows(shown, "添加标签") && TestApp.shows(shown, "我的备注") && file.loadingDialog != null && !file.loadingDialog.isShowing(), 20000));
        tap(file.findViewById(R.id.img_call));
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // each call shows the word of its own: the paid call through a virtual number, and the phone's dialler
        assertTrue("the sheet's calls read alike", TestApp.shows(sheet.findViewById(R.id.virtual_phone), "虚拟拨打") && TestApp.shows(sheet.findViewById(R.id.ordinary_phone), "拨打电话"));
        tap(sheet.findViewById(R.id.virtual_phone));
        TestApp.started(VirtualPhoneActivity.class);
        while (org.robolectric.Shadows.shadowOf(file).getNextStartedActivity() != null) { }
        tap(file.findViewById(R.id.tv_add_remark));
        Intent note = org.robolectric.Shadows.shadowOf(file).getNextStartedActivity();
        AddNotesActivity add = Robolectric.buildActivity(AddNotesActivity.class, note).setup().get();
        assertFalse("an empty remark can be saved", add.findViewById(R.id.btn_submit).isEnabled());
        ((android.widget.EditText) add.findViewById(R.id.et_content)).setText("青霉素过敏，随访电话在晚上");
        TestApp.tap(add.findViewById(R.id.btn_submit));
        assertTrue(TestApp.waitUntil(add::isFinishing, 20000));
        FenraLiaV2Activity again = Robolectric.buildActivity(FenraLiaV2Activity.class, new Intent().putExtra("patNo", "p572")).setup().get();
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(again.findViewById(R.id.tv_add_remark), "青霉素过敏"), 20000));
    }

    /** An inpatient's bed, set in the file opened from the inpatients' list (its row offers 设置床号), is on that row. */
    @Test
    public void bedSetInTheFileIsOnTheList() {
        TestApp.smsLogin("13800000059");
        BackendStandIn.put("patient", "{\"patNo\":\"p591\",\"patName\":\"柳青\",\"sex\":\"2\",\"cardNo\":\"c591\",\"type\":\"3\",\"invalidationType\":\"3\",\"addTime\":0}");
        Intent inpatients = new Intent().putExtra("businessType", "1").putExtra("secondBusinessType", "1").putExtra("thirdBusinessType", "3");
        com.gartero.chat.activity.patient.DocEvaPatListActivity list = Robolectric.buildActivity(com.gartero.chat.activity.patient.DocEvaPatListActivity.class, inpatients).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.rv_recycle);
        assertTrue(TestApp.waitUntil(() -> TestApp.row(rows, "柳青") != null && TestApp.shows(rows, "设置床号"), 20000));
        tap(TestApp.row(rows, "柳青"));
        FenraLiaV2Activity file = Robolectric.buildActivity(FenraLiaV2Activity.class, TestApp.started(FenraLiaV2Activity.class)).setup().get();
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(file.findViewById(R.id.tv_name_common), "柳青") && TestApp.answered(), 20000));
        tap(file.findViewById(R.id.view_set_bed));
        android.view.View bed = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((android.widget.EditText) bed.findViewById(R.id.et_bed_no)).setText("12");
        tap(bed.findViewById(R.id.tv_sure));
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(file.findViewById(R.id.tv_label_bed), "床位 12"), 20000));
        assertTrue("the bed is not kept", TestApp.waitUntil(() -> TestApp.row(rows, "柳青") != null && TestApp.shows(TestApp.row(rows, "柳青"), "12床"), 20000));
    }

    /** 病情记录 from the file's menu: a picture added goes with the record once it is stored; a failed upload sends nothing. */
    @Test
    public void illnessRecordSendsItsPicture() throws Exception {
        TestApp.smsLogin("13800000058");
        HospitalServiceActivity record = Robolectric.buildActivity(HospitalServiceActivity.class,
                new Intent().putExtra("patNo", "p581").putExtra("patId", "581").putExtra("type", "5")).setup().get();
        tap(record.findViewById(R.id.add));
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.lin_upload_image)); // 图片: one picture from the gallery
        new java.io.File(record.getCacheDir(), "picture_placeholder.png").delete(); // gone from the phone: its upload fails
        tap(record.findViewById(R.id.btn_submit));
        assertTrue("sent without its picture", TestApp.waitUntil(TestApp::answered, 15000) && !record.isFinishing());
        assertEquals("文件不存在", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        tap(record.findViewById(R.id.add));
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.lin_upload_image)); // picked again
        tap(record.findViewById(R.id.btn_submit));
        assertTrue("not sent", TestApp.waitUntil(record::isFinishing, 15000));
        String picture = new org.json.JSONArray((String) record.dataMap.get("img")).getString(0);
        try (java.io.InputStream in = new java.net.URL(picture).openStream()) { assertTrue(picture, in.read() >= 0); }
    }
}
