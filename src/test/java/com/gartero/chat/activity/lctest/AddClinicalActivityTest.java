package com.gartero.chat.activity.lctest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.auth.AuthForms;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stub.backend.BackendStandIn;

/** J087 New clinical trial: the stage and type pickers offer the platform's dictionaries, the choice shows, and the form can't be sent without its title; a category is picked from the platform's, and 项目介绍 opens its form. */
@RunWith(RobolectricTestRunner.class)
public class AddClinicalActivityTest {

    @Test
    public void stageAndTypeArePicked() {
        TestApp.smsLogin("13800000871");
        BackendStandIn.put("dict:ctra_stage", "{\"dictLabel\":\"II期\",\"dictValue\":\"2\"}");
        BackendStandIn.put("dict:ctra_stage", "{\"dictLabel\":\"I期\",\"dictValue\":\"1\"}");
        BackendStandIn.put("dict:ctra_category", "{\"dictLabel\":\"观察性研究\",\"dictValue\":\"2\"}");
        BackendStandIn.put("dict:ctra_category", "{\"dictLabel\":\"干预性研究\",\"dictValue\":\"1\"}");
        BackendStandIn.put("ctra:class", "{\"label\":\"实体肿瘤\",\"children\":[{\"label\":\"肺癌\"},{\"label\":\"乳腺癌\"}]}");
        BackendStandIn.put("ctra:class", "{\"label\":\"血液肿瘤\",\"children\":[{\"label\":\"白血病\"}]}");
        AddClinicalActivity add = Robolectric.buildActivity(AddClinicalActivity.class).setup().get();
        TestApp.waitUntil(() -> false, 500);
        TextView stage = add.findViewById(R.id.select_stage), type = add.findViewById(R.id.select_type);
        TestApp.tap(stage);
        TestApp.waitUntil(AddClinicalActivityTest::pickerShown, 15000); // the dictionary loads, then the picker opens
        AuthForms.confirm(add);
        assertEquals("I期", stage.getText().toString());
        TestApp.waitUntil(() -> false, 200); // ButterKnife takes one click per frame
        TestApp.tap(type);
        TestApp.waitUntil(AddClinicalActivityTest::pickerShown, 15000);
        AuthForms.confirm(add);
        assertEquals("干预性研究", type.getText().toString());
        assertFalse("a trial without title can be sent", add.btnSubmit.isEnabled());

        TestApp.tap(add.findViewById(R.id.select_class)); // 归属分类: the platform's categories
        android.content.Intent pick = TestApp.started(SelectCategoryActivity.class);
        SelectCategoryActivity categories = Robolectric.buildActivity(SelectCategoryActivity.class, pick).setup().get();
        androidx.recyclerview.widget.RecyclerView right = categories.findViewById(R.id.rv_right);
        assertTrue("the categories are not shown", TestApp.waitUntil(() -> TestApp.holds(categories.findViewById(R.id.rv_left), "血液肿瘤") && TestApp.holds(right, "肺癌"), 15000));
        TestApp.layOut(categories.getWindow().getDecorView());
        TestApp.tap(TestApp.laidOut(right).getChildAt(0));
        TestApp.tap(categories.findViewById(R.id.btn_submit));
        org.robolectric.Shadows.shadowOf(add).receiveResult(pick, org.robolectric.Shadows.shadowOf(categories).getResultCode(), org.robolectric.Shadows.shadowOf(categories).getResultIntent());
        assertEquals("肺癌", ((TextView) add.findViewById(R.id.select_class)).getText().toString());
        TestApp.waitUntil(() -> false, 200);
        TestApp.tap(add.findViewById(R.id.select_introduction)); // 项目介绍 of the new trial: its form opens
        ClinicalOptionActivity intro = Robolectric.buildActivity(ClinicalOptionActivity.class, TestApp.started(ClinicalOptionActivity.class)).setup().get();
        assertEquals("项目介绍", ((TextView) intro.findViewById(R.id.et_title)).getText().toString());
    }

    private static boolean pickerShown() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }
}
