package com.gartero.chat.activity.mdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.fragment.DiscussCreateOneFragment;
import com.gartero.chat.widget.NoScrollViewPager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J076 MDT discussion: the doctor fills the first step (title, patient, sex, age); the server saves it and the next step opens. */
@RunWith(RobolectricTestRunner.class)
public class DiscussCreateActivityTest {

    @Test
    public void firstStepIsSavedAndNextStepOpens() {
        TestApp.smsLogin("13800000761");
        DiscussCreateActivity create = Robolectric.buildActivity(DiscussCreateActivity.class).setup().get();
        TestApp.waitUntil(() -> false, 500);
        DiscussCreateOneFragment one = null;
        for (Fragment f : create.getSupportFragmentManager().getFragments())
            if (f instanceof DiscussCreateOneFragment) one = (DiscussCreateOneFragment) f;
        Button submit = create.findViewById(R.id.btn_submit);
        ((EditText) one.requireView().findViewById(R.id.et_title)).setText("疑难肺结节讨论");
        ((EditText) one.requireView().findViewById(R.id.et_info)).setText("张三");
        ((EditText) one.requireView().findViewById(R.id.et_age)).setText("56");
        assertTrue("no sex chosen yet", !submit.isEnabled());
        one.requireView().findViewById(R.id.ll_sex).performClick();
        one.getMOptions().returnData(); // the picker's confirm, first option
        assertEquals("男", ((TextView) one.requireView().findViewById(R.id.tv_sex)).getText().toString());
        assertTrue(submit.isEnabled());
        TestApp.waitUntil(() -> false, 200); // ButterKnife takes one click per frame
        submit.performClick();
        NoScrollViewPager pager = create.findViewById(R.id.vp_pager);
        assertTrue("the first step was not saved", TestApp.waitUntil(() -> pager.getCurrentItem() == 1, 5000));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
