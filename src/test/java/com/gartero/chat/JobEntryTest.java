/*
 * Runs one test case per line of /jobs.txt: jobs() turns each line into a job, an entry class and
 * its extras, and entryScreenOpens opens that entry. It first logs in or only starts the backend,
 * then opens the entry by one of three paths: a home tab, a fragment in a plain host, or an
 * activity from an intent. Each path leaves an activity whose content frame must show a child that
 * is not GONE.
 */
package com.gartero.chat;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.gartero.chat.app.HomeActivity;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Each job of the app (jobs.txt: job, entry screen, then the string extras that its callers pass and
 * "login" where the screen needs a session) opens as the app opens it: an activity by its intent, a home
 * tab by its radio button in the home after login, another fragment in a host; the screen shows its layout.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class JobEntryTest {

    /** The home's tabs, in the order of their radio buttons: they open in the home by selecting the tab. */
    private static final List<String> HOME_TABS = Arrays.asList("app.home.ConversationHomeFragment",
            "com.gartero.chat.fragment.AddressBookFragment", "com.gartero.chat.activity.work.WorkTableV8Fragment",
            "com.gartero.chat.fragment.HomeNewFragment", "com.gartero.chat.fragment.MineFragment");
    /**
     * Each button stands at the same index as its class in HOME_TABS, so the two lists must be
     * reordered together.
     */
    private static final int[] TAB_BUTTONS = {R.id.rb_msg, R.id.rb_book, R.id.rb_work, R.id.rb_explore, R.id.rb_me};

    private final String entry;
    private final String[] extras;

    public JobEntryTest(String job, String entry, String[] extras) {
        this.entry = entry;
        this.extras = extras;
    }

    @Parameters(name = "{0} {1}")
    public static List<Object[]> jobs() throws Exception {
        List<Object[]> jobs = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                JobEntryTest.class.getResourceAsStream("/jobs.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                // Splitting on whitespace, "chat com.x.ChatActivity uuid=7 login" gives job
                // "chat", entry "com.x.ChatActivity" and extras ["uuid=7", "login"].
                String[] parts = line.trim().split("\\s+");
                // A blank line trims to [""], which has one part, so it is skipped, as is a line
                // naming only a job.
                if (parts.length >= 2) {
                    jobs.add(new Object[] {parts[0], parts[1], Arrays.copyOfRange(parts, 2, parts.length)});
                }
            }
        }
        return jobs;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void entryScreenOpens() throws Exception {
        Class<?> cls = Class.forName(entry);
        // This is -1 unless entry is spelled exactly as in HOME_TABS.
        int tab = HOME_TABS.indexOf(entry);
        // A home tab always needs the session, because the home is only reached after login.
        if (tab >= 0 || Arrays.asList(extras).contains("login")) {
            TestApp.smsLogin("13800000190");
        } else {
            TestApp.backend();
        }
        Activity activity;
        if (tab >= 0) {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            tap(home.findViewById(TAB_BUTTONS[tab]));
            // Selecting a tab can load asynchronously, so the check polls the fragments for up to
            // 5 s until one of the entry's class is visible with a view.
            assertTrue(entry + " is not shown", TestApp.waitUntil(() -> home.getSupportFragmentManager().getFragments().stream()
                    .anyMatch(f -> cls.isInstance(f) && f.isVisible() && f.getView() != null), 5000));
            activity = home;
        } else if (Fragment.class.isAssignableFrom(cls)) {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // The fragment needs a no-argument constructor.
            Fragment fragment = (Fragment) cls.getDeclaredConstructor().newInstance();
            // commitNow runs the transaction at once, so the view exists for the assertion below.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            assertNotNull(fragment.getView());
            activity = host;
        } else {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
            for (String extra : extras) {
                // A flag such as "login" has no '=' and is not passed; the split is at the first
                // '=', so "a=b=c" puts "b=c" under "a".
                if (extra.contains("=")) {
                    intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
                }
            }
            activity = Robolectric.buildActivity((Class<? extends Activity>) cls, intent).setup().get();
        }
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // An INVISIBLE first child still passes; only an empty frame or a GONE child fails.
        assertTrue(entry + " shows no layout", TestApp.waitUntil(() -> content.getChildCount() > 0 && content.getChildAt(0).getVisibility() != View.GONE, 5000));
    }
}
