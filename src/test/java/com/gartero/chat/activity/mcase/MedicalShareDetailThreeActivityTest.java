package com.gartero.chat.activity.mcase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.entity.UserInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stub.backend.BackendStandIn;

/** J083 Case follow-up: the doctor's case opens, and two contacts added in the contact form are listed with the case. */
@RunWith(RobolectricTestRunner.class)
public class MedicalShareDetailThreeActivityTest {

    @Test
    public void caseOpensAndContactsAreAdded() {
        TestApp.smsLogin("13800000831");
        BackendStandIn.put("case:", "{\"id\":\"8301\",\"caseId\":\"8301\",\"realName\":\"王某某\",\"sex\":\"1\",\"disease\":\"肺结节\",\"uuid\":\"" + UserInfo.getInstance().getUuid() + "\"}");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MedicalShareDetailThreeActivity.class).putExtra("id", "8301"); // as the case list opens it
        MedicalShareDetailThreeActivity detail = Robolectric.buildActivity(MedicalShareDetailThreeActivity.class, start).setup().get();
        assertTrue("the case is not shown", TestApp.waitUntil(() -> "王某某".equals(((TextView) detail.findViewById(R.id.tv_name_common)).getText().toString()), 5000));

        TestApp.waitUntil(() -> false, 200); // ButterKnife takes one click per frame
        detail.findViewById(R.id.tv_detail_show).performClick();
        Intent lxrIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(MedicalShareThreeLxrActivity.class.getName(), lxrIntent.getComponent().getClassName());
        MedicalShareThreeLxrActivity lxr = Robolectric.buildActivity(MedicalShareThreeLxrActivity.class, lxrIntent).setup().get();
        addContact(lxr, "王小明");
        addContact(lxr, "李华");
        View root = lxr.getWindow().getDecorView();
        assertTrue("the contacts are not listed", TestApp.waitUntil(() -> shows(root, "王小明") && shows(root, "李华"), 5000));
    }

    /** The add row opens the form; it can't be saved empty; name and relation (the picker's first) are saved. */
    private static void addContact(MedicalShareThreeLxrActivity lxr, String name) {
        TestApp.waitUntil(() -> false, 200);
        lxr.findViewById(R.id.tv_contact_add).performClick();
        Intent form = shadowOf(lxr).getNextStartedActivity();
        AddCaseContactActivity add = Robolectric.buildActivity(AddCaseContactActivity.class, form).setup().get();
        assertFalse("an empty contact can be saved", add.findViewById(R.id.btn_save).isEnabled());
        ((EditText) add.findViewById(R.id.et_contact_name)).setText(name);
        TestApp.waitUntil(() -> false, 200);
        add.findViewById(R.id.ll_select_relation).performClick();
        assertTrue("the relations did not load", TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog picker = ShadowDialog.getLatestDialog();
        click(picker.getWindow().getDecorView(), "确定");
        assertTrue(add.findViewById(R.id.btn_save).isEnabled());
        TestApp.waitUntil(() -> false, 200);
        add.findViewById(R.id.btn_save).performClick();
        assertTrue("the contact was not saved", TestApp.waitUntil(add::isFinishing, 5000));
        shadowOf(lxr).receiveResult(form, Activity.RESULT_OK, null);
    }

    private static boolean click(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
