/*
 * Builds a DataBaseHelper on the Robolectric application before each test and checks the
 * chapter-bookmark and highlight rules at the database level.
 */
package com.soltanex.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The duplicate and lookup rules the bookmark and highlight screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkRulesTest {

    DataBaseHelper db;

    @Before
    public void openDatabase() throws Exception {
        db = new DataBaseHelper(RuntimeEnvironment.getApplication());
    }

    @Test
    public void genesis2IsNotBookmarkedWhenOnly1Kings2Is() {
        // Bookmarks 1 Kings 2 (book 11) only.
        db.setChpaterBookmark(11, 2, 0);
        // The lookup must match book and chapter together, so Genesis 2 gives null while 11/2
        // gives "11~2".
        assertNull(db.getBookmarkChapterStatus(1, 2));
        assertEquals("11~2", db.getBookmarkChapterStatus(11, 2));
    }

    @Test
    public void aChapterIsBookmarkedOnceWhateverCameBetween() {
        db.setChpaterBookmark(1, 2, 0);
        db.setChpaterBookmark(11, 2, 0);
        // The duplicate is still found when another bookmark was stored in between, and the call
        // returns a message instead of adding a row.
        assertEquals("Already Available in Bookmark", db.setChpaterBookmark(1, 2, 0));
        assertEquals(2, db.getBookMarkChapter().size());
    }

    @Test
    public void theSameHighlightIsStoredOnceButEachVerseGetsItsOwn() {
        db.setHighlight("43", "3", "16  For God so loved the world\n", "#FFC1C1");
        db.setHighlight("43", "3", "17  For God sent not his Son\n", "#FFC1C1");
        db.setHighlight("43", "3", "16  For God so loved the world\n", "#FFC1C1");
        // Repeating verse 16 with the same text and colour adds nothing, while verse 17 is a
        // separate entry, leaving 2.
        assertEquals(2, db.getHighLight().size());
    }
}
