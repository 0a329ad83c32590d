/*
 * Tests a patient's health records under Robolectric. records stores two records for one card; the
 * list test opens AllMedicalRecordActivity for that card and follows its last row to
 * HealthV2RecordsActivity. The two DiseaseRecordInfoActivity tests build the form from a
 * RecordEntity whose video or file field holds a JSON array. One edits a cloud image through its
 * upload form and receives the result back. The other opens the second of two files that share a
 * name and checks that its own content is what opened.
 */
package com.gartero.chat.activity.patient.pacase;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import static com.gartero.chat.TestApp.items;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendStandIn;

/**
 * Health records: the records a patient submitted are listed for the patient's card, and a row of
 * the list opens that record on the health screen; a report's file opens its own document.
 */
@RunWith(RobolectricTestRunner.class)
public class AllMedicalRecordActivityTest {

    /**
     * Two records exist for the same card. The older one is one day (86400 s) earlier with weight
     * 52, and the newer one is now with weight 55. addTime is in seconds, hence the division by
     * 1000; a t of 1000 would give the older record 913600.
     */
    private static void records(String cardNo) {
        long t = System.currentTimeMillis() / 1000;
        BackendStandIn.put("healthRecord", "{\"cardNo\":\"" + cardNo + "\",\"patName\":\"许诺\",\"sex\":\"2\",\"stature\":\"160\",\"weight\":\"52\",\"submitUserId\":\"u1\",\"patRealName\":\"许诺\",\"addTime\":" + (t - 86400) + "}");
        BackendStandIn.put("healthRecord", "{\"cardNo\":\"" + cardNo + "\",\"patName\":\"许诺\",\"sex\":\"2\",\"stature\":\"160\",\"weight\":\"55\",\"submitUserId\":\"u1\",\"patRealName\":\"许诺\",\"addTime\":" + t + "}");
    }

    /** the list holds both records; the older row opens with its own weight. */
    @Test
    public void recordListOpensRecord() {
        TestApp.smsLogin("13800000059");
        records("c591");
        Intent open = new Intent().putExtra("cardNo", "c591").putExtra("name", "许诺").putExtra("sex", "2").putExtra("age", "30");
        AllMedicalRecordActivity all = Robolectric.buildActivity(AllMedicalRecordActivity.class, open).setup().get();
        RecyclerView rv = all.findViewById(R.id.rv_recycler);
        // The wait needs both rows and row 1's holder. The queue is then drained so that the tap's
        // intent is read next.
        assertTrue(TestApp.waitUntil(() -> rv.getAdapter() != null && items(rv) == 2 && rv.findViewHolderForAdapterPosition(1) != null, 5000));
        while (shadowOf(all).getNextStartedActivity() != null) { }
        // The last row is items - 1, which is 1 here. The health screen shows 52kg, the older
        // record, so the list puts the newest record first.
        tap(rv.findViewHolderForAdapterPosition(items(rv) - 1).itemView);
        Intent record = shadowOf(all).getNextStartedActivity();
        assertEquals(HealthV2RecordsActivity.class.getName(), record.getComponent().getClassName());
        HealthV2RecordsActivity health = Robolectric.buildActivity(HealthV2RecordsActivity.class, record).setup().get();
        TextView weight = health.findViewById(R.id.tv_weight);
        assertTrue(TestApp.waitUntil(() -> weight.getText().length() > 0, 5000));
        assertEquals("体重: 52kg", weight.getText().toString());
    }

    /** a report with a stored cloud image, opened for editing; the image's entry, edited, comes back with its new remark. */
    @Test
    public void storedCloudImageEdited() {
        TestApp.smsLogin("13800000059");
        com.gartero.chat.entity.RecordEntity stored = new com.gartero.chat.entity.RecordEntity();
        // The video field holds one entry with a path and a remark, and it appears as one row in
        // rv_recycle2, found by that remark.
        stored.setVideo("[{\"path\":\"https://pacs.example/ct591\",\"remark\":\"胸部CT\"}]");
        Intent open = new Intent().putExtra("patNo", "p591").putExtra("name", "许诺").putExtra("entity", stored);
        DiseaseRecordInfoActivity edit = Robolectric.buildActivity(DiseaseRecordInfoActivity.class, open).setup().get();
        RecyclerView images = edit.findViewById(R.id.rv_recycle2);
        tap(TestApp.row(images, "胸部CT"));
        Intent ask = TestApp.startedForResult(edit, UploadCloudImagesActivity.class);
        UploadCloudImagesActivity form = Robolectric.buildActivity(UploadCloudImagesActivity.class, ask).setup().get();
        ((android.widget.EditText) form.findViewById(R.id.et_content)).setText("胸部CT复查");
        tap(form.findViewById(R.id.btn_submit));
        // The form's own result code and intent go back to the form. The image list must still
        // hold one row showing the new remark, so the entry is replaced, not appended.
        shadowOf(edit).receiveResult(ask, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertEquals(1, items(images));
        assertTrue(TestApp.shows(TestApp.laidOut(images), "胸部CT复查"));
    }

    /** a report's PDF opens its own document, though a file of its name, another one's copy, is already in Downloads. */
    @Test
    public void reportFileOpensItsOwnDocument() throws java.io.IOException {
        TestApp.smsLogin("13800000059");
        // A local PDF whose content is "second" is uploaded, and its returned address becomes the
        // second entry's ossUrl. The first entry has the same name under a first/ path on the same
        // host.
        java.io.File picked = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "化验单.pdf");
        java.nio.file.Files.write(picked.toPath(), "second".getBytes());
        String second = oss.OssService.INSTANCE.pathToUploadNotPic(picked.getPath());
        assertTrue(TestApp.waitUntil(TestApp::answered, 20000));
        com.gartero.chat.entity.RecordEntity stored = new com.gartero.chat.entity.RecordEntity();
        stored.setFile("[{\"name\":\"化验单.pdf\",\"ossUrl\":\"" + oss.OssService.INSTANCE.getHOST() + "first/化验单.pdf\"},{\"name\":\"化验单.pdf\",\"ossUrl\":\"" + second + "\"}]");
        Intent open = new Intent().putExtra("patNo", "p591").putExtra("name", "许诺").putExtra("entity", stored);
        DiseaseRecordInfoActivity edit = Robolectric.buildActivity(DiseaseRecordInfoActivity.class, open).setup().get();
        RecyclerView files = edit.findViewById(R.id.rv_recycle3);
        assertEquals(2, items(files));
        // A same-named copy whose content is "first" is placed in Downloads before the tap.
        // Opening the second row must still yield "second", so the stored copy is not mistaken for
        // this file.
        TestApp.copyInDownloads(edit, "化验单.pdf", "first");
        tap(TestApp.laidOut(files).getChildAt(1));
        assertEquals("the file was not opened, or another one", "second", TestApp.opened(edit));
    }
}
