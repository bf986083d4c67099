/*
 * Checks the grade record screen against rows put straight into the database, and checks how
 * InsertScore reports a failed insert. Setting up MainActivity first is what gives these tests its
 * static appDatabase.
 */
package com.velterex.springscale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.velterex.databasescore.AppDatabase;
import com.velterex.databasescore.InsertScore;
import com.velterex.databasescore.Score;
import com.velterex.databasescore.Session;
import com.velterex.greenfoot.Play;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GradeRecordTest {
    private AppDatabase database;

    @Before
    public void openTheApp() {
        Robolectric.buildActivity(MainActivity.class).setup();
        database = MainActivity.appDatabase;
    }

    @Test
    public void gradeRecordListsSessionsNewestFirstWithTheScoresFiledUnderTheNewest() {
        // The rows give two sessions. The first two scores are added while only the first session
        // exists. The last score is added after the second session, so it belongs to that newer
        // session.
        database.insertSession(new Session("Spring Kilogram"));
        database.insertScore(new Score(1, "1.5 kg", "1.4 kg", 0.1));
        database.insertScore(new Score(2, "3 kg", "3 kg", 0));
        database.insertSession(new Session("Spring Kilogram"));
        database.insertScore(new Score(1, "0.25 kg", "0.5 kg", 0.25));

        ViewSessionActivity screen = Robolectric.buildActivity(ViewSessionActivity.class,
                new Intent().putExtra("VIEW_ADS", 0)).setup().get();
        // The list is the only view the records screen puts in its content frame.
        ListAdapter items = ((ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getAdapter();
        // Two session headers and three indented score lines give 5 items. The newer session comes
        // first.
        assertEquals(5, items.getCount());
        assertTrue(items.getItem(0).toString().startsWith("Spring Kilogram  "));
        assertEquals("    Task 1: real 0.25 kg, yours 0.5 kg, error 0.25", items.getItem(1));
        assertTrue(items.getItem(2).toString().startsWith("Spring Kilogram  "));
        assertEquals("    Task 1: real 1.5 kg, yours 1.4 kg, error 0.1", items.getItem(3));
        assertEquals("    Task 2: real 3 kg, yours 3 kg, error 0", items.getItem(4));
    }

    @Test
    public void aScoreWithoutASessionReportsItsError() throws Exception {
        List<String> reports = new ArrayList<>();
        // With no session row, inserting the score breaks a NOT NULL rule, and the error text goes
        // to requestSnackbar rather than being thrown.
        new InsertScore(database, new Score(1, "1 kg", "1 kg", 0)) {
            @Override
            public void requestSnackbar(String txt) {
                reports.add(txt);
            }
        }.execute();
        // The insert's report comes in later, so the test polls until it arrives.
        Play.waitFor(() -> !reports.isEmpty());
        assertTrue(reports.get(0), reports.get(0).contains("NOT NULL"));
        assertTrue(database.getSessions().isEmpty());
    }
}
