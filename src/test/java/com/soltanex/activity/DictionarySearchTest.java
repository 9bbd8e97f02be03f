/*
 * Tests the dictionary search screen. Typed text is filtered on another thread, which publishes a
 * new RecyclerView adapter. The helper waits for that adapter swap, lays the list out at a fixed
 * size, and reads rows from the laid-out children. Matches are made on word starts, ignoring case.
 * Ad slots placed according to the static rowCount must not shift which meaning a tapped row
 * shows.
 */
package com.soltanex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DictionarySearchTest {

    @After
    public void resetRowCount() {
        MiddlewareInterface.rowCount = "10";
    }

    /** Types into the search box and waits for the filter thread to publish a new list. */
    private static RecyclerView type(DictionarySearch activity, String text) throws InterruptedException {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.search_listview);
        // A finished filter is detected by the adapter object changing, so the current one is
        // remembered first.
        RecyclerView.Adapter before = list.getAdapter();
        ((EditText) activity.findViewById(R.id.editxtSearch)).setText(text);
        // Polls for up to about five seconds (500 × 10 ms), idling the main looper each time so
        // the result posted from the filter thread is delivered; if no swap comes, the assertions
        // see the old list.
        for (int i = 0; i < 500 && list.getAdapter() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A RecyclerView creates child views only during layout, so it is measured and laid out at
        // 480×800 first; rows below that height would not appear.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** The row texts shown, "Ad" for an ad slot. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView word = (TextView) list.getChildAt(i).findViewById(R.id.textView);
            // An ad slot reuses the row layout with the word view hidden, so visibility tells the
            // two apart.
            rows.add(word.getVisibility() == View.VISIBLE ? word.getText().toString() : "Ad");
        }
        return rows;
    }

    private static String meaning(DictionarySearch activity) {
        return ((TextView) activity.findViewById(R.id.wordHeading)).getText() + ": "
                + ((TextView) activity.findViewById(R.id.wordMeaning)).getText();
    }

    @Test
    public void typingPartOfAWordNarrowsTheListToIt() throws Exception {
        DictionarySearch activity = Robolectric.buildActivity(DictionarySearch.class).setup().get();
        RecyclerView list = type(activity, "beth");
        assertEquals(Arrays.asList("Bethlehem"), rows(list));
        // Clicking the row view itself must open the meaning panel filled for that match.
        list.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.inflateSearchMeaningLayout).getVisibility());
        assertTrue(meaning(activity).startsWith("Bethlehem: A small town south of Jerusalem"));
    }

    @Test
    public void onlyWordStartsMatchAndCaseIsIgnored() throws Exception {
        DictionarySearch activity = Robolectric.buildActivity(DictionarySearch.class).setup().get();
        // Sabbath and Tabernacle hold "ab" inside but do not start with it
        assertEquals(Arrays.asList("Abba"), rows(type(activity, "AB")));
    }

    @Test
    public void adSlotsKeepTheMeaningsInStepWithTheMatches() throws Exception {
        // rowCount 1 puts an ad slot after every match, so the three Z words become six rows.
        MiddlewareInterface.rowCount = "1";
        DictionarySearch activity = Robolectric.buildActivity(DictionarySearch.class).setup().get();
        RecyclerView list = type(activity, "z");
        assertEquals(Arrays.asList("Zacchaeus", "Ad", "Zealot", "Ad", "Zion", "Ad"), rows(list));
        // Child 2 is Zealot behind one ad slot; its meaning proves positions are mapped past ad
        // rows.
        list.getChildAt(2).performClick();
        assertTrue(meaning(activity).startsWith("Zealot: A member of a party that wanted to drive out Rome"));
    }
}
