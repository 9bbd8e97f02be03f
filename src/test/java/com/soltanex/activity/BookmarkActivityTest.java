/*
 * Drives the bookmark screen end to end. Each test seeds verse or chapter bookmarks through
 * DataBaseHelper, then opens the screen by clicking Home's entry and replaying the intent Home
 * starts. It then checks the listed rows, the reader intent a tap produces, and that delete with
 * confirmation empties both the list and the table. The static helpers hold no state of their own,
 * and the rowCount set before each test decides where ad rows fall in the list.
 */
package com.soltanex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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

@RunWith(RobolectricTestRunner.class)
public class BookmarkActivityTest {

    DataBaseHelper db;

    @Before
    public void freshDatabase() throws Exception {
        // rowCount is a static string shared across tests, so it is set here before each test;
        // with 10, eleven bookmarks gain one ad row.
        MiddlewareInterface.rowCount = "10";
        db = new DataBaseHelper(RuntimeEnvironment.getApplication());
    }

    /** Opens Bookmarks the way Home's entry does. */
    static BookmarkActivity openFromHome() {
        // Home is started fully so its entry buttons exist and its click handlers can start the
        // next activity.
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        LinearLayout entries = home.findViewById(R.id.home_entries);
        // Buttons are matched by label rather than position, so reordering Home's entries does not
        // break this.
        for (int i = 0; i < entries.getChildCount(); i++) {
            Button b = (Button) entries.getChildAt(i);
            if (b.getText().toString().equals(home.getString(R.string.home_bookmarks)))
                b.performClick();
        }
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(BookmarkActivity.class.getName(), intent.getComponent().getClassName());
        // The bookmark screen is built from the intent Home actually started, so any extras Home
        // adds reach it.
        return Robolectric.buildActivity(BookmarkActivity.class, intent).setup().get();
    }

    static String row(ListView list, int i, int id) {
        // Each call asks the adapter for a fresh row view instead of reading laid-out children, so
        // it works for rows the ListView never drew.
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
    }

    static void tap(ListView list, int i) {
        list.performItemClick(list.getAdapter().getView(i, null, list), i, 0);
    }

    /** Long-presses a row into delete mode, presses Delete and answers Yes. */
    static void deleteRow(BookmarkActivity bm, ListView list, int i) {
        // The long-click listener is called directly with a null view, so it must work from the
        // position alone.
        list.getOnItemLongClickListener().onItemLongClick(list, null, i, 0);
        bm.findViewById(R.id.deleteFAB).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets any refresh posted by the delete finish before the caller checks counts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void assertOpensReader(BookmarkActivity bm, String book, int chapter, int verse) {
        // Extras default to -1 or false, so a missing extra fails the assertion instead of
        // matching by chance.
        Intent reader = shadowOf(bm).getNextStartedActivity();
        assertEquals(BibleDetailActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(book, reader.getStringExtra("Bindex"));
        assertEquals(chapter, reader.getIntExtra("Bspos", -1));
        assertEquals(verse, reader.getIntExtra("flag_verse", -1));
        assertTrue(reader.getBooleanExtra("verseofday_check", false));
    }

    @Test
    public void aBookmarkedVerseIsListedOpensAtItsVerseAndGoesOnDelete() {
        // Bookmarks John 3:16; the trailing 0 is passed as the helper takes it.
        db.setBookMark(43, 3, 16, 0);
        BookmarkActivity bm = openFromHome();
        ListView list = bm.findViewById(android.R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(row(list, 0, R.id.bmVerse).startsWith("For God so loved the world"));
        assertEquals("John 3 : 16", row(list, 0, R.id.bmbookchapverse));

        tap(list, 0);
        // The reader gets verse 15 for stored verse 16, so the verse position handed over is
        // zero-based while the chapter is passed as stored.
        assertOpensReader(bm, "43", 3, 15);

        deleteRow(bm, list, 0);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, db.getBookMarks().size());
    }

    @Test
    public void aBookmarkBelowTheAdRowOpensItsOwnVerse() {
        // Eleven bookmarks with rowCount 10 put one ad row among them, giving 12 adapter rows.
        for (int verse = 1; verse <= 11; verse++)
            db.setBookMark(43, 1, verse, 0);
        BookmarkActivity bm = openFromHome();
        ListView list = bm.findViewById(android.R.id.list);
        // newest first: John 1:11 to 1:2, the Ad row, then John 1:1
        assertEquals(12, list.getAdapter().getCount());
        assertEquals("John 1 : 1", row(list, 11, R.id.bmbookchapverse));
        tap(list, 11);
        // The tapped row sits past the ad slot yet must open John 1:1 at verse position 0, so the
        // click handler cannot index the bookmark data by raw row position.
        assertOpensReader(bm, "43", 1, 0);
    }

    @Test
    public void aSwipeShowsTheBookmarkedChapterWhichOpensAndGoesOnDelete() {
        db.setChpaterBookmark(19, 23, 0);
        BookmarkActivity bm = openFromHome();
        ListView list = bm.findViewById(android.R.id.list);
        // A chapter bookmark is not listed on the verse tab, which therefore starts empty.
        assertEquals(0, list.getAdapter().getCount());

        // a fling to the left brings the chapter tab
        long t = SystemClock.uptimeMillis();
        bm.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 400, 0));
        bm.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 400, 400, 0));
        bm.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 400, 0));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Psalms 23", row(list, 0, R.id.bmVerse));

        tap(list, 0);
        // Chapter bookmarks open at verse position 0.
        assertOpensReader(bm, "19", 23, 0);

        deleteRow(bm, list, 0);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, db.getBookMarkChapter().size());
    }
}
