package com.gartero.chat.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.gartero.chat.R;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.gartero.chat.TestApp;

/** J051 Search: registered doctors found by phone are listed. */
@RunWith(RobolectricTestRunner.class)
public class SearchCommonActivityTest {

    @Test
    public void registeredDoctorsAreFoundByPhone() {
        String b = TestApp.smsLogin("13800000512");
        String a = TestApp.smsLogin("13800000511");
        SearchCommonActivity search = Robolectric.buildActivity(SearchCommonActivity.class).setup().get();
        EditText input = search.findViewById(R.id.et_search);
        input.setText("1380000051");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);

        assertTrue("nobody was found", TestApp.waitUntil(() -> search.peopleResults != null && search.peopleResults.size() == 2, 5000));
        assertEquals(View.VISIBLE, search.findViewById(R.id.ctrl_people).getVisibility());
        List<String> found = Arrays.asList(search.peopleResults.get(0).getUuid(), search.peopleResults.get(1).getUuid());
        assertTrue(found.contains(a) && found.contains(b));
        RecyclerView people = search.findViewById(R.id.rv_friends);
        assertTrue(people.isShown());
    }
}
