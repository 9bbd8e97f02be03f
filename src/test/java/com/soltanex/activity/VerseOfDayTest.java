/*
 * Checks the verse-of-the-day flow end to end. HomePageActivity chooses a verse and writes it to
 * MiddlewareInterface.Dailyreadmessage. The setup parses that value, so each test can expect that
 * verse whichever one was chosen. The tests then follow the verse onto the home text, the history
 * list, the daily reading list, a deletion and a picture share. Each expects the reader to be
 * opened with the same book, chapter and zero-based verse extras. Static settings are reset before
 * Home starts, so each run begins from the same values.
 */
package com.soltanex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.soltanex.database.DataBaseHelper;
import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class VerseOfDayTest {

    DataBaseHelper db;
    HomePageActivity home;
    String book, reference;
    int chapter, verse;

    @Before
    public void openHome() throws Exception {
        // Cleared first so the message parsed below is the one Home wrote during this setup.
        MiddlewareInterface.Dailyreadmessage = "";
        MiddlewareInterface.rowCount = "10";
        home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        // Home hands the verse on as "v~book~chapter~verse"
        String[] handed = MiddlewareInterface.Dailyreadmessage.split("~");
        book = handed[1];
        chapter = Integer.parseInt(handed[2]);
        verse = Integer.parseInt(handed[3]);
        // Book numbers start at 1, so book "43", chapter 3, verse 16 becomes Book[42] + " 3:16".
        reference = home.getResources().getStringArray(R.array.Book)[Integer.parseInt(book) - 1] + " " + chapter + ":" + verse;
    }

    Intent assertOpensReaderAtTheVerse(Activity from) {
        Intent reader = shadowOf(from).getNextStartedActivity();
        assertEquals(BibleDetailActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(book, reader.getStringExtra("Bindex"));
        assertEquals(chapter, reader.getIntExtra("Bspos", -1));
        // flag_verse is zero-based: verse 16 is sent as 15.
        assertEquals(verse - 1, reader.getIntExtra("flag_verse", -1));
        assertTrue(reader.getBooleanExtra("verseofday_check", false));
        return reader;
    }

    @Test
    public void homeShowsTheVerseOfTheDayAndATapOpensIt() {
        TextView shown = home.findViewById(R.id.verse_of_day);
        assertTrue(shown.getText().toString().endsWith("\n" + reference));
        shown.performClick();
        Intent intent = assertOpensReaderAtTheVerse(home);
        BibleDetailActivity reader = Robolectric.buildActivity(BibleDetailActivity.class, intent).setup().get();
        // The reader's title is the reference up to the colon, that is, the book name and chapter.
        assertEquals(reference.substring(0, reference.indexOf(':')), BibleReaderTest.title(reader));
    }

    @Test
    public void theVerseOfTheDayIsInTheHistoryOnceAndOpensThere() {
        // a second visit the same day records nothing more
        Robolectric.buildActivity(HomePageActivity.class).setup();
        // A second Home start must leave a single history entry; in it, index 0 holds the
        // formatted date and index 2 the reference.
        ArrayList<ArrayList<String>> history = db.getDailyVerseHistroy();
        assertEquals(1, history.size());
        // The date is formatted as "dd MMMM yyyy" in the default locale.
        assertEquals(new SimpleDateFormat("dd MMMM yyyy").format(new Date()), history.get(0).get(0));
        assertEquals(reference, history.get(0).get(2));

        VerseHistoryActivity screen = Robolectric.buildActivity(VerseHistoryActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.verseListview);
        TextView label = list.getAdapter().getView(0, null, list).findViewById(R.id.bookNameTV);
        assertEquals(reference, label.getText().toString());
        // The click selects row 0 by position (no view is passed), and the go-to button then opens
        // that selected verse.
        list.performItemClick(null, 0, 0);
        screen.findViewById(R.id.gotoverseFAB).performClick();
        assertOpensReaderAtTheVerse(screen);
    }

    @Test
    public void dailyReadingStoresTheVerseOfTheDayAndOpensItAtThatVerse() {
        DailyReadingActivity screen = Robolectric.buildActivity(DailyReadingActivity.class).setup().get();
        // the screen draws its own top bar, with no app bar above it
        assertNull(screen.getSupportActionBar());
        // The ad container holds one child view.
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.linear_ad)).getChildCount());
        ListView list = screen.findViewById(R.id.list_reading);
        // Home's visit stored exactly one daily verse.
        assertEquals(1, db.getDailyVerse().size());
        TextView heading = list.getAdapter().getView(0, null, list).findViewById(R.id.push_text);
        assertEquals(reference, heading.getText().toString());
        list.performItemClick(null, 0, 0);
        assertOpensReaderAtTheVerse(screen);
    }

    @Test
    public void afterTheNewestDailyVerseIsDeletedTheNextOneOpens() {
        // Picks a book different from the day's verse so the two entries can be told apart: John
        // (43), or Genesis (1) when the day's verse is already in John.
        int other = book.equals("43") ? 1 : 43;
        db.addDailyVerse(other, 1, 1);
        DailyReadingActivity screen = Robolectric.buildActivity(DailyReadingActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.list_reading);
        // Long-presses row 0 and confirms the dialog, removing that entry.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs anything the confirmation posted to the main looper before the stored count is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, db.getDailyVerse().size());
        // The one row left must open the added verse, so the entry removed was the day's verse.
        // Verse 1 arrives as flag_verse 0.
        list.performItemClick(null, 0, 0);
        Intent reader = shadowOf(screen).getNextStartedActivity();
        assertEquals("" + other, reader.getStringExtra("Bindex"));
        assertEquals(1, reader.getIntExtra("Bspos", -1));
        assertEquals(0, reader.getIntExtra("flag_verse", -1));
    }

    @Test
    public void aHistoryVerseIsSharedAsAPictureWithItsReference() {
        VerseHistoryActivity screen = Robolectric.buildActivity(VerseHistoryActivity.class).setup().get();
        ((ListView) screen.findViewById(R.id.verseListview)).performItemClick(null, 0, 0);
        screen.findViewById(R.id.shareFAB).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(DefaultImageShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getStringExtra("text").endsWith("\n" + reference));
        // Unlike the reader's flag_verse, the share carries the book as an int and the verse
        // one-based.
        assertEquals(Integer.parseInt(book), share.getIntExtra("book", -1));
        assertEquals(chapter, share.getIntExtra("chap", -1));
        assertEquals(verse, share.getIntExtra("verse", -1));
    }

    @Test
    public void aHistoryReferenceWithAThreeWordBookOpensThatBook() {
        // This entry lands at row 1, after the day's verse, and its book name has three words.
        db.addDailyVerseHistroy("I am the rose of Sharon", "Song of Solomon 2:1", "01 January 2025");
        VerseHistoryActivity screen = Robolectric.buildActivity(VerseHistoryActivity.class).setup().get();
        ((ListView) screen.findViewById(R.id.verseListview)).performItemClick(null, 1, 0);
        screen.findViewById(R.id.gotoverseFAB).performClick();
        Intent reader = shadowOf(screen).getNextStartedActivity();
        // Song of Solomon 2:1 must give book "22", chapter 2 and zero-based verse 0, so all three
        // words must count as the book name.
        assertEquals("22", reader.getStringExtra("Bindex"));
        assertEquals(2, reader.getIntExtra("Bspos", -1));
        assertEquals(0, reader.getIntExtra("flag_verse", -1));
    }
}
