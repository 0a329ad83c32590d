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

/** New clinical trial, from the trial list (a hospital's doctor finds his hospital's area chosen): 下一步 shows from the start; the stage and type pickers offer the platform's dictionaries, the choice shows, and the form can't be sent without its title; a category is picked from the platform's, 项目介绍 and the other parts are written in their forms, and 下一步 saves the trial and goes on to its hospitals with 提交; a hospital with a member added there is the trial's, and 提交 publishes it. */
@RunWith(RobolectricTestRunner.class)
public class AddClinicalActivityTest {

    @Test
    public void stageAndTypeArePicked() {
        TestApp.smsLogin("13800000871");
        AuthForms.submitMedicalAuth("四川华西医院"); // a hospital's doctor
        BackendStandIn.put("dict:ctra_stage", "{\"dictLabel\":\"II期\",\"dictValue\":\"2\"}");
        BackendStandIn.put("dict:ctra_stage", "{\"dictLabel\":\"I期\",\"dictValue\":\"1\"}");
        BackendStandIn.put("dict:ctra_category", "{\"dictLabel\":\"观察性研究\",\"dictValue\":\"2\"}");
        BackendStandIn.put("dict:ctra_category", "{\"dictLabel\":\"干预性研究\",\"dictValue\":\"1\"}");
        BackendStandIn.put("ctra:rule", "{\"dictLabel\":\"主要研究者\",\"dictValue\":\"1\"}"); // the trials' roles
        BackendStandIn.put("dict:ctra_drug_line", "{\"dictLabel\":\"一线\",\"dictValue\":\"1\"}");
        BackendStandIn.put("ctra:class", "{\"label\":\"实体肿瘤\",\"children\":[{\"label\":\"肺癌\"},{\"label\":\"乳腺癌\"}]}");
        BackendStandIn.put("ctra:class", "{\"label\":\"血液肿瘤\",\"children\":[{\"label\":\"白血病\"}]}");
        LcTestListActivity trials = Robolectric.buildActivity(LcTestListActivity.class).setup().get(); // as the work table opens it
        assertTrue("his hospital's area is not chosen", TestApp.waitUntil(() -> TestApp.shows(trials.findViewById(R.id.tv_hori_two), "本院"), 15000));
        TestApp.tap(trials.findViewById(R.id.iv_add));
        AddClinicalActivity add = Robolectric.buildActivity(AddClinicalActivity.class, org.robolectric.Shadows.shadowOf(trials).getNextStartedActivityForResult().intent).setup().get();
        assertTrue("下一步 is hidden", add.btnSubmit.isShown());
        TextView stage = add.findViewById(R.id.select_stage), type = add.findViewById(R.id.select_type);
        TestApp.tap(stage);
        TestApp.waitUntil(AddClinicalActivityTest::pickerShown, 15000); // the dictionary loads, then the picker opens
        AuthForms.confirm(add);
        assertEquals("I期", stage.getText().toString());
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
        TestApp.tap(add.findViewById(R.id.select_xianbie));
        TestApp.waitUntil(AddClinicalActivityTest::pickerShown, 15000);
        AuthForms.confirm(add);
        ((TextView) add.findViewById(R.id.et_title)).setText("EGFR突变肺癌一线治疗研究");
        ((TextView) add.findViewById(R.id.et_medication)).setText("奥希替尼");
        ((TextView) add.findViewById(R.id.et_indications)).setText("非小细胞肺癌");
        ((TextView) add.findViewById(R.id.et_group)).setText("吉非替尼");
        option(add, R.id.select_introduction, "项目介绍", "评估一线治疗的疗效"); // 项目介绍 of the new trial: its form opens
        option(add, R.id.select_standard, "纳入标准", "18岁以上");
        option(add, R.id.select_preferential, "患者获益", "免费用药");
        assertTrue("下一步 is not enabled", add.btnSubmit.isShown() && add.btnSubmit.isEnabled());
        TestApp.tap(add.btnSubmit);
        assertTrue("the trial is not saved", TestApp.waitUntil(() -> "提交".equals(add.btnSubmit.getText().toString()) && add.btnSubmit.isShown(), 15000));
        assertTrue("no hospitals' page", TestApp.waitUntil(() -> add.findViewById(R.id.rv_hosp) != null, 15000));
        androidx.recyclerview.widget.RecyclerView hosps = TestApp.laidOut(add.findViewById(R.id.rv_hosp));
        TestApp.tap(((android.view.ViewGroup) hosps.getChildAt(hosps.getChildCount() - 1)).getChildAt(0)); // the list's footer: 添加医院
        TestHospManageActivityTest.addHospital(add);
        assertTrue("the hospital is not added", TestApp.waitUntil(() -> TestApp.holds(hosps, "四川华西医院"), 15000));
        assertTrue("the hospitals are not reloaded", TestApp.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing() && TestApp.answered(), 15000)); // the row is put in at once (HospManageFragment.kt:511), the list comes again from the server after (:345): its loading closed and its answer handled
        TestHospManageActivityTest.addMember(add, "四川华西医院", "王医生", "13900087001");
        TestApp.waitUntil(() -> false, 2100); // the button takes one click in 2 s (SafeClickListener.java:20), 下一步's above
        TestApp.tap(add.btnSubmit);
        assertTrue("the trial is not published", TestApp.waitUntil(() -> !add.btnSubmit.isShown(), 15000));
        android.content.Intent hospitals = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), TestHospManageActivity.class)
                .putExtra("ctraId", add.clinicalEntity.getId()).putExtra("ctraRule", "1"); // as the trial's detail opens them
        TestHospManageActivity trial = Robolectric.buildActivity(TestHospManageActivity.class, hospitals).setup().get();
        assertTrue("the hospital is not the trial's", TestApp.waitUntil(() -> TestApp.holds(trial.getWindow().getDecorView(), "四川华西医院") && TestApp.holds(trial.getWindow().getDecorView(), "王医生"), 15000));
    }

    /** A part of the trial written in its own form (its title given), handed back to the trial's form. */
    private static void option(AddClinicalActivity add, int entry, String title, String text) {
        TestApp.tap(add.findViewById(entry));
        android.content.Intent open = TestApp.started(ClinicalOptionActivity.class);
        ClinicalOptionActivity form = Robolectric.buildActivity(ClinicalOptionActivity.class, open).setup().get();
        assertEquals(title, ((TextView) form.findViewById(R.id.et_title)).getText().toString());
        assertEquals("纳入标准".equals(title) ? "请输入纳入标准" : "内容", ((TextView) form.findViewById(R.id.et_content)).getHint().toString()); // the field says what it takes
        assertEquals("纳入标准".equals(title), form.findViewById(R.id.et_content_exclude).isShown()); // 排除标准 only beside 纳入标准
        ((TextView) form.findViewById(R.id.et_content)).setText(text);
        TestApp.tap(form.findViewById(R.id.btn_submit));
        org.robolectric.Shadows.shadowOf(add).receiveResult(open, org.robolectric.Shadows.shadowOf(form).getResultCode(), org.robolectric.Shadows.shadowOf(form).getResultIntent());
    }

    private static boolean pickerShown() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void categoryPickerOpensWithoutCategories() {
        TestApp.smsLogin("13800000872"); // before the platform has put in any category
        SelectCategoryActivity categories = Robolectric.buildActivity(SelectCategoryActivity.class, // 归属分类 of a new trial, nothing picked yet
                new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), SelectCategoryActivity.class).putExtra("ctraClass", (String) null)).setup().get();
        assertTrue("the picker does not open", TestApp.waitUntil(() -> TestApp.holds(categories.findViewById(R.id.rv_left), "已选疾病"), 15000));
        assertFalse(categories.isFinishing());
    }
}
