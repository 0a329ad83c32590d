package com.gartero.chat.activity.patient.pacase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.patient.PatientAddressBookLabelActivity;
import com.gartero.chat.activity.patient.PatientAddressBookSearchActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J056 Patient address book: the label row heads the book and opens the patients by label; the top row opens the search. */
@RunWith(RobolectricTestRunner.class)
public class PatientAddressBookActivityTest {

    @Test
    public void labelRowOpensPatientsByLabel() {
        TestApp.smsLogin("13800000056");
        PatientAddressBookActivity book = Robolectric.buildActivity(PatientAddressBookActivity.class).setup().get();
        RecyclerView rv = book.findViewById(R.id.rv_contact);
        assertTrue(TestApp.waitUntil(() -> rv.findViewHolderForAdapterPosition(1) != null, 5000));
        assertEquals("标签", ((TextView) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_tag_1)).getText().toString());

        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(PatientAddressBookLabelActivity.class.getName(), shadowOf(book).getNextStartedActivity().getComponent().getClassName());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(PatientAddressBookSearchActivity.class.getName(), shadowOf(book).getNextStartedActivity().getComponent().getClassName());
    }
}
