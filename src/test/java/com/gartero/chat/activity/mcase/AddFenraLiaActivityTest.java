package com.gartero.chat.activity.mcase;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioButton;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J081 My case library: a case written in the two-step form is saved and the screen closes with the saved result. */
@RunWith(RobolectricTestRunner.class)
public class AddFenraLiaActivityTest {

    @Test
    public void newCaseIsSaved() {
        TestApp.smsLogin("13800000811");
        saveCase("李四", "肺结节待查");
    }

    /** Fills the new-case form (name, sex, disease, history), saves it and confirms; also how J084's test makes its cases. */
    public static void saveCase(String name, String disease) {
        AddFenraLiaActivity add = Robolectric.buildActivity(AddFenraLiaActivity.class).setup().get();
        TestApp.waitUntil(() -> false, 500);
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
        ((RadioButton) add.findViewById(R.id.rb_male)).setChecked(true);
        ((EditText) add.findViewById(R.id.et_disease)).setText(disease);
        ((EditText) add.findViewById(R.id.et_content)).setText("体检发现右肺结节8mm");
        tap(add.findViewById(R.id.btn_submit));
        TestApp.waitUntil(() -> false, 2100); // the button takes one click per 2 s
        tap(add.findViewById(R.id.btn_submit));
        assertTrue("the case was not saved", TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null, 15000));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }
}
