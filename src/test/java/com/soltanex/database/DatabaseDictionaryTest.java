/*
 * Creates and opens the bundled dictionary database, then checks both the entries for one letter
 * and the set of letters used as keys.
 */
package com.soltanex.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class DatabaseDictionaryTest {

    @Test
    public void aLetterGivesItsOwnWordsInWordOrder() throws Exception {
        DatabaseDictionary db = new DatabaseDictionary(RuntimeEnvironment.getApplication());
        // The database is created and opened, in that order, before any query is made.
        db.createDataBase();
        db.openDataBase();
        Cursor k = db.getDictionary("K");
        List<String> words = new ArrayList<>();
        // Every row for "K" must carry that key and an HTML description starting with "<p>"; the
        // words are collected in cursor order.
        while (k.moveToNext()) {
            assertEquals("K", k.getString(k.getColumnIndex("Z_KEY")));
            assertTrue(k.getString(k.getColumnIndex("ZDESCR")).startsWith("<p>"));
            words.add(k.getString(k.getColumnIndex("ZWORD")));
        }
        // The exact list also checks the order in which the cursor returns the words.
        assertEquals(Arrays.asList("Kidron", "Kingdom of God", "Kinsman"), words);
        // every letter the screens show, and no X
        Cursor all = db.getDictionary();
        // A TreeSet removes repeated letters and sorts them, so the comparison below does not
        // depend on row order.
        TreeSet<String> letters = new TreeSet<>();
        while (all.moveToNext())
            letters.add(all.getString(all.getColumnIndex("Z_KEY")));
        assertEquals("[A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, Y, Z]", letters.toString());
    }
}
