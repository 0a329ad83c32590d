package com.gartero.chat.activity.idea;

import static com.gartero.chat.TestApp.tap;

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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J095 My notes: the guide, drug and work notes the user wrote come back each on its own tab of "my notes"; a search finds what matches on the guide and drug pages. */
@RunWith(RobolectricTestRunner.class)
public class MyNoteActivityTest {

    @Test
    public void myNotesAreListedByKind() {
        TestApp.smsLogin("13800000095");
        for (String text : new String[]{"二甲双胍随餐服用", "他汀服用后随访血脂"}) {
            Intent open = new Intent().putExtra("drugId", "dr95").putExtra("drugName", "二甲双胍片");
            DrugEssayCreateActivity create = Robolectric.buildActivity(DrugEssayCreateActivity.class, open).setup().get();
            ((EditText) create.findViewById(R.id.et_content)).setText(text);
            ((RatingBar) create.findViewById(R.id.ratingBar)).setRating(5f);
            tap(create.findViewById(R.id.btn_submit));
            assertTrue("the drug note was not saved", TestApp.waitUntil(create::isFinishing, 5000));
        }
        Intent onGuide = new Intent().putExtra("cgpfId", "g95").putExtra("cgpfTitle", "糖尿病指南");
        String[] texts = {"空腹血糖控制目标", "注意低血糖随访", "周三下午科室例会"};
        for (int i = 0; i < texts.length; i++) {
            MedicalEssayCreateActivity note = Robolectric.buildActivity(MedicalEssayCreateActivity.class, i < 2 ? onGuide : new Intent()).setup().get();
            ((EditText) note.findViewById(R.id.et_content)).setText(texts[i]);
            tap(note.findViewById(R.id.btn_submit));
            assertTrue("the note was not saved", TestApp.waitUntil(note::isFinishing, 5000));
        }
        MyNoteActivity mine = Robolectric.buildActivity(MyNoteActivity.class).setup().get();
        RecyclerView drugNotes = page(mine, 1);
        assertTrue("the drug notes are not listed", TestApp.waitUntil(() -> {
            String shown = TestApp.texts(TestApp.laidOut(drugNotes));
            return shown.contains("二甲双胍随餐服用") && shown.contains("他汀服用后随访血脂");
        }, 5000));
        RecyclerView workNotes = page(mine, 2);
        assertTrue("the work notes are not listed", TestApp.waitUntil(() -> {
            String shown = TestApp.texts(TestApp.laidOut(workNotes));
            return shown.contains("周三下午科室例会") && !shown.contains("空腹血糖控制目标");
        }, 5000));
        RecyclerView guideNotes = page(mine, 0);
        assertTrue("the guide notes are not listed", TestApp.waitUntil(() -> {
            String shown = TestApp.texts(TestApp.laidOut(guideNotes));
            return shown.contains("空腹血糖控制目标") && shown.contains("注意低血糖随访") && !shown.contains("周三下午科室例会");
        }, 5000));

        SearchMyNoteActivity search = Robolectric.buildActivity(SearchMyNoteActivity.class).setup().get();
        RecyclerView found = search.guideFragment.requireView().findViewById(R.id.rv_recycle);
        assertTrue(TestApp.waitUntil(() -> TestApp.texts(TestApp.laidOut(found)).contains("空腹血糖控制目标"), 5000));
        ((EditText) search.findViewById(R.id.et_search)).setText("随访");
        assertTrue("the search does not find the guide note", TestApp.waitUntil(() -> {
            String shown = TestApp.texts(TestApp.laidOut(found));
            return shown.contains("注意低血糖随访") && !shown.contains("空腹血糖控制目标");
        }, 5000));
        RecyclerView drugFound = search.drugFragment.requireView().findViewById(R.id.rv_recycle);
        assertTrue("the search does not filter the drug notes", TestApp.waitUntil(() -> {
            String shown = TestApp.texts(TestApp.laidOut(drugFound));
            return shown.contains("他汀服用后随访血脂") && !shown.contains("二甲双胍随餐服用");
        }, 5000));
    }

    static RecyclerView page(MyNoteActivity host, int index) {
        ViewPager pager = host.findViewById(R.id.viewPager);
        pager.setCurrentItem(index);
        TestApp.waitUntil(() -> false, 300);
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        return f.requireView().findViewById(R.id.rv_recycle);
    }
}
