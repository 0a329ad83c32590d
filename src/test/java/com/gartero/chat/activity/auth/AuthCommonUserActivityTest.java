package com.gartero.chat.activity.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stub.backend.BackendStandIn;

/** J011 Common-user authentication: an empty organisation shows the form's message; filled in, the form is submitted and the upload step opens for it. */
@RunWith(RobolectricTestRunner.class)
public class AuthCommonUserActivityTest {

    @Test
    public void emptyOrganisationIsRefusedThenTheFormIsSubmitted() {
        TestApp.smsLogin("13800000011");
        BackendStandIn.put("dict:mark_qtwk", "{\"dictLabel\":\"教师\",\"dictValue\":\"1\"}");
        BackendStandIn.put("dict:mark_qtwk", "{\"dictLabel\":\"学生\",\"dictValue\":\"2\"}");
        AuthCommonUserActivity auth = Robolectric.buildActivity(AuthCommonUserActivity.class,
                new Intent().putExtra("authType", "3")).setup().get();
        TestApp.tap(auth.findViewById(R.id.ctrl_label));
        AuthForms.pickFirstLabel(R.id.tv_confirm);
        ((EditText) auth.findViewById(R.id.et_name)).setText("李明");
        ((EditText) auth.findViewById(R.id.et_id)).setText("11010519491231002X");
        TestApp.tap(auth.findViewById(R.id.btn_next));
        assertEquals("请填写所在机构/学校", ShadowToast.getTextOfLatestToast());

        ((EditText) auth.findViewById(R.id.et_company)).setText("城东中学");
        TestApp.tap(auth.findViewById(R.id.btn_next));
        assertTrue("not submitted", TestApp.waitUntil(auth::isFinishing, 5000));
        Intent upload = TestApp.started(UploadAuthInfoActivity.class);
        assertEquals("3", upload.getStringExtra("authType"));
        assertTrue(upload.getIntExtra("authId", 0) > 0);
    }
}
