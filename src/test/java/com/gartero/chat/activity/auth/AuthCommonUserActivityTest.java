/*
 * Takes the common-user form through a refusal, a submission, a failed and a retried photo upload,
 * and the platform's approval, all against BackendStandIn. The same filled-in screen is reused
 * after the refusal. The upload screen takes authType and authId from the intent the form started,
 * and the approval is put with that authId before the hub is built.
 */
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

/** Common-user authentication: an empty organisation shows the form's message; filled in, the form is submitted, its photo uploaded, and once passed its details show the photo. */
@RunWith(RobolectricTestRunner.class)
public class AuthCommonUserActivityTest {

    @Test
    public void emptyOrganisationIsRefusedThenTheFormIsSubmitted() {
        TestApp.smsLogin("13800000011");
        // Two labels are seeded, and pickFirstLabel ticks only the first row.
        BackendStandIn.put("dict:mark_qtwk", "{\"dictLabel\":\"教师\",\"dictValue\":\"1\"}");
        BackendStandIn.put("dict:mark_qtwk", "{\"dictLabel\":\"学生\",\"dictValue\":\"2\"}");
        // The upload intent must carry back the authType of 3 passed in here.
        AuthCommonUserActivity auth = Robolectric.buildActivity(AuthCommonUserActivity.class,
                new Intent().putExtra("authType", "3")).setup().get();
        TestApp.tap(auth.findViewById(R.id.ctrl_label));
        AuthForms.pickFirstLabel(R.id.tv_confirm);
        ((EditText) auth.findViewById(R.id.et_name)).setText("李明");
        ((EditText) auth.findViewById(R.id.et_id)).setText("11010519491231002X");
        // Label, name and ID are filled but the organisation is left empty, so this tap must be
        // refused and the screen must stay open.
        TestApp.tap(auth.findViewById(R.id.btn_next));
        assertEquals("请填写所在机构/学校", ShadowToast.getTextOfLatestToast());
        assertEquals("请填写所在机构/学校", ((EditText) auth.findViewById(R.id.et_company)).getHint().toString()); // the field says it too

        ((EditText) auth.findViewById(R.id.et_company)).setText("城东中学");
        TestApp.tap(auth.findViewById(R.id.btn_next));
        assertTrue("not submitted", TestApp.waitUntil(auth::isFinishing, 5000));
        Intent upload = TestApp.started(UploadAuthInfoActivity.class);
        assertEquals("3", upload.getStringExtra("authType"));
        // authId is read with a default of 0, so a positive value shows that the submission
        // returned an id.
        assertTrue(upload.getIntExtra("authId", 0) > 0);
        UploadAuthInfoActivity photos = Robolectric.buildActivity(UploadAuthInfoActivity.class, upload).setup().get();
        TestApp.allowMedia();
        photos.findViewById(R.id.iv_work).performClick(); // the photo picked is gone from the phone before it goes up: its upload fails
        // Deleting the cached picture after it is picked makes its upload fail with 文件不存在.
        new java.io.File(photos.getCacheDir(), "picture_placeholder.png").delete();
        TestApp.tap(photos.findViewById(R.id.btn_submit));
        // answered is polled so that the failing upload has come back before the test checks that
        // the screen has not finished.
        assertTrue("sent without its photo", TestApp.waitUntil(TestApp::answered, 15000) && !photos.isFinishing());
        assertEquals("文件不存在", ShadowToast.getTextOfLatestToast());
        photos.findViewById(R.id.iv_work).performClick(); // picked again (the preview that could not load left the plain layout's image no height)
        assertTrue("no work proof", TestApp.waitUntil(() -> photos.workUrl != null, 20000));
        TestApp.tap(photos.findViewById(R.id.btn_submit));
        assertTrue("photo not sent", TestApp.waitUntil(photos::isFinishing, 20000));

        // the platform passes it: its details show the photo
        BackendStandIn.put("authReview", "{\"authId\":\"" + upload.getIntExtra("authId", 0) + "\",\"authStatus\":1}");
        // The review record put above marks this authentication passed before the hub loads it.
        android.widget.LinearLayout rows = Robolectric.buildActivity(MyAuthActivity.class).setup().get().findViewById(R.id.ll_prof_content);
        assertTrue("the hub lists nothing", TestApp.waitUntil(() -> rows.getChildCount() == 1, 20000));
        TestApp.tap(rows.getChildAt(0));
        AuthDetailForCommonActivity detail = Robolectric.buildActivity(AuthDetailForCommonActivity.class, TestApp.started(AuthDetailForCommonActivity.class)).setup().get();
        android.widget.GridView shown = detail.findViewById(R.id.gridMedia);
        // layOut runs on every poll because a GridView makes its children only in layout; one
        // child is the single work photo.
        assertTrue("the photo is not shown", TestApp.waitUntil(() -> { TestApp.layOut(shown); return shown.getChildCount() == 1; }, 20000));
    }
}
