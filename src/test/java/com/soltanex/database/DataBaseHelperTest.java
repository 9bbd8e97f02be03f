/*
 * Reads the Bible database that ships with the app through DataBaseHelper, checking one verse, a
 * whole chapter and the chapter count of a book.
 */
package com.soltanex.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

    @Test
    public void returnsJohn316FromTheShippedBible() throws Exception {
        DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        Cursor verse = db.getBible(43, 3, 16);
        // Book 43, chapter 3, verse 16 matches exactly one row.
        assertEquals(1, verse.getCount());
        assertTrue(verse.getString(verse.getColumnIndex("NKJ")).startsWith("For God so loved the world"));
        // the whole chapter when no verse is given
        assertEquals(36, db.getBible(43, 3, -1).getCount());
        // Book 19 yields 150 rows, one per chapter.
        assertEquals(150, db.getChapter(19).getCount());
    }
}
