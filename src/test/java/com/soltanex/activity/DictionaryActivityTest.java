/*
 * Exercises the word dictionary screen, where a tab layout pages through letters and each page is
 * a list fragment. A tap fills an overlay panel with the word and its meaning; back or the close
 * button hides it, and search starts only while it is hidden. Ad rows take slots according to the
 * static rowCount, which one test lowers and the After method restores. A last test checks that
 * Home's two dictionary entries open different screens.
 */
package com.soltanex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
public class DictionaryActivityTest {

    @After
    public void resetRowCount() {
        // rowCount is static and outlives the activity, so a lowered value would leak into later
        // tests without this reset.
        MiddlewareInterface.rowCount = "10";
    }

    private static ListView letterPage(DictionaryActivity activity, int tab) {
        // Selecting the tab and idling lets the pager attach that page's fragment; the tag follows
        // FragmentPagerAdapter's "android:switcher:<pager id>:<position>" scheme.
        activity.tabLayout.getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.dictionary_pager + ":" + tab).getView();
    }

    private static List<Object> rows(ListView list) {
        List<Object> rows = new ArrayList<>();
        // Items are read from the adapter rather than child views, so rows outside the visible
        // area count too.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            rows.add(list.getAdapter().getItem(i));
        return rows;
    }

    @Test
    public void aLetterTabListsItsWordsAndATapShowsTheMeaning() {
        DictionaryActivity activity = Robolectric.buildActivity(DictionaryActivity.class).setup().get();
        // Tab 1 is B, so tabs run in letter order from A.
        assertEquals("B", activity.tabLayout.getTabAt(1).getText());
        ListView b = letterPage(activity, 1);
        assertEquals(Arrays.asList("Baptism", "Bethlehem", "Blessing"), rows(b));
        shadowOf(b).performItemClick(1);
        View panel = activity.findViewById(R.id.inflateMeaningLayout);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("Bethlehem", ((TextView) activity.findViewById(R.id.wordHeading)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.wordMeaning)).getText().toString().contains("birthplace of Jesus"));
        // back first closes the panel and stays
        activity.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void adSlotsKeepTheMeaningsInStepWithTheWords() {
        // With rowCount 2 an ad slot follows every two words, so letter A lists Abba, Altar, Ad,
        // Apostle.
        MiddlewareInterface.rowCount = "2";
        DictionaryActivity activity = Robolectric.buildActivity(DictionaryActivity.class).setup().get();
        ListView a = letterPage(activity, 0);
        assertEquals(Arrays.asList("Abba", "Altar", "Ad", "Apostle"), rows(a));
        // Row 3 is Apostle only after the ad slot, so the meaning shown proves the handler skips
        // ad rows when indexing meanings.
        shadowOf(a).performItemClick(3);
        assertEquals("Apostle", ((TextView) activity.findViewById(R.id.wordHeading)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.wordMeaning)).getText().toString().startsWith("One sent out"));
    }

    @Test
    public void searchOpensOnlyWhileNoMeaningIsShown() {
        DictionaryActivity activity = Robolectric.buildActivity(DictionaryActivity.class).setup().get();
        // Tapping a word first leaves the meaning panel open.
        shadowOf(letterPage(activity, 0)).performItemClick(0);
        activity.findViewById(R.id.searchbtn).performClick();
        // While the panel is open, search must start nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.closeImg).performClick();
        activity.findViewById(R.id.searchbtn).performClick();
        // After the close button hides the panel, search starts DictionarySearch.
        assertEquals(DictionarySearch.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeOpensBothDictionaries() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < home.entries.getChildCount(); i++) {
            TextView entry = (TextView) home.entries.getChildAt(i);
            String label = entry.getText().toString();
            if (label.equals("Dictionary") || label.equals("Bible Dictionary")) {
                entry.performClick();
                // getShortClassName returns the full class name when the class is not under the
                // component's package, as the expected strings show.
                opened.add(label + ">" + shadowOf(home).getNextStartedActivity().getComponent().getShortClassName());
            }
        }
        // The order follows Home's entry order, Dictionary before Bible Dictionary.
        assertEquals(Arrays.asList("Dictionary>com.soltanex.activity.DictionaryActivity",
                "Bible Dictionary>com.soltanex.activity.BibleSixtyBooks"), opened);
    }
}
