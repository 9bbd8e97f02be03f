/*
 * Robolectric tests of PraisesActivity that compare the screen with the rows of the bundled
 * praises database instead of fixed strings. Before each test, every row is read through DBHelper
 * into shipped as a {praise, verse reference} pair in id order. The tests then check the ten rows
 * of a pager page, the 100-page grid, the reader intent built from a reference, the text-to-speech
 * output, the full 1000-entry page list and the book index of every shipped reference.
 */
package com.soltanex.Praises1000;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewpager.widget.ViewPager;

import com.soltanex.activity.BibleDetailActivity;
import com.soltanex.adapter.PraisesListviewAdapter;
import com.soltanex.englishbible.R;
import com.soltanex.quiz.DBHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PraisesActivityTest {

    /**
     * Entry i is praise number i + 1, so page p (0-based) holds entries 10p to 10p + 9.
     */
    List<String[]> shipped = new ArrayList<>();

    @Before
    public void readShippedPraises() throws Exception {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        // The copy must come before openDataBase, which opens the copied file read-only in the
        // database folder.
        db.createDataBase();
        db.openDataBase();
        Cursor cursor = db.getPraisesList();
        db.close();
        // the rows stay readable after the helper is closed, as the screen reads them
        while (cursor.moveToNext())
            shipped.add(new String[]{cursor.getString(0), cursor.getString(1)});
    }

    /**
     * Passing null as convertView inflates a fresh row on every call, so each lookup gets a new
     * view with its own click listeners.
     */
    private View row(ListAdapter page, int i) {
        return page.getView(i, null, null);
    }

    @Test
    public void readsPagesOfTenChangesPageOpensVersesAndReadsAloud() {
        // Marks Locale.US as available in the shadow text-to-speech engine, which otherwise
        // reports the language as missing.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        PraisesActivity activity = Robolectric.buildActivity(PraisesActivity.class).setup().get();
        // Runs the tasks posted to the main looper so that the pager has built its pages before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.praises_pager);
        ListAdapter first = ((ListView) pager.getChildAt(0)).getAdapter();
        for (int i = 0; i < 10; i++) {
            // Rows are numbered from 1 and end with a period, so entry 0 shows as "1. " + praise +
            // ".".
            assertEquals((i + 1) + ". " + shipped.get(i)[0] + ".", ((TextView) row(first, i).findViewById(R.id.praisesTV)).getText().toString());
            assertEquals(shipped.get(i)[1], ((TextView) row(first, i).findViewById(R.id.VerseTV)).getText().toString());
        }

        // the page grid: 100 numbered pages, the current one first
        activity.findViewById(R.id.pagesLayout).performClick();
        GridView grid = activity.findViewById(R.id.grid_view);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.inflateGrid).getVisibility());
        assertEquals(100, grid.getAdapter().getCount());
        // Grid labels are 1-based: position 4 shows "5".
        assertEquals("5", ((TextView) grid.getAdapter().getView(4, null, grid)).getText().toString());
        // Tapping position 4 moves the pager to index 4 (page 5) and hides the grid, which the
        // next two checks confirm.
        grid.performItemClick(null, 4, 4);
        assertEquals(4, pager.getCurrentItem());
        assertEquals(View.GONE, activity.findViewById(R.id.inflateGrid).getVisibility());

        // a tap on a praise opens the reader at its verse (book 1-based, verse 0-based)
        row(first, 0).findViewById(R.id.badapterlayout).performClick();
        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals(BibleDetailActivity.class.getName(), reader.getComponent().getClassName());
        // The reference is split on a space or a colon, so a reference shaped "X 12:7" gives {"X",
        // "12", "7"}, with the chapter at index 1 and the verse at index 2.
        String[] ref = shipped.get(0)[1].split("[ :]");
        assertEquals("19", reader.getStringExtra("Bindex"));
        assertEquals(Integer.parseInt(ref[1]), reader.getIntExtra("Bspos", 0));
        // The verse extra is 0-based, so verse 7 is expected as 6.
        assertEquals(Integer.parseInt(ref[2]) - 1, reader.getIntExtra("flag_verse", 0));

        // read aloud speaks the ten praises of the page on screen
        ToggleButton speak = activity.findViewById(R.id.spkToggle);
        // The last engine created is the one the activity built, and the test drives its
        // callbacks.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Fires the init callback with SUCCESS, after which the speak toggle is expected to be
        // enabled.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(speak.isEnabled());
        speak.performClick();
        // Advances the looper clock by 200 ms so that speech work posted after the click runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        List<String> spoken = tts.getSpokenTextList();
        // The grid tap left the pager on page index 4, so the spoken praises are entries 40 to 49.
        // Only the first and the tenth spoken strings are compared.
        assertEquals(Arrays.asList(shipped.get(40)[0], shipped.get(49)[0]), Arrays.asList(spoken.get(0), spoken.get(9)));
    }

    @Test
    public void everyRowOfTheHundredPagesIsAShippedPraiseOfItsOwnVerse() {
        PraisesActivity activity = Robolectric.buildActivity(PraisesActivity.class).setup().get();
        Set<String> verses = new HashSet<>();
        for (int i = 0; i < 1000; i++) {
            // Row i sits on page i / 10 at position i % 10. For example, i = 237 is page 23, row
            // 7.
            assertEquals(shipped.get(i)[0], activity.praisesList.get(i / 10).get(i % 10));
            verses.add(shipped.get(i)[1]);
        }
        // A set of 1000 distinct references means no two shipped praises share a verse.
        assertEquals(1000, verses.size());
    }

    @Test
    public void everyShippedReferenceOpensItsOwnBook() {
        PraisesActivity activity = Robolectric.buildActivity(PraisesActivity.class).setup().get();
        List<String> books = Arrays.asList(activity.getResources().getStringArray(R.array.Book));
        for (String[] praise : shipped) {
            ArrayList<String> one = new ArrayList<>(Arrays.asList(praise[0]));
            // A one-row adapter per praise lets each reference's click be checked on its own.
            PraisesListviewAdapter adapter = new PraisesListviewAdapter(activity, one, new ArrayList<>(Arrays.asList(praise[1])), new ArrayList<>(Arrays.asList("1")), 0);
            adapter.getView(0, null, null).findViewById(R.id.badapterlayout).performClick();
            Intent reader = shadowOf(activity).getNextStartedActivity();
            // The book is everything before the last space, so a numbered book keeps its number:
            // "1 John 2:3" gives "1 John".
            String book = praise[1].substring(0, praise[1].lastIndexOf(' '));
            // The expected index is the 0-based position of the book in R.array.Book plus one. The
            // reference is the failure message, so a failing row names itself.
            assertEquals(praise[1], books.indexOf(book) + 1, Integer.parseInt(reader.getStringExtra("Bindex")));
        }
    }
}
