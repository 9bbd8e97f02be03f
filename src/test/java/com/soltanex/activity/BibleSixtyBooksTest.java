/*
 * Checks the book-description screen under Robolectric. It opens on the first book's entry with
 * one child in its ad container, and it follows the spinner to another book. The book-name array
 * and the HTML entry array must also line up one to one across all 66 books.
 */
package com.soltanex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.soltanex.englishbible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BibleSixtyBooksTest {

    @Test
    public void choosingABookShowsItsEntry() {
        BibleSixtyBooks activity = Robolectric.buildActivity(BibleSixtyBooks.class).setup().get();
        TextView entry = (TextView) activity.findViewById(R.id.txt_desc);
        // Before any selection the spinner sits at index 0, so the description shows the first
        // entry.
        assertTrue(entry.getText().toString().startsWith("Genesis\nThe beginnings"));
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.linear_ad)).getChildCount());
        ((Spinner) activity.findViewById(R.id.spinner_dic)).setSelection(42);
        // The spinner's selection listener runs through the main looper, so idling it updates the
        // text before it is read; index 42 is John, the 43rd name.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(entry.getText().toString().startsWith("John\nThe gospel written so that readers may believe"));
    }

    @Test
    public void everyEntryNamesTheBookAtItsIndex() {
        BibleSixtyBooks activity = Robolectric.buildActivity(BibleSixtyBooks.class).setup().get();
        String[] names = activity.getResources().getStringArray(R.array.bible_dictionary);
        String[] entries = activity.getResources().getStringArray(R.array.books_66);
        assertEquals(66, names.length);
        assertEquals(66, entries.length);
        for (int i = 0; i < 66; i++)
            assertTrue(names[i], Html.fromHtml(entries[i]).toString().startsWith(names[i] + "\n"));
    }
}
