package com.gartero.chat.activity.lctest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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

/** J087 New clinical trial: the stage and type pickers offer the platform's dictionaries, the choice shows, and the form can't be sent without its title. */
@RunWith(RobolectricTestRunner.class)
public class AddClinicalActivityTest {

    @Test
    public void stageAndTypeArePicked() {
        TestApp.smsLogin("13800000871");
        BackendStandIn.put("dict:ctra_stage", "{\"dictLabel\":\"II期\",\"dictValue\":\"2\"}");
        BackendStandIn.put("dict:ctra_stage", "{\"dictLabel\":\"I期\",\"dictValue\":\"1\"}");
        BackendStandIn.put("dict:ctra_category", "{\"dictLabel\":\"观察性研究\",\"dictValue\":\"2\"}");
        BackendStandIn.put("dict:ctra_category", "{\"dictLabel\":\"干预性研究\",\"dictValue\":\"1\"}");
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
    }

    private static boolean pickerShown() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }
}
