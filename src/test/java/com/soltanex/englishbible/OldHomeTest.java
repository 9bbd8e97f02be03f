/*
 * Drives the MainPage grid home and the screens it opens under Robolectric: navigation extras,
 * continue reading, search by number, bookmarks, notes, font size, forum and word search.
 * MiddlewareInterface keeps its settings in static fields, so they are reset before each test. The
 * helpers idle the main looper, start activities, find the launcher intent, build row views, and
 * long-press a row and pick an entry from the context menu that opens.
 */
package com.soltanex.englishbible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.internal.widget.IcsSpinner;
import com.soltanex.billing.Dungeons;
import com.soltanex.middleware.MiddlewareInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OldHomeTest {

    @Before
    public void english() {
        // Sets language, font size, font colour, the ad-free flag and the typeface to known
        // values, because earlier tests may have changed these statics.
        MiddlewareInterface.lIntlanguage = 1;
        MiddlewareInterface.lIntFontSize = 16;
        MiddlewareInterface.Font_color = 2;
        MiddlewareInterface.bAdFree = false;
        MiddlewareInterface.tf = null;
    }

    private static void idle() {
        // Runs every task waiting on the main looper, so posted adapter and dialog work finishes
        // before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent open(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The launcher's intent for the given screen, from the package's MAIN / LAUNCHER entries. */
    private static Intent launcher(Class<?> screen) {
        // Asks the package manager for this package's MAIN/LAUNCHER activities and returns the
        // intent for the matching one. It throws when the screen is not declared as a launcher.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0))
            if (entry.activityInfo.name.equals(screen.getName()))
                return main.setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
        throw new AssertionError(screen.getName() + " has no launcher entry");
    }

    private static TextView row(ListView list, int position, int text) {
        // Idles first so pending adapter changes apply before the row is built.
        idle();
        return (TextView) list.getAdapter().getView(position, null, list).findViewById(text);
    }

    /** Long-presses a row and picks the given entry of the context menu that opens. */
    static void pick(ListView list, int position, int entry) {
        // Scrolls the row into view and idles so it is laid out. The child index is the position
        // minus the first visible one, because a ListView only holds children for visible rows.
        list.setSelection(position);
        idle();
        list.getChildAt(position - list.getFirstVisiblePosition()).performLongClick();
        // Picks the given entry from the list of the most recently shown dialog, which is the
        // context menu.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(entry);
    }

    @Test
    public void gridOpensEveryScreenWithItsExtras() {
        MainPage home = start(MainPage.class, launcher(MainPage.class));
        GridView grid = (GridView) home.findViewById(R.id.gridView1);
        // The grid has 12 tiles, checked one by one below.
        assertEquals(12, grid.getAdapter().getCount());
        Class<?>[] screens = {BListView.class, BListView.class, BListView.class, NotesActivity.class,
                BListView.class, KuralSearch.class, ForumActivity.class, BibleListActivity.class,
                Settings.class, CAboutActivity.class, searchwordsbible.class, Dungeons.class};
        // The expected flag extra for each tile; -1 means the intent carries no flag, since it is
        // the getIntExtra default. Tiles 0, 1, 2 and 4 all open BListView and differ only by flag.
        int[] flags = {2, 0, 1, -1, 0, -1, 1, 2, 2, -1, -1, -1};
        for (int position = 0; position < 12; position++) {
            grid.performItemClick(null, position, 0);
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[position].getName(), started.getComponent().getClassName());
            assertEquals(flags[position], started.getIntExtra("flag", -1));
        }
        home.findViewById(R.id.txt_quote).performClick();
        Intent verse = shadowOf(home).getNextStartedActivity();
        assertEquals(TPActivity.class.getName(), verse.getComponent().getClassName());
        // The quote opens TPActivity with a non-trivial str extra.
        assertTrue(verse.getStringExtra("str").length() > 1);
    }

    @Test
    public void continueReadingReopensTheLastChapter() {
        BListView books = start(BListView.class, open(BListView.class).putExtra("flag", 1));
        // Opens the book at row 3, then switches the chapter spinner to index 2.
        shadowOf(books.getListView()).performItemClick(3);
        BibleActivity reader = start(BibleActivity.class, shadowOf(books).getNextStartedActivity());
        reader.spim.setSelection(2);
        idle();
        MainPage home = start(MainPage.class, open(MainPage.class));
        ((GridView) home.findViewById(R.id.gridView1)).performItemClick(null, 4, 0);
        Intent again = shadowOf(home).getNextStartedActivity();
        assertEquals(1, again.getIntExtra("flag", -1));
        // Tile 4 must reopen that reading: row 3 comes back as pos 3 and spinner index 2 comes
        // back as spos 3.
        assertEquals(3, again.getIntExtra("pos", -1));
        assertEquals(3, again.getIntExtra("spos", -1));
    }

    @Test
    public void searchByNumberListsJohnThreeSixteen() {
        KuralSearch search = start(KuralSearch.class, open(KuralSearch.class));
        IcsSpinner book = (IcsSpinner) search.findViewById(R.id.spinner_book);
        // Book index 43, chapter index 2 and verse index 16 select John 3:16, as the row text
        // below confirms. The idle calls let work posted by each choice run before the next
        // spinner is set.
        book.setSelection(43);
        idle();
        ((IcsSpinner) search.findViewById(R.id.spinner_chapter)).setSelection(2);
        idle();
        ((IcsSpinner) search.findViewById(R.id.spinner_verse)).setSelection(16);
        search.findViewById(R.id.btn_nosearch).performClick();
        Intent asked = shadowOf(search).getNextStartedActivity();
        assertEquals(3, asked.getIntExtra("flag", 0));
        BibleListActivity list = start(BibleListActivity.class, asked);
        assertEquals(1, list.listview.getAdapter().getCount());
        // The reference is written with two spaces before the verse number.
        assertEquals("John 3  16", row(list.listview, 0, R.id.txttamil1).getText().toString());
        assertTrue(row(list.listview, 0, R.id.txtenglish).getText().toString().startsWith("16 For God so loved"));
    }

    @Test
    public void bookmarkFromTheReaderShowsAndGoesOnRemove() {
        Intent john = open(BibleActivity.class).putExtra("Bindex", "43").putExtra("Bspos", 3).putExtra("flag", 1);
        BibleActivity reader = start(BibleActivity.class, john);
        // Long-presses row 15 (verse 16) of John 3 and picks the first menu entry, which bookmarks
        // it.
        pick(reader.listview, 15, 0);
        BibleListActivity marks = start(BibleListActivity.class, open(BibleListActivity.class).putExtra("flag", 2));
        assertEquals(1, marks.listview.getAdapter().getCount());
        assertEquals("John 3  16", row(marks.listview, 0, R.id.txttamil1).getText().toString());
        // On the bookmark list, the first menu entry removes the bookmark, and the list empties at
        // once.
        pick(marks.listview, 0, 0);
        assertEquals("Removed from bookmark", ShadowToast.getTextOfLatestToast());
        assertEquals(0, marks.listview.getAdapter().getCount());
    }

    @Test
    public void notesAreAddedAndTheLongPressedOneRemoved() {
        NotesActivity notes = start(NotesActivity.class, open(NotesActivity.class));
        for (String text : new String[] {"Read John 3", "Pray", "Sing"}) {
            // Each note is entered through the action bar's add button and its dialog. The padding
            // spaces are trimmed away, as the stored "Read John 3" shows.
            notes.getActionBar().getCustomView().findViewById(R.id.addbtn).performClick();
            AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
            EditText input = findEdit(add.getWindow().getDecorView());
            input.setText(" " + text + " ");
            add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        ListView list = (ListView) notes.findViewById(android.R.id.list);
        // The placeholder is hidden once notes exist.
        assertEquals(View.GONE, notes.findViewById(R.id.placeholder_txt).getVisibility());
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Read John 3", row(list, 0, R.id.txttamil).getText().toString());
        // Removing row 1 ("Pray") moves "Sing" up to row 1.
        pick(list, 1, 0);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Sing", row(list, 1, R.id.txttamil).getText().toString());
    }

    private static EditText findEdit(View view) {
        // Depth-first search that returns the first EditText found, or null when the tree holds
        // none.
        if (view instanceof EditText)
            return (EditText) view;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    @Test
    public void fontSizeSetInSettingsIsKeptAndUsedByTheReader() {
        Settings settings = start(Settings.class, open(Settings.class).putExtra("flag", 2));
        // Two presses take the size from 16 to 20, which the label and the reloaded static both
        // confirm.
        settings.findViewById(R.id.btn_ok).performClick();
        settings.findViewById(R.id.btn_ok).performClick();
        assertEquals("20", ((TextView) settings.findViewById(R.id.txt_font_new)).getText().toString());
        // Zeroes the static and reloads the settings, so 20 can only come from what Settings
        // stored.
        MiddlewareInterface.lIntFontSize = 0;
        MiddlewareInterface.GetInstance().loadresource(settings);
        assertEquals(20, MiddlewareInterface.lIntFontSize);
        BibleActivity reader = start(BibleActivity.class, open(BibleActivity.class).putExtra("Bindex", "43").putExtra("flag", 1));
        // The reader's text size is 20sp converted to pixels for the current display.
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, reader.getResources().getDisplayMetrics());
        assertEquals(sp, row(reader.listview, 0, R.id.txtenglish).getTextSize(), 0.01);
    }

    @Test
    public void smallerFontStopsAtTwelve() {
        MiddlewareInterface.lIntFontSize = 13;
        Settings settings = start(Settings.class, open(Settings.class).putExtra("flag", 2));
        // Starting from 13, the smaller-font button leaves the size at 13.
        settings.findViewById(R.id.btn_cancel).performClick();
        assertEquals(13, MiddlewareInterface.lIntFontSize);
    }

    @Test
    public void forumShowsTheForumPage() {
        ForumActivity forum = start(ForumActivity.class, open(ForumActivity.class).putExtra("flag", 1));
        // The WebView is the first child of the content view, and it must have loaded strForumUrl.
        WebView page = (WebView) ((android.view.ViewGroup) forum.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(MiddlewareInterface.strForumUrl, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void wordSearchListsTheVersesHoldingTheWord() {
        searchwordsbible search = start(searchwordsbible.class, open(searchwordsbible.class));
        ((EditText) search.findViewById(R.id.edt_word)).setText("begotten");
        search.findViewById(R.id.btn_search_word).performClick();
        ListView list = (ListView) search.findViewById(android.R.id.list);
        // 25 verses contain "begotten". Each item reads "Book.chapter-verse: text", and the count
        // label agrees with the list.
        assertEquals(25, list.getAdapter().getCount());
        assertTrue(((String) list.getAdapter().getItem(0)).startsWith("Genesis.5-4: And the days of Adam after he had begotten Seth"));
        assertEquals("25 verses", ((TextView) search.findViewById(R.id.txt_count)).getText().toString());
    }
}
