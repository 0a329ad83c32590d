/*
 * Drives the organisation's event screens through three tests. Each test opens
 * ActivityManagementActivity with linkId, linkType and linkOrgName extras, waits for its loading
 * dialog to close, taps whichever add view is shown, and builds ActivityCreateActivity from the
 * started intent. Sub-screens are built from the form's for-result intent, and their result intent
 * is passed back to the form through receiveResult. The first test covers validation, field
 * picking, dates, description, publishing and the listings that follow. The second checks the
 * per-field delete before and after re-picking. The third saves a draft with a picture and then
 * publishes it.
 */
package com.gartero.chat.activity.activities;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.adapter.ActivityManagementAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stub.backend.BackendStandIn;

/** Organise events: the add button opens the event form for the organisation, which refuses an event without a name or a start date, takes the fields picked from the platform's form, and once published lists the event (its 编辑 reading back the fields picked) with its sign-ups counted and listed, its card opening the event's page, the ongoing and finished lists headed 进行中 and 已结束; the next 添加 opens a blank form (a published event is no draft). */
@RunWith(RobolectricTestRunner.class)
public class ActivityManagementActivityTest {

    @Test
    public void eventFormAsksForAName() {
        TestApp.smsLogin("13800000101");
        // The same intent is reused for every later ActivityManagementActivity, so each listing is
        // for organisation 7.
        Intent open = new Intent().putExtra("linkId", "7").putExtra("linkType", "1").putExtra("linkOrgName", "心血管学会");
        ActivityManagementActivity events = Robolectric.buildActivity(ActivityManagementActivity.class, open).setup().get();
        assertTrue("the events did not load", TestApp.waitUntil(() -> !events.loadingDialog.isShowing(), 20000)); // both lists in: the add button the screen settles on
        shadowOf(events).clearNextStartedActivities();
        // Either btn_add_activity or tv_add_activity may be the visible one, so whichever is shown
        // gets tapped.
        View add = events.findViewById(R.id.btn_add_activity).isShown()
                ? events.findViewById(R.id.btn_add_activity) : events.findViewById(R.id.tv_add_activity);
        assertTrue(add.isShown() && add.isEnabled());
        tap(add);
        // The intent is only peeked at while polling, so getNextStartedActivity can still take it
        // afterwards.
        assertTrue("the event form did not open", TestApp.waitUntil(() -> shadowOf(events).peekNextStartedActivity() != null, 5000));
        Intent form = shadowOf(events).getNextStartedActivity();
        assertEquals(ActivityCreateActivity.class.getName(), form.getComponent().getClassName());
        // The form must carry the organisation's linkId forward.
        assertEquals("7", form.getStringExtra("linkId"));

        ActivityCreateActivity create = Robolectric.buildActivity(ActivityCreateActivity.class, form).setup().get();
        View submit = create.findViewById(R.id.btn_submit);
        assertTrue(submit.isEnabled());
        // Submitting the untouched form must show the missing-name toast and leave the screen
        // open.
        tap(submit);
        assertEquals("请填写活动名称", ShadowToast.getTextOfLatestToast());
        assertTrue(!create.isFinishing());

        // Two groups are put: 基本信息, whose children are 姓名 and 手机号, and a single 医院 input, both
        // with parentName -1.
        BackendStandIn.put("dema:form", "{\"name\":\"jbxx\",\"lable\":\"基本信息\",\"parentName\":\"-1\",\"children\":"
                + "[{\"name\":\"name\",\"lable\":\"姓名\",\"type\":\"name\"},{\"name\":\"phone\",\"lable\":\"手机号\",\"type\":\"phone\"}]}");
        BackendStandIn.put("dema:form", "{\"name\":\"hosp\",\"lable\":\"医院\",\"parentName\":\"-1\",\"type\":\"input\"}");
        assertTrue(TestApp.shows(create.findViewById(R.id.tv_to_form_item), "报名表单"));
        tap(create.findViewById(R.id.tv_to_form_item));
        // The for-result request is kept so the picker's result can be delivered back against that
        // same request.
        ShadowActivity.IntentForResult picking = shadowOf(create).getNextStartedActivityForResult();
        ActivityFormSelectV2Activity forms = Robolectric.buildActivity(ActivityFormSelectV2Activity.class, picking.intent).setup().get();
        RecyclerView rows = forms.findViewById(R.id.rv_form);
        assertTrue("the form fields are not listed", TestApp.waitUntil(() -> TestApp.texts(TestApp.laidOut(rows)).contains("医院"), 5000));
        // Row 1 is tapped once 医院 has loaded; 姓名 is awaited on the form afterwards because the
        // basic fields come along with the pick.
        tap(rows.getChildAt(1));
        View done = forms.findViewById(R.id.btn_submit);
        assertTrue(done.isEnabled());
        tap(done);
        assertTrue("the form was not kept", forms.isFinishing());
        // receiveResult hands the picker's result intent to the form as RESULT_OK under the
        // original request, as a return from that screen would.
        shadowOf(create).receiveResult(picking.intent, Activity.RESULT_OK, shadowOf(forms).getResultIntent());
        RecyclerView picked = create.findViewById(R.id.rv_form);
        assertTrue("the picked fields are not on the event form", TestApp.waitUntil(() -> TestApp.texts(TestApp.laidOut(picked)).contains("姓名"), 5000));
        assertEquals("删除", ((android.widget.TextView) picked.getChildAt(0).findViewById(R.id.tv_form_item_delete)).getText().toString()); // it deletes the field (ActivityCreateActivity.java:993-1005)

        ((EditText) create.findViewById(R.id.et_name)).setText("心衰规范化诊疗沙龙");
        // The end date is picked first, so the second pass can submit with an end date and no
        // start date and check the start-date toast.
        for (int id : new int[]{R.id.tv_time_end, R.id.tv_time_start}) {
            if (id == R.id.tv_time_start) { // only the end date picked: the start is asked for, not read from its hint 开始
                // waitUntil on a condition that is never true serves as a plain 2100 ms delay,
                // which outlasts the two-second click guard.
                TestApp.waitUntil(() -> false, 2100); // 提交 takes one click in 2 s (SafeClickListener.java:20)
                tap(create.findViewById(R.id.btn_submit));
                assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
            }
            tap(create.findViewById(id));
            // Confirming the dialog without changing it accepts the date it opened with.
            tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        }
        ((EditText) create.findViewById(R.id.et_people)).setText("50");
        tap(create.findViewById(R.id.tv_content));
        ShadowActivity.IntentForResult describing = shadowOf(create).getNextStartedActivityForResult();
        ActivityDescActivity desc = Robolectric.buildActivity(ActivityDescActivity.class, describing.intent).setup().get();
        // String.valueOf turns a null hint into the text null, so the comparison fails with a
        // message instead of throwing.
        assertEquals("the description opens without its word", "详情", String.valueOf(((EditText) desc.findViewById(R.id.et_content)).getHint()));
        ((EditText) desc.findViewById(R.id.et_content)).setText("病例讨论与最新指南解读");
        tap(desc.findViewById(R.id.btn_save));
        shadowOf(create).receiveResult(describing.intent, Activity.RESULT_OK, shadowOf(desc).getResultIntent());
        TestApp.waitUntil(() -> false, 2100); // 提交 takes one click in 2 s (SafeClickListener.java:20)
        tap(create.findViewById(R.id.btn_submit));
        // Publishing is judged by the form finishing within 5000 ms, and the failure message
        // carries the latest toast.
        assertTrue("the event was not published: " + ShadowToast.getTextOfLatestToast(), TestApp.waitUntil(create::isFinishing, 5000));
        // This state 3 event has linkId 7 and linkType 1, matching the open intent, so this
        // organisation's finished list is not empty.
        BackendStandIn.put("dema", "{\"title\":\"春季学术沙龙\",\"linkId\":\"7\",\"linkType\":\"1\",\"state\":\"3\",\"no\":\"N3\",\"startTime\":1760000000,\"endTime\":1760600000}"); // the organisation's event the platform finished
        ActivityManagementActivity again = Robolectric.buildActivity(ActivityManagementActivity.class, open).setup().get();
        // A fresh screen is built so the lists load again with the published event in them.
        assertTrue("the event is not listed", TestApp.waitUntil(() -> TestApp.holds(again.findViewById(R.id.rv_activity_ing), "心衰规范化诊疗沙龙"), 5000));
        assertTrue("the lists' headings do not name them", TestApp.shows(again.findViewById(R.id.tv_tag_1), "进行中") && TestApp.shows(again.findViewById(R.id.tv_tag_2), "已结束"));
        android.graphics.Rect frame = new android.graphics.Rect(), listed = new android.graphics.Rect(); // the events stand in the pull-to-refresh frame, not over an empty one
        TestApp.layOut(again.findViewById(R.id.rv_activity_ing));
        // getGlobalVisibleRect returns false when a view has no visible area, so both calls must
        // succeed before the list's rectangle is tested against the frame's.
        assertTrue("the events stand over an empty frame", again.findViewById(R.id.swipe_refresh_layout).getGlobalVisibleRect(frame) && again.findViewById(R.id.rv_activity_ing).getGlobalVisibleRect(listed) && frame.contains(listed));
        tap(TestApp.laidOut(again.findViewById(R.id.rv_activity_ing)).getChildAt(0).findViewById(R.id.iv_edit)); // 编辑
        // Building the form from the intent started by 编辑 shows whether the event's picked fields
        // come back.
        RecyclerView fields = Robolectric.buildActivity(ActivityCreateActivity.class, TestApp.started(ActivityCreateActivity.class)).setup().get().findViewById(R.id.rv_form);
        assertTrue("the event's fields are not read back", TestApp.waitUntil(() -> TestApp.texts(TestApp.laidOut(fields)).contains("姓名"), 5000));
        // The event's id is read from the first item in the adapter, so the sign-ups below can be
        // put against it.
        long eventId = ((ActivityManagementAdapter) ((RecyclerView) again.findViewById(R.id.rv_activity_ing)).getAdapter()).getData().get(0).getId();
        for (String who : new String[]{"赵敏", "钱坤"}) // signed up on the event's page (the platform's)
            BackendStandIn.put("dema:apply", "{\"demaId\":" + eventId + ",\"name\":\"" + who + "\",\"uuid\":\"u-" + who + "\"}");
        // Another screen is built because the sign-up count is read when the list loads.
        ActivityManagementActivity signed = Robolectric.buildActivity(ActivityManagementActivity.class, open).setup().get();
        RecyclerView ing = signed.findViewById(R.id.rv_activity_ing);
        assertTrue("the sign-ups are not counted", TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(ing), "已报名：2人"), 5000));
        shadowOf(signed).clearNextStartedActivities();
        tap(ing.getChildAt(0).findViewById(R.id.tv_detail));
        ActivityUserListActivity users = Robolectric.buildActivity(ActivityUserListActivity.class, shadowOf(signed).getNextStartedActivity()).setup().get();
        RecyclerView signups = users.findViewById(R.id.rv_recycle);
        assertTrue("the sign-ups are not listed", TestApp.waitUntil(() -> TestApp.texts(TestApp.laidOut(signups)).contains("赵敏") && TestApp.texts(signups).contains("钱坤"), 5000));
        tap(ing.getChildAt(0));
        // The card tap must start the web page whose title joins the organisation's name and the
        // event's name with one space.
        assertEquals("心血管学会 心衰规范化诊疗沙龙", TestApp.started(com.gartero.chat.activity.common.MyWebViewActivity.class).getStringExtra("title"));
        // The add step runs on again, the screen built before the sign-ups were put.
        shadowOf(again).clearNextStartedActivities();
        TestApp.tap(again.findViewById(R.id.btn_add_activity).isShown() ? again.findViewById(R.id.btn_add_activity) : again.findViewById(R.id.tv_add_activity));
        assertTrue(TestApp.waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null, 5000));
        ActivityCreateActivity next = Robolectric.buildActivity(ActivityCreateActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        // Waiting on TestApp.answered lets anything the form loads on opening arrive before its
        // name field is read.
        assertTrue(TestApp.waitUntil(TestApp::answered, 15000)); // what the form loads as it opens (a draft's fields)
        // An empty name shows that the form did not reopen the published event as a draft.
        assertEquals("the published event opened as a draft", "", ((EditText) next.findViewById(R.id.et_name)).getText().toString());
    }

    /** The event form's fields read 删除 once each (ActivityCreateActivity.java:960), and that 删除 takes the field off the form, also once the form is picked again (ActivityCreateActivity.java refreshFormAdapter). */
    @Test
    public void eachFieldHasOneDelete() {
        TestApp.smsLogin("13800000102");
        // Organisation 8 and a different phone number keep this test's events apart from the first
        // test's.
        ActivityManagementActivity events = Robolectric.buildActivity(ActivityManagementActivity.class, new Intent().putExtra("linkId", "8").putExtra("linkType", "1").putExtra("linkOrgName", "内分泌学会")).setup().get();
        assertTrue(TestApp.waitUntil(() -> !events.loadingDialog.isShowing(), 20000));
        tap(events.findViewById(R.id.btn_add_activity).isShown() ? events.findViewById(R.id.btn_add_activity) : events.findViewById(R.id.tv_add_activity));
        ActivityCreateActivity create = Robolectric.buildActivity(ActivityCreateActivity.class, TestApp.started(ActivityCreateActivity.class)).setup().get();
        BackendStandIn.put("dema:form", "{\"name\":\"jbxx\",\"lable\":\"基本信息\",\"parentName\":\"-1\",\"children\":"
                + "[{\"name\":\"name\",\"lable\":\"姓名\",\"type\":\"name\"},{\"name\":\"phone\",\"lable\":\"手机号\",\"type\":\"phone\"}]}");
        BackendStandIn.put("dema:form", "{\"name\":\"hosp\",\"lable\":\"医院\",\"parentName\":\"-1\",\"type\":\"input\"}");
        tap(create.findViewById(R.id.tv_to_form_item));
        ShadowActivity.IntentForResult picking = shadowOf(create).getNextStartedActivityForResult();
        ActivityFormSelectV2Activity forms = Robolectric.buildActivity(ActivityFormSelectV2Activity.class, picking.intent).setup().get();
        RecyclerView offered = forms.findViewById(R.id.rv_form);
        assertTrue(TestApp.waitUntil(() -> TestApp.texts(TestApp.laidOut(offered)).contains("医院"), 5000));
        tap(offered.getChildAt(1)); // 医院, beside the basic fields the form starts with
        tap(forms.findViewById(R.id.btn_submit));
        shadowOf(create).receiveResult(picking.intent, Activity.RESULT_OK, shadowOf(forms).getResultIntent());
        RecyclerView picked = create.findViewById(R.id.rv_form);
        assertTrue(TestApp.waitUntil(() -> TestApp.texts(TestApp.laidOut(picked)).contains("姓名"), 5000));
        // The count from TestApp.items is the baseline that each delete must lower by one.
        int fields = TestApp.items(picked);
        // btn_form_del must be hidden in every row, so that each field shows its single
        // tv_form_item_delete.
        for (int i = 0; i < picked.getChildCount(); i++)
            assertFalse("a field's row reads 删除 twice", picked.getChildAt(i).findViewById(R.id.btn_form_del).isShown());
        // The first row's name is kept so the test can check that it is gone after the delete.
        String first = TestApp.texts(picked.getChildAt(0).findViewById(R.id.tv_form_name)).trim();
        tap(picked.getChildAt(0).findViewById(R.id.tv_form_item_delete));
        assertEquals("删除 left the field on the form", fields - 1, TestApp.items(picked));
        assertFalse(TestApp.texts(TestApp.laidOut(picked)).contains(first));
        tap(create.findViewById(R.id.tv_to_form_item)); // the form picked again: 删除 still takes its field off the rows and off what is sent
        ShadowActivity.IntentForResult repicking = shadowOf(create).getNextStartedActivityForResult();
        ActivityFormSelectV2Activity reforms = Robolectric.buildActivity(ActivityFormSelectV2Activity.class, repicking.intent).setup().get();
        assertTrue(TestApp.waitUntil(() -> TestApp.texts(TestApp.laidOut(reforms.findViewById(R.id.rv_form))).contains("医院"), 5000));
        tap(((RecyclerView) reforms.findViewById(R.id.rv_form)).getChildAt(1)); // 基本信息 whole again, 姓名 with it
        tap(reforms.findViewById(R.id.btn_submit));
        shadowOf(create).receiveResult(repicking.intent, Activity.RESULT_OK, shadowOf(reforms).getResultIntent());
        // formList is the form's own field list. The rows must match its size before the delete,
        // and both must drop by one after it, so the rows and the sent fields stay in step.
        int kept = create.formList.size();
        assertEquals(kept, TestApp.items(picked));
        String next = TestApp.texts(TestApp.laidOut(picked).getChildAt(0).findViewById(R.id.tv_form_name)).trim();
        tap(picked.getChildAt(0).findViewById(R.id.tv_form_item_delete));
        assertEquals("删除 after a second pick left the field on the form", kept - 1, TestApp.items(picked));
        assertEquals(kept - 1, create.formList.size());
        assertFalse(TestApp.texts(TestApp.laidOut(picked)).contains(next));
    }

    /** A draft saved with a picked picture, then 发布: the picture is sent again from the first and the event is published (ActivityCreateActivity.java submitForm). */
    @Test
    public void draftWithPictureIsThenPublished() {
        TestApp.smsLogin("13800000193");
        ActivityManagementActivity events = Robolectric.buildActivity(ActivityManagementActivity.class, new Intent().putExtra("linkId", "9").putExtra("linkType", "1").putExtra("linkOrgName", "呼吸学会")).setup().get();
        assertTrue(TestApp.waitUntil(() -> !events.loadingDialog.isShowing(), 20000));
        tap(events.findViewById(R.id.btn_add_activity).isShown() ? events.findViewById(R.id.btn_add_activity) : events.findViewById(R.id.tv_add_activity));
        ActivityCreateActivity create = Robolectric.buildActivity(ActivityCreateActivity.class, TestApp.started(ActivityCreateActivity.class)).setup().get();
        BackendStandIn.put("dema:form", "{\"name\":\"jbxx\",\"lable\":\"基本信息\",\"parentName\":\"-1\",\"children\":"
                + "[{\"name\":\"name\",\"lable\":\"姓名\",\"type\":\"name\"},{\"name\":\"phone\",\"lable\":\"手机号\",\"type\":\"phone\"}]}");
        BackendStandIn.put("dema:form", "{\"name\":\"hosp\",\"lable\":\"医院\",\"parentName\":\"-1\",\"type\":\"input\"}");
        tap(create.findViewById(R.id.tv_to_form_item));
        ShadowActivity.IntentForResult picking = shadowOf(create).getNextStartedActivityForResult();
        ActivityFormSelectV2Activity forms = Robolectric.buildActivity(ActivityFormSelectV2Activity.class, picking.intent).setup().get();
        RecyclerView offered = forms.findViewById(R.id.rv_form);
        assertTrue(TestApp.waitUntil(() -> TestApp.texts(TestApp.laidOut(offered)).contains("医院"), 5000));
        tap(offered.getChildAt(1));
        tap(forms.findViewById(R.id.btn_submit));
        shadowOf(create).receiveResult(picking.intent, Activity.RESULT_OK, shadowOf(forms).getResultIntent());
        ((EditText) create.findViewById(R.id.et_name)).setText("哮喘随访沙龙");
        // Start is picked before end here, since this test makes no validation pass between the
        // two dates.
        for (int id : new int[]{R.id.tv_time_start, R.id.tv_time_end}) {
            tap(create.findViewById(id));
            tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        }
        ((EditText) create.findViewById(R.id.et_people)).setText("30");
        tap(create.findViewById(R.id.tv_content));
        ShadowActivity.IntentForResult describing = shadowOf(create).getNextStartedActivityForResult();
        ActivityDescActivity desc = Robolectric.buildActivity(ActivityDescActivity.class, describing.intent).setup().get();
        ((EditText) desc.findViewById(R.id.et_content)).setText("吸入装置的使用与随访答疑");
        tap(desc.findViewById(R.id.btn_save));
        shadowOf(create).receiveResult(describing.intent, Activity.RESULT_OK, shadowOf(desc).getResultIntent());
        // allowMedia runs before the add tile is tapped, the step that picks a picture.
        TestApp.allowMedia();
        RecyclerView pictures = TestApp.laidOut(create.findViewById(R.id.rv_image));
        tap(pictures.getChildAt(0).findViewById(R.id.iv_publich_add));
        // selectedMedia must hold exactly one item before the draft is saved.
        assertTrue("no picture picked", TestApp.waitUntil(() -> create.selectedMedia != null && create.selectedMedia.size() == 1, 5000));

        tap(create.findViewById(R.id.tv_draft)); // 存草稿
        // Saving the draft is confirmed only by the 已保存 toast, with up to 20000 ms allowed.
        assertTrue("the draft was not saved", TestApp.waitUntil(() -> "已保存".equals(ShadowToast.getTextOfLatestToast()), 20000));
        tap(create.findViewById(R.id.btn_submit)); // then 发布 with the same picture
        // Publishing after the draft is again judged by the form finishing, this time within 20000
        // ms.
        assertTrue("the event was not published: " + ShadowToast.getTextOfLatestToast(), TestApp.waitUntil(create::isFinishing, 20000));
    }
}
