package com.gartero.chat.activity.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.backend.BackendStandIn;

/** J012 Association membership authentication: an association and a post are picked, the form is submitted and the hub lists it. */
@RunWith(RobolectricTestRunner.class)
public class AuthAssociationUserActivityTest {

    @Test
    public void pickedAssociationIsSubmittedAndListed() {
        TestApp.smsLogin("13800000012");
        BackendStandIn.put("hosp", "{\"hospName\":\"省医学会\",\"hospType\":\"2\"}");
        BackendStandIn.put("hosp", "{\"hospName\":\"市医师协会\",\"hospType\":\"2\"}");
        BackendStandIn.put("dict:assoiant_post", "{\"dictLabel\":\"委员\",\"dictValue\":\"1\"}");
        AuthAssociationUserActivity auth = Robolectric.buildActivity(AuthAssociationUserActivity.class).setup().get();
        TestApp.tap(auth.findViewById(R.id.ctrl_ass));
        Intent request = TestApp.started(AssociationListActivity.class);
        AssociationListActivity list = Robolectric.buildActivity(AssociationListActivity.class, request).setup().get();
        AuthForms.tapFirstRow(list.findViewById(R.id.rv_ass));
        AuthForms.returnTo(auth, request, list);
        assertEquals("市医师协会", ((TextView) auth.findViewById(R.id.tv_association)).getText().toString());
        TestApp.tap(auth.findViewById(R.id.ctrl_job));
        assertTrue(TestApp.waitUntil(() -> auth.dictList.size() > 0, 5000));
        AuthForms.confirm(auth);
        ((EditText) auth.findViewById(R.id.et_name)).setText("赵敏");
        ((EditText) auth.findViewById(R.id.et_id)).setText("11010519491231002X");
        TestApp.tap(auth.findViewById(R.id.btn_next));
        assertTrue("not submitted", TestApp.waitUntil(() -> shadowOf(auth).peekNextStartedActivity() != null, 5000));
        Intent upload = TestApp.started(UploadAuthInfoActivity.class);
        assertEquals("4", upload.getStringExtra("authType"));

        MyAuthActivity hub = Robolectric.buildActivity(MyAuthActivity.class).setup().get();
        LinearLayout rows = hub.findViewById(R.id.ll_ass_content);
        assertTrue("the hub lists no association", TestApp.waitUntil(() -> rows.getChildCount() == 1, 5000));
        assertEquals("市医师协会", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_comp)).getText().toString());
        assertEquals("委员", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_ass_title)).getText().toString());
    }
}
