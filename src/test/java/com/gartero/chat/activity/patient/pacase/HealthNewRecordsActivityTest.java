/*
 * Robolectric tests for the health-record screens reached from a patient's file, run against the
 * BackendStandIn stub. Each test logs in through patientFile, which loads 葛青's file, then taps a
 * tile and builds the next activity by hand from the intent that tap started. Saves are made in
 * editor activities. The listing activities are checked afterwards, so an intent captured before a
 * save is turned into its activity only after the save has finished.
 */
package com.gartero.chat.activity.patient.pacase;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.entity.RecordEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** Health records: the file's basic-info tile opens the records; basic info saved as its page saves it comes back there, and a report added from 检查报告 is listed there; a record saved from the overview's 补充 shows on the overview; an attachment there opens its own document. */
@RunWith(RobolectricTestRunner.class)
public class HealthNewRecordsActivityTest {

    @Test
    public void savedBasicInfoComesBack() {
        FenraLiaV2Activity file = patientFile();
        // Drains the intents started while the file loaded, so the next getNextStartedActivity
        // returns the one fired by the basic-info tile.
        while (shadowOf(file).getNextStartedActivity() != null) { }
        tap(file.findViewById(R.id.v_jbxx));
        // The intent is kept but not built yet: HealthNewRecordsActivity is created only after the
        // save, so its first fetch already holds the new stature.
        Intent open = shadowOf(file).getNextStartedActivity();
        assertEquals(HealthNewRecordsActivity.class.getName(), open.getComponent().getClassName());

        // The editor is opened directly with an empty RecordEntity and patNo p582, the patient of
        // the file, instead of from the records page.
        Intent edit = new Intent().putExtra("patNo", "p582").putExtra("entity", new RecordEntity()).putExtra("name", "葛青");
        BasicSituationActivity basic = Robolectric.buildActivity(BasicSituationActivity.class, edit).setup().get();
        ((EditText) basic.findViewById(R.id.et_stature)).setText("168");
        ((EditText) basic.findViewById(R.id.et_weights)).setText("55");
        tap(basic.findViewById(R.id.tv_submit));
        // The page finishing is the sign that the save went through; the records are read only
        // after that.
        assertTrue(TestApp.waitUntil(basic::isFinishing, 20000));

        HealthNewRecordsActivity records = Robolectric.buildActivity(HealthNewRecordsActivity.class, open).setup().get();
        TestApp.tabsReadable(records.getWindow().getDecorView());
        // The pager comes first, then 返回, 编辑 and the tab bar, each of which must sit above it.
        assertTrue("返回, 编辑 and the tabs are not above the pages", TestApp.above(records.findViewById(R.id.vp_pager), records.findViewById(R.id.tv_left), records.findViewById(R.id.tv_edit), records.findViewById(R.id.tabLayout)));
        // Layout is forced on every poll because the pages are filled after setup; 168 is the
        // stature typed above.
        assertTrue(TestApp.waitUntil(() -> { TestApp.layOut(records.getWindow().getDecorView()); return TestApp.holds(records.getWindow().getDecorView(), "168"); }, 20000));

        // 检查报告: a report with a picture, added from its page, is listed there
        android.view.ViewGroup tabs = (android.view.ViewGroup) ((android.view.ViewGroup) records.findViewById(R.id.tabLayout)).getChildAt(0);
        // Every tab child reading 检查报告 is tapped, because the loop does not stop at the first
        // match.
        for (int i = 0; i < tabs.getChildCount(); i++) if (TestApp.shows(tabs.getChildAt(i), "检查报告")) tap(tabs.getChildAt(i));
        // The tag has FragmentPagerAdapter's android:switcher:<pager id>:<position> form, so the
        // reports page must be at position 6 of the pager.
        android.view.View reports = records.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_pager + ":6").getView();
        TestApp.tap(reports.findViewById(R.id.tv_submit));
        // TestApp.started hands back the intent of the DiseaseRecordInfoActivity that the page's
        // submit opened, and the add page is built from it.
        DiseaseRecordInfoActivity add = Robolectric.buildActivity(DiseaseRecordInfoActivity.class, TestApp.started(DiseaseRecordInfoActivity.class)).setup().get();
        TestApp.tap(add.findViewById(R.id.tv_add));
        TestApp.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.lin_upload_image));
        // The picture list becomes visible only once the chosen image is in, and saving earlier
        // would store the report without it.
        assertTrue(TestApp.waitUntil(() -> add.findViewById(R.id.rv_recycle).isShown(), 20000));
        TestApp.tap(add.findViewById(R.id.tv_save));
        assertTrue(TestApp.waitUntil(add::isFinishing, 20000));
        androidx.recyclerview.widget.RecyclerView list = reports.findViewById(R.id.recycler);
        // Exactly one item must be listed, and the laid-out list must show 医生更新.
        assertTrue(TestApp.waitUntil(() -> TestApp.items(list) == 1 && TestApp.shows(TestApp.laidOut(list), "医生更新"), 20000));
    }

    /** The overview's 补充 saves a record through its form; the overview shows it down to its lines below 民族. */
    @Test
    public void recordAddedOnOverviewIsShown() {
        FenraLiaV2Activity file = patientFile();
        tap(file.findViewById(R.id.view_health));
        HealthV2RecordsActivity overview = Robolectric.buildActivity(HealthV2RecordsActivity.class, TestApp.started(HealthV2RecordsActivity.class)).setup().get();
        tap(overview.findViewById(R.id.btn_submit));
        // The overview stays alive while the form is built on top of it, and that same overview is
        // the one checked once the form submits.
        UpdateRecordsActivity form = Robolectric.buildActivity(UpdateRecordsActivity.class, TestApp.started(UpdateRecordsActivity.class)).setup().get();
        ((EditText) form.findViewById(R.id.et_professional)).setText("教师");
        ((EditText) form.findViewById(R.id.et_zs)).setText("头痛三天");
        // There is no wait for the form to finish; the check below polls the overview until 职业：教师
        // appears.
        tap(form.findViewById(R.id.btn_submit));
        android.view.View shown = overview.getWindow().getDecorView();
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(shown, "职业：教师"), 20000));
        // Fields left empty on the form must read 暂无. 主诉 is matched with an ASCII colon and a
        // space, unlike the other labels.
        assertTrue(TestApp.shows(shown, "民族：暂无") && TestApp.shows(shown, "婚姻：暂无") && TestApp.shows(shown, "主诉: 头痛三天"));
        assertFalse("a video row's 复制 stands on the overview", TestApp.outsideRows(shown, R.id.tv_copy));
    }

    /** An attachment of the overview opens its own document, though a file of its name, another one's copy, is already in Downloads. */
    @Test
    public void attachmentOpensItsOwnDocument() throws java.io.IOException {
        FenraLiaV2Activity file = patientFile();
        java.io.File picked = new java.io.File(file.getCacheDir(), "化验单.pdf");
        java.nio.file.Files.write(picked.toPath(), "second".getBytes());
        // second is the uploaded address of a local 化验单.pdf whose content is the text second.
        String second = oss.OssService.INSTANCE.pathToUploadNotPic(picked.getPath());
        // The upload's answer must arrive before its address is put into the stored record.
        assertTrue(TestApp.waitUntil(TestApp::answered, 20000));
        // The attachment list is a JSON array embedded as a string in the record's file field, so
        // its quotes are escaped once more. Both entries share the name 化验单.pdf; the first points
        // to a first/ path on the same host.
        String files = "[{\\\"name\\\":\\\"化验单.pdf\\\",\\\"ossUrl\\\":\\\"" + oss.OssService.INSTANCE.getHOST() + "first/化验单.pdf\\\"},{\\\"name\\\":\\\"化验单.pdf\\\",\\\"ossUrl\\\":\\\"" + second + "\\\"}]";
        BackendStandIn.put("healthRecord", "{\"cardNo\":\"c582\",\"weight\":\"55\",\"nat\":\"汉\",\"occupation\":\"教师\",\"file\":\"" + files + "\"}");
        tap(file.findViewById(R.id.view_health));
        HealthV2RecordsActivity overview = Robolectric.buildActivity(HealthV2RecordsActivity.class, TestApp.started(HealthV2RecordsActivity.class)).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = overview.findViewById(R.id.recycler6);
        assertTrue(TestApp.waitUntil(() -> TestApp.items(rows) == 2, 20000));
        // A different file with the same name, holding first, is placed in Downloads before the
        // tap. Opening by name alone would therefore show the wrong content.
        TestApp.copyInDownloads(overview, "化验单.pdf", "first");
        tap(TestApp.laidOut(rows).getChildAt(1));
        // The second row must open the content written above, not the copy placed in Downloads.
        assertEquals("the file was not opened, or another one", "second", TestApp.opened(overview));
    }

    /** After a login, the file of 葛青, one of the doctor's two patients (the platform's), once it has loaded. */
    private static FenraLiaV2Activity patientFile() {
        TestApp.smsLogin("13800000058");
        // Two patients are stored, so the file has to choose p582 by the patNo it was given.
        BackendStandIn.put("patient", "{\"patNo\":\"p581\",\"patName\":\"龚平\",\"sex\":\"1\",\"cardNo\":\"c581\",\"addTime\":0}");
        BackendStandIn.put("patient", "{\"patNo\":\"p582\",\"patName\":\"葛青\",\"sex\":\"2\",\"cardNo\":\"c582\",\"addTime\":0}");
        FenraLiaV2Activity file = Robolectric.buildActivity(FenraLiaV2Activity.class, new Intent().putExtra("patNo", "p582")).setup().get();
        android.view.View shown = file.getWindow().getDecorView(); // its name, then its card's labels and remark (asked for once the patient's info, which its tiles pass on, is in)
        // The name alone is not enough to wait for: the labels and the remark load only after the
        // patient's info is in, and the other tests tap tiles that depend on it.
        assertTrue(TestApp.waitUntil(() -> ((TextView) file.findViewById(R.id.tv_name_common)).getText().length() > 0 && TestApp.shows(shown, "添加标签") && TestApp.shows(shown, "我的备注"), 20000));
        return file;
    }

    /** 婚否 picked on the basic-info page and saved is there when the records' basic info is opened again. */
    @Test
    public void savedMarriageComesBack() {
        FenraLiaV2Activity file = patientFile();
        // Clears the intents the file started while it loaded, so the tile's intent is the next
        // one read.
        while (shadowOf(file).getNextStartedActivity() != null) { }
        tap(file.findViewById(R.id.v_jbxx));
        Intent open = shadowOf(file).getNextStartedActivity();
        Intent edit = new Intent().putExtra("patNo", "p582").putExtra("entity", new RecordEntity()).putExtra("name", "葛青");
        BasicSituationActivity basic = Robolectric.buildActivity(BasicSituationActivity.class, edit).setup().get();
        tap(basic.findViewById(R.id.ll_marital));
        // Option index 1 is chosen; the last check expects it to come back as 已婚.
        basic.getOptionsPicker().setSelectOptions(1);
        android.view.View done = null; // the picker's 确定
        // Searches the picker dialog's touchables for 确定. The last match wins, and done stays null
        // if none is found.
        for (android.view.View v : basic.getOptionsPicker().getDialog().getWindow().getDecorView().getTouchables())
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) done = v;
        tap(done);
        tap(basic.findViewById(R.id.tv_submit));
        assertTrue(TestApp.waitUntil(basic::isFinishing, 20000));

        // Built from the intent captured before the save, so it loads the stored marriage field on
        // its first fetch.
        HealthNewRecordsActivity records = Robolectric.buildActivity(HealthNewRecordsActivity.class, open).setup().get();
        androidx.recyclerview.widget.RecyclerView basicRows = records.findViewById(R.id.rv_information);
        // Waits until the basic-info rows are both in the adapter and laid out before the tabs are
        // used.
        assertTrue(TestApp.waitUntil(() -> TestApp.items(basicRows) > 0 && TestApp.laidOut(basicRows).getChildCount() > 0, 20000));
        android.view.ViewGroup tabs = (android.view.ViewGroup) ((android.view.ViewGroup) records.findViewById(R.id.tabLayout)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) if (TestApp.shows(tabs.getChildAt(i), "基本信息")) tap(tabs.getChildAt(i));
        // 编辑 opens BasicSituationActivity again, carrying what the records loaded, so 已婚 there
        // means the value came back from storage.
        tap(records.findViewById(R.id.tv_edit));
        BasicSituationActivity again = Robolectric.buildActivity(BasicSituationActivity.class, TestApp.started(BasicSituationActivity.class)).setup().get();
        assertEquals("已婚", ((TextView) again.findViewById(R.id.tv_marital_label)).getText().toString());
    }
}
