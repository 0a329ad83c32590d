package com.gartero.chat.activity.before;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.patient.PatientListNewV2Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J060 Inpatients: the patient list opens as the team screen opens it (team and tab extras); its
 * inpatient tab, made as the list makes it, heads its list with the team's name.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientHospitalizationFragmentTest {

    @Test
    public void inpatientTabShowsTeam() {
        TestApp.smsLogin("13800000060");
        Intent open = new Intent().putExtra("teamId", "t60").putExtra("teamName", "心内一组").putExtra("position", 6);
        PatientListNewV2Activity list = Robolectric.buildActivity(PatientListNewV2Activity.class, open).setup().get();
        TestApp.waitUntil(() -> false, 500);
        assertFalse(list.isFinishing());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PatientHospitalizationFragment tab = PatientHospitalizationFragment.newInstance(14, "t60", "心内一组");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        TestApp.waitUntil(() -> false, 500);
        assertEquals("心内一组", ((TextView) tab.getView().getRootView().findViewById(R.id.tv_filter_default)).getText().toString());
        assertTrue(tab.getView().findViewById(R.id.rv_recycle).isShown());
    }
}
