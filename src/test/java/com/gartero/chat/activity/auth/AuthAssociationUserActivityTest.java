/*
 * Drives the association and magazine authentication forms end to end against BackendStandIn:
 * seeded organisations and post dictionaries feed the pickers, and each picker screen is built
 * from the intent the form started before its result is handed back. The upload screen ends the
 * association submission, and fresh hubs read back what was stored. The seeds must be in place
 * before the screens that list them open, and the magazine post dictionary is put only after the
 * association pass.
 */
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

/** Association and magazine membership authentication: an association (then a magazine) and a post are picked, the form is submitted with its certificate and the hub lists it with the post's name, its details with the certificate. */
@RunWith(RobolectricTestRunner.class)
public class AuthAssociationUserActivityTest {

    @Test
    public void pickedAssociationIsSubmittedAndListed() {
        TestApp.smsLogin("13800000012");
        // hospType separates the kinds: the association list is expected to show the -1 entries
        // and hide the -2 one, which the magazine pass picks instead.
        BackendStandIn.put("hosp", "{\"hospName\":\"中华内科杂志\",\"hospType\":\"-2\"}");
        BackendStandIn.put("hosp", "{\"hospName\":\"省医学会\",\"hospType\":\"-1\"}");
        BackendStandIn.put("hosp", "{\"hospName\":\"市医师协会\",\"hospType\":\"-1\"}");
        BackendStandIn.put("dict:assoiant_post", "{\"dictLabel\":\"委员\",\"dictValue\":\"1\"}");
        AuthAssociationUserActivity auth = Robolectric.buildActivity(AuthAssociationUserActivity.class).setup().get();
        TestApp.tap(auth.findViewById(R.id.ctrl_ass));
        // The intent the form started is reused twice: once to build the list screen and once to
        // route its result back.
        Intent request = TestApp.started(AssociationListActivity.class);
        AssociationListActivity list = Robolectric.buildActivity(AssociationListActivity.class, request).setup().get();
        AuthForms.tapFirstRow(list.findViewById(R.id.rv_ass));
        assertTrue("选择协会 lists a magazine", TestApp.shows(list.findViewById(R.id.rv_ass), "省医学会") && !TestApp.shows(list.findViewById(R.id.rv_ass), "中华内科杂志"));
        AuthForms.returnTo(auth, request, list);
        // 市医师协会 comes back although 省医学会 was put first, so the first row tapped is the -1 entry
        // put last.
        assertEquals("市医师协会", ((TextView) auth.findViewById(R.id.tv_association)).getText().toString());
        TestApp.tap(auth.findViewById(R.id.ctrl_job));
        // The post dictionary arrives only after the control is tapped, so confirm must wait until
        // its options are loaded.
        assertTrue(TestApp.waitUntil(() -> auth.dictList.size() > 0, 5000));
        // confirm takes the first option, 委员, the only assoiant_post entry.
        AuthForms.confirm(auth);
        ((EditText) auth.findViewById(R.id.et_name)).setText("赵敏");
        ((EditText) auth.findViewById(R.id.et_id)).setText("11010519491231002X");
        TestApp.tap(auth.findViewById(R.id.btn_next));
        // The form stays open after submitting, so the test waits for the next started activity
        // instead of isFinishing.
        assertTrue("not submitted", TestApp.waitUntil(() -> shadowOf(auth).peekNextStartedActivity() != null, 5000));
        Intent upload = TestApp.started(UploadAuthInfoActivity.class);
        // authType 4 marks an association; the magazine pass expects 6.
        assertEquals("4", upload.getStringExtra("authType"));
        UploadAuthInfoActivity photos = Robolectric.buildActivity(UploadAuthInfoActivity.class, upload).setup().get();
        TestApp.allowMedia();
        TestApp.tap(photos.findViewById(R.id.iv_work)); // 上传委员证
        assertTrue("no certificate", TestApp.waitUntil(() -> photos.workUrl != null, 20000));
        TestApp.tap(photos.findViewById(R.id.btn_submit));
        assertTrue("photo not sent", TestApp.waitUntil(photos::isFinishing, 20000));

        MyAuthActivity hub = Robolectric.buildActivity(MyAuthActivity.class).setup().get();
        LinearLayout rows = hub.findViewById(R.id.ll_ass_content);
        assertTrue("the hub lists no association", TestApp.waitUntil(() -> rows.getChildCount() == 1, 5000));
        // tv_comp holds the organisation's name, and tv_ass_title holds the post's label rather
        // than its dictValue.
        assertEquals("市医师协会", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_comp)).getText().toString());
        assertEquals("委员", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_ass_title)).getText().toString());
        assertTrue(TestApp.shows(rows.getChildAt(0).findViewById(R.id.tv_check), "查看")); // a pending row's 查看 (MyAuthActivity.java:479)
        TestApp.tap(rows.getChildAt(0)); // its details show the certificate uploaded
        AuthDetailForAssociationActivity detail = Robolectric.buildActivity(AuthDetailForAssociationActivity.class, TestApp.started(AuthDetailForAssociationActivity.class)).setup().get();
        android.widget.GridView shown = detail.findViewById(R.id.grid_media);
        // A GridView creates its children only when laid out, so layOut runs on every poll; one
        // child is the single certificate.
        assertTrue("the photo is not shown", TestApp.waitUntil(() -> { TestApp.layOut(shown); return shown.getChildCount() == 1; }, 20000));

        // a magazine: its post is named from the magazine posts (the platform's)
        BackendStandIn.put("dict:magzine_post", "{\"dictLabel\":\"编委\",\"dictValue\":\"2\"}");
        TestApp.tap(hub.findViewById(R.id.ll_bw_parent));
        request = TestApp.started(AuthMagazineActivity.class);
        AuthMagazineActivity magazine = Robolectric.buildActivity(AuthMagazineActivity.class, request).setup().get();
        TestApp.tap(magazine.findViewById(R.id.ctrl_ass));
        request = TestApp.started(AssociationListActivity.class);
        AssociationListActivity magazines = Robolectric.buildActivity(AssociationListActivity.class, request).setup().get();
        // The magazine list's first row is 中华内科杂志, the only -2 entry.
        AuthForms.tapFirstRow(magazines.findViewById(R.id.rv_ass));
        AuthForms.returnTo(magazine, request, magazines);
        TestApp.tap(magazine.findViewById(R.id.ctrl_job));
        AuthForms.confirm(magazine);
        // No name or ID is typed in this pass, yet the upload screen is still started.
        TestApp.tap(magazine.findViewById(R.id.btn_next));
        assertEquals("6", TestApp.started(UploadAuthInfoActivity.class).getStringExtra("authType"));
        // No photo is uploaded for the magazine, yet the hub lists it, so the listing follows the
        // form's submission, not the upload.
        MyAuthActivity again = Robolectric.buildActivity(MyAuthActivity.class).setup().get();
        LinearLayout bw = again.findViewById(R.id.ll_bw_content);
        assertTrue("the hub lists no magazine", TestApp.waitUntil(() -> bw.getChildCount() == 1, 5000));
        assertEquals("中华内科杂志", ((TextView) bw.getChildAt(0).findViewById(R.id.tv_comp)).getText().toString());
        // 编委 comes from magzine_post, so magazine posts are named from that dictionary, not from
        // assoiant_post.
        assertEquals("编委", ((TextView) bw.getChildAt(0).findViewById(R.id.tv_ass_title)).getText().toString());
    }
}
