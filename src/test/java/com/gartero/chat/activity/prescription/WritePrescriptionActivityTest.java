package com.gartero.chat.activity.prescription;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.auth.AuthForms;
import com.gartero.chat.activity.patient.SendPrescriptionActivity;
import com.gartero.chat.entity.DrugLeftEntity;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/**
 * Write a prescription: a disease the search does not find, added to the platform's, and a drug chosen from its category (count, dose,
 * frequency) are totalled; submitting without a signature asks for one first, then the prescription is saved on
 * the server and the send screen shows it (patient, number, amount) and sends it into the consultation's chat as its card, which opens its detail (amount, the drugs with count and usage, on the phone's screen); the records show it with the patient's sex and age.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // texts measured as on a phone (a card's width is its text's)
public class WritePrescriptionActivityTest {

    /** The row of a list at the adapter position, once laid out. */
    private static android.view.View row(RecyclerView rv, int position) {
        TestApp.layOut(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void signedPrescriptionIsSavedAndSent() {
        String me = TestApp.smsLogin("13800000069");
        // 杨光's consultation: the platform's group of him and the doctor, whose chat's 开处方 opens the prescription
        com.tencent.imsdk.v2.IMServerApi.createGroup("@PAD_o69", "p@69", null, "杨光", null, null, java.util.List.of(me));
        BackendStandIn.put("patient", "{\"patNo\":\"p69\",\"addTime\":0,\"patName\":\"杨光\",\"sex\":\"1\",\"age\":\"52\"}");
        BackendStandIn.put("platformDisease", "{\"name\":\"糖尿病\",\"code\":\"E11\",\"createTime\":0}");
        BackendStandIn.put("platformDisease", "{\"name\":\"高血脂\",\"code\":\"E78\",\"createTime\":0}");
        BackendStandIn.put("platformDisease", "{\"name\":\"高血压\",\"code\":\"I10\",\"createTime\":0}");
        BackendStandIn.put("drugCategory", "{\"id\":\"c1\",\"name\":\"心血管\",\"children\":[{\"id\":\"d1\",\"goodsName\":\"阿司匹林肠溶片\",\"price\":12.5},{\"id\":\"d3\",\"goodsName\":\"硝苯地平片\",\"price\":20}]}");
        BackendStandIn.put("drugDose", "{\"code\":\"1\",\"name\":\"片\"}");
        BackendStandIn.put("drugFreq", "{\"code\":\"qd\",\"name\":\"每日一次\"}");
        WritePrescriptionActivity write = Robolectric.buildActivity(WritePrescriptionActivity.class, new Intent().putExtra("patNo", "p69").putExtra("groupId", "@PAD_o69")).setup().get();
        assertTrue("the patient did not load", TestApp.waitUntil(() -> "杨光".contentEquals(((TextView) write.findViewById(R.id.tv_name)).getText()), 20000)); // its card, which the save sends
        while (shadowOf(write).getNextStartedActivity() != null) { } // what the login opened meanwhile

        // the disease: a search finds the platform's diseases whose name holds the text
        TestApp.tap(write.findViewById(R.id.tv_select_disease));
        Intent find = shadowOf(write).getNextStartedActivity();
        SearchDiseaseActivity search = Robolectric.buildActivity(SearchDiseaseActivity.class, find).setup().get();
        ((TextView) search.findViewById(R.id.et_search)).setText("高血");
        RecyclerView diseases = search.findViewById(R.id.rv_disease_label);
        assertTrue(TestApp.waitUntil(() -> TestApp.rows(diseases.getAdapter()).contains("高血脂"), 20000));
        assertTrue(TestApp.rows(diseases.getAdapter()).contains("高血压"));
        assertFalse(TestApp.rows(diseases.getAdapter()).contains("糖尿病"));
        // one the platform lacks: the text typed heads the list and is added as a disease
        ((TextView) search.findViewById(R.id.et_search)).setText("高血压肾病");
        assertTrue(TestApp.waitUntil(() -> !TestApp.rows(diseases.getAdapter()).contains("高血脂"), 20000));
        assertTrue(TestApp.shows(row(diseases, 0), "高血压肾病"));
        TestApp.tap(row(diseases, 0).findViewById(R.id.ic_add));
        assertTrue(TestApp.waitUntil(search::isFinishing, 20000));
        shadowOf(write).receiveResult(find, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals("高血压肾病", ((TextView) write.findViewById(R.id.tv_select_disease)).getText().toString());

        // the drug: a category's drug, two of it, one tablet once a day
        TestApp.tap(write.findViewById(R.id.tv_medical_add));
        Intent choose = shadowOf(write).getNextStartedActivity();
        AddDrugActivity add = Robolectric.buildActivity(AddDrugActivity.class, choose).setup().get();
        RecyclerView categories = add.findViewById(R.id.rv_left);
        assertTrue(TestApp.waitUntil(() -> TestApp.rows(categories.getAdapter()).contains("心血管"), 20000));
        TestApp.tap(row(categories, 1));
        RecyclerView drugs = add.findViewById(R.id.rv_right);
        assertTrue(TestApp.waitUntil(() -> TestApp.rows(drugs.getAdapter()).contains("阿司匹林肠溶片"), 5000));
        assertTrue(TestApp.waitUntil(TestApp::answered, 15000)); // the dose and frequency options are in (AddDrugActivity.kt:694, :776-778): the sheet takes them as it opens
        TestApp.tap(row(drugs, 0).findViewById(R.id.tv_medical_add));
        android.view.View sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).getRootView();
        assertEquals("请填写单次药量", ((TextView) sheet.findViewById(R.id.et_count)).getHint().toString()); // the field shows its word (AddDrugActivity.kt:210)
        ((TextView) sheet.findViewById(R.id.et_count)).setText("1");
        TestApp.tap(sheet.findViewById(R.id.tv_pian));
        AuthForms.confirm(add);
        TestApp.tap(sheet.findViewById(R.id.tv_pinlv));
        AuthForms.confirm(add);
        TestApp.tap(sheet.findViewById(R.id.ic_add));
        TestApp.tap(sheet.findViewById(R.id.ic_add));
        TestApp.tap(sheet.findViewById(R.id.btn_submit));
        TestApp.tap(add.findViewById(R.id.btn_submit));
        shadowOf(write).receiveResult(choose, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        assertEquals("25.0", ((TextView) write.findViewById(R.id.tv_all_price)).getText().toString());

        tap(write.findViewById(R.id.btn_submit));
        Intent sign = shadowOf(write).getNextStartedActivity();
        assertEquals(AuthSignActivity.class.getName(), sign.getComponent().getClassName());
        AuthSignActivity signing = Robolectric.buildActivity(AuthSignActivity.class, sign).setup().get();
        android.view.View panel = signing.findViewById(R.id.ll_sign_panel); // the doctor signs with a finger
        TestApp.layOut(panel);
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE})
            panel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 100 + 200 * action, 300, 0));
        tap(signing.findViewById(R.id.btn_submit));
        assertTrue("the signature was not saved", TestApp.waitUntil(signing::isFinishing, 5000));
        shadowOf(write).receiveResult(sign, Activity.RESULT_OK, shadowOf(signing).getResultIntent());
        tap(write.findViewById(R.id.btn_submit));
        assertTrue("the prescription was not saved", TestApp.waitUntil(() -> shadowOf(write).peekNextStartedActivity() != null, 5000));
        Intent send = shadowOf(write).getNextStartedActivity();
        assertEquals(SendPrescriptionActivity.class.getName(), send.getComponent().getClassName());
        assertNotNull(send.getStringExtra("id"));
        SendPrescriptionActivity sent = Robolectric.buildActivity(SendPrescriptionActivity.class, send).setup().get();
        assertTrue(TestApp.waitUntil(() -> "杨光".contentEquals(((TextView) sent.findViewById(R.id.tv_name)).getText()), 5000));
        assertTrue(((TextView) sent.findViewById(R.id.tv_pre_no)).getText().toString().matches("编号：\\d+"));
        assertEquals("￥25.0", ((TextView) sent.findViewById(R.id.tv_amount)).getText().toString());
        // 提交 (the signature loaded) sends it: the consultation's chat shows the prescription's card, which opens the prescription
        assertTrue("the signature is not shown", TestApp.waitUntil(() -> ((android.widget.ImageView) sent.findViewById(R.id.iv_doctor)).getDrawable() != null, 10000));
        tap(sent.findViewById(R.id.btn_submit));
        assertTrue("the prescription was not sent", TestApp.waitUntil(sent::isFinishing, 15000));
        com.gartero.chat.im.chat.GroupChatActivity chat = Robolectric.buildActivity(com.gartero.chat.im.chat.GroupChatActivity.class,
                new Intent().putExtra("chatId", "@PAD_o69").putExtra("chatType", 2)).setup().get();
        tap(TestApp.card(chat.chatFragment.chatLayout.getMessageLayout(), "杨光").msgContentFrame);
        Intent detail = TestApp.started(com.gartero.chat.activity.patient.PrescriptionRecordDetailActivity.class);
        assertEquals(send.getStringExtra("id"), detail.getStringExtra("id"));
        // the detail, its signature loaded, shows the amount and the drug with its count and usage on the phone's screen
        android.app.Activity opened = Robolectric.buildActivity(com.gartero.chat.activity.patient.PrescriptionRecordDetailActivity.class, detail).setup().get();
        assertTrue("the signature is not shown", TestApp.waitUntil(() -> ((android.widget.ImageView) opened.findViewById(R.id.iv_doctor)).getDrawable() != null, 10000));
        RecyclerView given = TestApp.laidOut(opened.findViewById(R.id.rv_recycle));
        assertTrue(TestApp.seesWhole(opened.findViewById(R.id.tv_amount), "￥25.0"));
        for (String text : new String[]{"阿司匹林肠溶片", "x2", "每日一次，每次1片"}) assertTrue(text, TestApp.seesWhole(given, text));

        // the prescription records (PrescriptionRecordActivity, which nothing starts) show it with the patient's sex and age
        com.gartero.chat.activity.patient.PrescriptionRecordActivity records = Robolectric.buildActivity(com.gartero.chat.activity.patient.PrescriptionRecordActivity.class).setup().get();
        RecyclerView rows = records.findViewById(R.id.rv_recycle);
        assertTrue(TestApp.waitUntil(() -> { TestApp.layOut(rows); return TestApp.rows(rows.getAdapter()).contains("杨光") && rows.findViewHolderForAdapterPosition(0) != null; }, 15000));
        assertTrue(TestApp.shows(rows.findViewHolderForAdapterPosition(0).itemView, "男  52岁"));
        BackendStandIn.put("prescription", "{\"id\":\"9001\",\"patName\":\"柳青\"}"); // another doctor's, newer
        tap(rows.findViewHolderForAdapterPosition(0).itemView); // the record opens its own detail, given as entity alone
        android.app.Activity record = Robolectric.buildActivity(com.gartero.chat.activity.patient.PrescriptionRecordDetailActivity.class, TestApp.started(com.gartero.chat.activity.patient.PrescriptionRecordDetailActivity.class)).setup().get();
        assertTrue("the record's detail did not load", TestApp.waitUntil(() -> TestApp.shows(record.findViewById(R.id.tv_name), "杨光"), 15000));
    }

    /** The signature, an image in memory, goes up through a temp file (OssService.kt:119), which is gone once it is up. */
    @Test
    public void signatureLeavesNoTempFile() {
        TestApp.smsLogin("13800001069");
        java.util.function.Supplier<java.util.List<String>> temps = () -> java.util.Arrays.asList(new java.io.File(System.getProperty("java.io.tmpdir")).list((dir, name) -> name.startsWith("img") && name.endsWith(".jpg")));
        java.util.List<String> before = temps.get();
        AuthSignActivity signing = Robolectric.buildActivity(AuthSignActivity.class).setup().get();
        android.view.View panel = signing.findViewById(R.id.ll_sign_panel);
        TestApp.layOut(panel);
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE})
            panel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 100 + 200 * action, 300, 0));
        tap(signing.findViewById(R.id.btn_submit));
        assertTrue("the signature was not saved", TestApp.waitUntil(signing::isFinishing, 5000));
        assertTrue("the signature's temp file is left", TestApp.waitUntil(() -> before.containsAll(temps.get()), 5000));
    }

    /** Writes a signed prescription for the patient through the screen and returns the send screen's intent. */
    public static Intent write(String patNo, String disease, String signature) {
        DrugLeftEntity.ChildrenBean drug = new DrugLeftEntity.ChildrenBean("二甲双胍片", "d2", 8.0);
        drug.setNumber(1);
        ArrayList<DrugLeftEntity.ChildrenBean> drugs = new ArrayList<>();
        drugs.add(drug);
        Intent open = new Intent().putExtra("patNo", patNo).putExtra("diseaseName", disease)
                .putExtra("diseaseCode", "E11").putExtra("diseaseId", "8").putExtra("list", drugs);
        WritePrescriptionActivity write = Robolectric.buildActivity(WritePrescriptionActivity.class, open).setup().get();
        assertTrue("the patient did not load", TestApp.waitUntil(() -> ((TextView) write.findViewById(R.id.tv_name)).getText().length() > 0, 20000)); // its card, which the save sends
        while (shadowOf(write).getNextStartedActivity() != null) { }
        tap(write.findViewById(R.id.btn_submit));
        Intent sign = shadowOf(write).getNextStartedActivity();
        if (sign != null && AuthSignActivity.class.getName().equals(sign.getComponent().getClassName())) {
            shadowOf(write).receiveResult(sign, Activity.RESULT_OK, new Intent().putExtra("signature", signature));
            tap(write.findViewById(R.id.btn_submit));
        }
        assertTrue(TestApp.waitUntil(() -> shadowOf(write).peekNextStartedActivity() != null, 5000));
        return shadowOf(write).getNextStartedActivity();
    }
}
