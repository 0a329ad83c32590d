package com.gartero.chat.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stub.backend.BackendStandIn;

/** J006 Interest subjects: the catalogue is listed, the chosen subject is saved and comes back chosen when the screen opens again. */
@RunWith(RobolectricTestRunner.class)
public class ChooseSubjectActivityTest {

    @Test
    public void chosenSubjectIsSavedAndComesBack() {
        TestApp.smsLogin("13800000006");
        BackendStandIn.put("subject", "{\"name\":\"神经内科\",\"pid\":0}");
        BackendStandIn.put("subject", "{\"name\":\"心血管内科\",\"pid\":0}");
        ChooseSubjectActivity choose = Robolectric.buildActivity(ChooseSubjectActivity.class).setup().get();
        RecyclerView rv = choose.findViewById(R.id.recycler);
        assertTrue("no subject listed", TestApp.waitUntil(() -> rv.getChildCount() == 2, 5000));
        assertEquals("心血管内科", ((TextView) rv.getChildAt(0).findViewById(R.id.tx_sub)).getText().toString());
        rv.getChildAt(0).performClick();
        assertTrue(choose.findViewById(R.id.btn_submit).isEnabled());
        choose.findViewById(R.id.btn_submit).performClick();
        assertTrue("not saved", TestApp.waitUntil(choose::isFinishing, 5000));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());

        ChooseSubjectActivity again = Robolectric.buildActivity(ChooseSubjectActivity.class).setup().get();
        RecyclerView rv2 = again.findViewById(R.id.recycler);
        assertTrue(TestApp.waitUntil(() -> rv2.getChildCount() == 2, 5000));
        int accent = ContextCompat.getColor(again, R.color.colorAccent);
        assertEquals(accent, ((TextView) rv2.getChildAt(0).findViewById(R.id.tx_sub)).getCurrentTextColor());
        assertTrue(accent != ((TextView) rv2.getChildAt(1).findViewById(R.id.tx_sub)).getCurrentTextColor());
    }
}
