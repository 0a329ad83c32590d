/*
 * Drives one medical-staff authentication from start to finish. A fresh SMS login submits the form
 * through AuthForms, the hub MyAuthActivity is then read for the single row it lists, and that
 * row's detail screen is opened so its photo grid can be counted. Each screen is built only after
 * the step before it, and the hub and the detail are polled because they fill their views after a
 * server reply.
 */
package com.gartero.chat.activity.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Medical-staff authentication: hospital, department, major, title, post and label are picked, the form is submitted, its four photos are uploaded and the hub lists it; its details show the photos. */
@RunWith(RobolectricTestRunner.class)
public class AuthMedicalUserActivityTest {

    @Test
    public void pickedFormIsSubmittedAndListedInTheHubWithItsPhotos() {
        TestApp.smsLogin("13800000009");
        // submitMedicalAuth returns the title it picked, so the hub row is checked against that
        // value. The hospital name passed in is what tv_comp must show.
        String title = AuthForms.submitMedicalAuth("仁和医院");
        assertEquals("已提交，请耐心等待审核通知", ShadowToast.getTextOfLatestToast());

        MyAuthActivity hub = Robolectric.buildActivity(MyAuthActivity.class).setup().get();
        LinearLayout rows = hub.findViewById(R.id.ll_prof_content);
        // This login has submitted nothing else, so exactly one row is expected. The count is
        // polled because the rows are added only after the reply.
        assertTrue("the hub lists nothing", TestApp.waitUntil(() -> rows.getChildCount() == 1, 20000));
        assertEquals("仁和医院", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_comp)).getText().toString());
        assertEquals("心内科", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_dept)).getText().toString());
        assertEquals(title, ((TextView) rows.getChildAt(0).findViewById(R.id.tv_hosp_title)).getText().toString());
        assertEquals("审核中", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_auth_status)).getText().toString());
        TestApp.tap(rows.getChildAt(0)); // its details show the four photos uploaded
        // The detail is built from the intent the row tap started, so it gets whatever extras the
        // hub put there.
        AuthDetailForMedicalActivity detail = Robolectric.buildActivity(AuthDetailForMedicalActivity.class, TestApp.started(AuthDetailForMedicalActivity.class)).setup().get();
        android.widget.GridView photos = detail.findViewById(R.id.grid_media);
        // GridView creates its child views only during layout, so the grid is laid out again on
        // every poll. Four children means the four uploaded photos arrived.
        assertTrue("the photos are not shown", TestApp.waitUntil(() -> { TestApp.layOut(photos); return photos.getChildCount() == 4; }, 20000));
    }
}
