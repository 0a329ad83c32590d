package com.gartero.chat.activity.idea;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.activity.drug.DrugEssayCreateActivity;
import com.gartero.chat.activity.guide.MedicalEssayCreateActivity;
import com.gartero.chat.activity.work.AddressListTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J095 My notes: the drug notes and work notes the user wrote come back on their tabs of "my notes". */
@RunWith(RobolectricTestRunner.class)
public class MyNoteActivityTest {

    @Test
    public void myNotesAreListedByKind() {
        TestApp.smsLogin("13800000095");
        for (String text : new String[]{"二甲双胍随餐服用", "他汀睡前服用"}) {
            Intent open = new Intent().putExtra("drugId", "dr95").putExtra("drugName", "二甲双胍片");
            DrugEssayCreateActivity create = Robolectric.buildActivity(DrugEssayCreateActivity.class, open).setup().get();
            ((EditText) create.findViewById(R.id.et_content)).setText(text);
            ((RatingBar) create.findViewById(R.id.ratingBar)).setRating(5f);
            create.findViewById(R.id.btn_submit).performClick();
            assertTrue("the drug note was not saved", TestApp.waitUntil(create::isFinishing, 5000));
        }
        MedicalEssayCreateActivity work = Robolectric.buildActivity(MedicalEssayCreateActivity.class).setup().get();
        ((EditText) work.findViewById(R.id.et_content)).setText("周三下午科室例会");
        work.findViewById(R.id.btn_submit).performClick();
        assertTrue("the work note was not saved", TestApp.waitUntil(work::isFinishing, 5000));

        MyNoteActivity mine = Robolectric.buildActivity(MyNoteActivity.class).setup().get();
        RecyclerView drugNotes = page(mine, 1);
        assertTrue("the drug notes are not listed", TestApp.waitUntil(() -> {
            String shown = WorkNoteListTest.texts(AddressListTest.laidOut(drugNotes));
            return shown.contains("二甲双胍随餐服用") && shown.contains("他汀睡前服用");
        }, 5000));
        RecyclerView workNotes = page(mine, 2);
        assertTrue("the work notes are not listed", TestApp.waitUntil(
                () -> WorkNoteListTest.texts(AddressListTest.laidOut(workNotes)).contains("周三下午科室例会"), 5000));
    }

    static RecyclerView page(MyNoteActivity host, int index) {
        ViewPager pager = host.findViewById(R.id.viewPager);
        pager.setCurrentItem(index);
        TestApp.waitUntil(() -> false, 300);
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        return f.requireView().findViewById(R.id.rv_recycle);
    }
}
