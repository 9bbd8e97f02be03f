/*
 * Robolectric tests that drive the book list and the Bible reader in English and check the verse
 * text of rendered rows, moving between chapters and books, bookmarking a verse, the chapter
 * picker's result and the settings panel. The reader reads its language, font size and colour from
 * static MiddlewareInterface fields, which english() resets before each test. Rows are read
 * through row(), which first runs the main looper's queued work. That lets a spinner selection or
 * click finish updating the list before a row is built.
 */
package com.soltanex.englishbible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.soltanex.middleware.MiddlewareInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OldReaderTest {

    /**
     * The MiddlewareInterface fields are static, so they outlive one test; the font test raises
     * lIntFontSize and sets Font_color, and without this reset a later test would start with those
     * values.
     */
    @Before
    public void english() {
        MiddlewareInterface.lIntlanguage = 1;
        MiddlewareInterface.lIntFontSize = 16;
        MiddlewareInterface.Font_color = 2;
        MiddlewareInterface.bAdFree = false;
    }

    /**
     * A null convertView makes the adapter build a fresh row at that position, so the text shown
     * is the list's current data and not a recycled view's.
     */
    private static String row(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.txtenglish)).getText().toString();
    }

    /**
     * Opens the reader on book "43" (John, as the first test shows) with the list flag 1; the
     * spinner starts at position 0, chapter 1.
     */
    private static BibleActivity john() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BibleActivity.class)
                .putExtra("Bindex", "43").putExtra("Bspos", 0).putExtra("flag", 1);
        return Robolectric.buildActivity(BibleActivity.class, intent).setup().get();
    }

    @Test
    public void newTestamentListOpensJohnAtChapterOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BListView.class).putExtra("flag", 1);
        BListView books = Robolectric.buildActivity(BListView.class, intent).setup().get();
        ListView list = books.getListView();
        // With flag 1 the list holds 27 books, and position 3 is John, after Matthew, Mark and
        // Luke.
        assertEquals(27, list.getAdapter().getCount());
        assertEquals("John", list.getAdapter().getItem(3));
        shadowOf(list).performItemClick(3);
        Intent started = shadowOf(books).getNextStartedActivity();
        assertEquals(BibleActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("43", started.getStringExtra("Bindex"));

        // The reader is built from the intent the list really started, so it is tested with
        // exactly the extras the list sends.
        BibleActivity reader = Robolectric.buildActivity(BibleActivity.class, started).setup().get();
        assertTrue(row(reader.listview, 0).startsWith("1 In the beginning was the Word"));
        assertEquals("John  1", ((TextView) reader.findViewById(R.id.title_sub)).getText().toString());
    }

    @Test
    public void chapterSpinnerMovesToJohnThreeAndTheMenuSwitchesBook() {
        BibleActivity reader = john();
        // Spinner positions are zero-based, so position 2 is chapter 3 and row 15 is verse 16.
        reader.spim.setSelection(2);
        assertTrue(row(reader.listview, 15).startsWith("16 For God so loved the world"));

        // A home item opens the sliding menu; the book chosen there replaces John in the same
        // reader.
        reader.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
        View menu = reader.findViewById(R.id.menu_frame);
        assertTrue(menu.isShown());
        ListView books = (ListView) menu.findViewById(android.R.id.list);
        // flag 1: the menu lists the new testament, so its first row is Matthew, book 40
        shadowOf(books).performItemClick(0);
        assertEquals(View.GONE, reader.getSlidingMenu().getVisibility());
        assertTrue(row(reader.listview, 0).startsWith("1 The book of the generation of Jesus Christ"));
    }

    @Test
    public void longPressBookmarksTheVerseOnce() throws Exception {
        BibleActivity reader = john();
        reader.spim.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The same row is picked twice. The first pick stores the bookmark and the second is
        // refused with a toast, so only one record remains.
        for (int time = 0; time < 2; time++)
            OldHomeTest.pick(reader.listview, 15, 0);
        assertEquals("Already Available in bookmark", ShadowToast.getTextOfLatestToast());
        Cursor marks = new DataBaseHelper(reader).getBookMarks();
        assertEquals(1, marks.getCount());
        // The stored record holds 16, the verse number of row 15.
        assertEquals(16, marks.getInt(marks.getColumnIndex("Version")));
    }

    @Test
    public void nextAndPreviousStopAtTheBookEnds() {
        BibleActivity reader = john();
        // On chapter 1 the previous button stays at position 0 and does not wrap.
        reader.findViewById(R.id.prev).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, reader.spim.getSelectedItemPosition());
        // Position 20 is John 21, the last chapter, so next keeps the selection at 20. Previous
        // then shows chapter 20, whose first verse is checked.
        reader.spim.setSelection(20);
        reader.findViewById(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, reader.spim.getSelectedItemPosition());
        reader.findViewById(R.id.prev).performClick();
        assertTrue(row(reader.listview, 0).startsWith("1 The first day of the week cometh Mary Magdalene"));
    }

    @Test
    public void chapterPickerReturnsTheTappedChapter() {
        BibleActivity reader = john();
        reader.findViewById(R.id.title_sub).performClick();
        Intent asked = shadowOf(reader).getNextStartedActivity();
        assertEquals(22, asked.getIntExtra("BNoOfChapter", 0));
        Chapter picker = Robolectric.buildActivity(Chapter.class, asked).setup().get();
        // The picker's button with id 1002 answers result code 5 with index 3, which the reader
        // shows as chapter 3 once the result reaches it.
        picker.findViewById(1002).performClick();
        assertEquals(5, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(3, result.getIntExtra("index", 0));
        // This hands the picker's result to the reader as if the picker had returned it.
        shadowOf(reader).receiveResult(asked, 5, result);
        assertTrue(row(reader.listview, 15).startsWith("16 For God so loved the world"));
    }

    @Test
    public void panelSetsFontSizeUpToThirtyAndNightColours() {
        BibleActivity reader = john();
        reader.getActionBar().getCustomView().findViewById(R.id.setting_btn).performClick();
        assertTrue(reader.findViewById(R.id.inflatedsettingslayout).isShown());
        // Each OK raises the size by 2: 16 becomes 18, and the new size is also saved under the
        // "biblefont" preference.
        reader.findViewById(R.id.btn_ok).performClick();
        assertEquals(18, MiddlewareInterface.lIntFontSize);
        assertEquals(18, PreferenceManager.getDefaultSharedPreferences(reader).getInt("biblefont", 0));
        // From 29 a step would give 31, past the limit of 30, so the size stays at 29 rather than
        // being clipped to 30.
        MiddlewareInterface.lIntFontSize = 29;
        reader.findViewById(R.id.btn_ok).performClick();
        assertEquals(29, MiddlewareInterface.lIntFontSize);
        // Night mode sets Font_color to 1 and paints the content frame black.
        reader.findViewById(R.id.btn_night).performClick();
        assertEquals(1, MiddlewareInterface.Font_color);
        assertEquals(Color.BLACK, ((ColorDrawable) reader.findViewById(R.id.content_frame).getBackground()).getColor());
    }
}
