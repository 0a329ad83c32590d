package com.gartero.chat.activity.prescription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.patient.SendPrescriptionActivity;
import com.gartero.chat.entity.DrugLeftEntity;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import static com.gartero.chat.activity.patient.PersonGroupV2ActivityTest.items;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/**
 * J069 Write a prescription: the drugs and disease it is opened with (as the record screen's edit opens it)
 * are totalled; submitting without a signature asks for one first, then the prescription is saved on
 * the server and the send screen opens for it.
 */
@RunWith(RobolectricTestRunner.class)
public class WritePrescriptionActivityTest {

    @Test
    public void signedPrescriptionIsSavedAndSent() {
        TestApp.smsLogin("13800000069");
        DrugLeftEntity.ChildrenBean drug = new DrugLeftEntity.ChildrenBean("阿司匹林肠溶片", "d1", 12.5);
        drug.setNumber(2);
        ArrayList<DrugLeftEntity.ChildrenBean> drugs = new ArrayList<>();
        drugs.add(drug);
        Intent open = new Intent().putExtra("patNo", "p69").putExtra("diseaseName", "高血压")
                .putExtra("diseaseCode", "I10").putExtra("diseaseId", "7").putExtra("list", drugs);
        WritePrescriptionActivity write = Robolectric.buildActivity(WritePrescriptionActivity.class, open).setup().get();
        TestApp.waitUntil(() -> false, 500);
        assertEquals("25.0", ((TextView) write.findViewById(R.id.tv_all_price)).getText().toString());
        assertTrue(write.findViewById(R.id.btn_submit).isEnabled());

        write.findViewById(R.id.btn_submit).performClick();
        Intent sign = shadowOf(write).getNextStartedActivity();
        assertEquals(AuthSignActivity.class.getName(), sign.getComponent().getClassName());
        shadowOf(write).receiveResult(sign, Activity.RESULT_OK, new Intent().putExtra("signature", "http://sign/1.png"));
        TestApp.waitUntil(() -> false, 300);

        while (shadowOf(write).getNextStartedActivity() != null) { } // what the login opened meanwhile
        write.findViewById(R.id.btn_submit).performClick();
        assertTrue("the prescription was not saved", TestApp.waitUntil(() -> shadowOf(write).peekNextStartedActivity() != null, 5000));
        Intent send = shadowOf(write).getNextStartedActivity();
        assertEquals(SendPrescriptionActivity.class.getName(), send.getComponent().getClassName());
        assertNotNull(send.getStringExtra("id"));
    }

    /** Writes a signed prescription for the patient through the screen and returns the send screen's intent. */
    private static Intent write(String patNo, String disease, String signature) {
        DrugLeftEntity.ChildrenBean drug = new DrugLeftEntity.ChildrenBean("二甲双胍片", "d2", 8.0);
        drug.setNumber(1);
        ArrayList<DrugLeftEntity.ChildrenBean> drugs = new ArrayList<>();
        drugs.add(drug);
        Intent open = new Intent().putExtra("patNo", patNo).putExtra("diseaseName", disease)
                .putExtra("diseaseCode", "E11").putExtra("diseaseId", "8").putExtra("list", drugs);
        WritePrescriptionActivity write = Robolectric.buildActivity(WritePrescriptionActivity.class, open).setup().get();
        TestApp.waitUntil(() -> false, 300);
        while (shadowOf(write).getNextStartedActivity() != null) { }
        write.findViewById(R.id.btn_submit).performClick();
        Intent sign = shadowOf(write).getNextStartedActivity();
        if (sign != null && AuthSignActivity.class.getName().equals(sign.getComponent().getClassName())) {
            shadowOf(write).receiveResult(sign, Activity.RESULT_OK, new Intent().putExtra("signature", signature));
            TestApp.waitUntil(() -> false, 300);
            write.findViewById(R.id.btn_submit).performClick();
        }
        assertTrue(TestApp.waitUntil(() -> shadowOf(write).peekNextStartedActivity() != null, 5000));
        return shadowOf(write).getNextStartedActivity();
    }

    @Test
    public void writtenPrescriptionOpensForSending() {
        TestApp.smsLogin("13800000169");
        BackendStandIn.put("patient", "{\"patNo\":\"p691\",\"addTime\":0,\"patName\":\"韩梅\",\"sex\":\"2\"}");
        BackendStandIn.put("patient", "{\"patNo\":\"p692\",\"addTime\":0,\"patName\":\"杨光\",\"sex\":\"1\"}");
        write("p691", "2型糖尿病", "http://sign/2.png");
        Intent send = write("p692", "糖尿病肾病", "http://sign/2.png");

        SendPrescriptionActivity sent = Robolectric.buildActivity(SendPrescriptionActivity.class, send).setup().get();
        assertTrue(TestApp.waitUntil(() -> ((TextView) sent.findViewById(R.id.tv_name)).getText().length() > 0, 5000));
        assertEquals("杨光", ((TextView) sent.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(((TextView) sent.findViewById(R.id.tv_pre_no)).getText().toString().matches("编号：\\d+"));
        assertEquals("￥8.0", ((TextView) sent.findViewById(R.id.tv_amount)).getText().toString());

    }
}
