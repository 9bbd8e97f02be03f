/*
 * Tests the Bible reader screen and the lists and picker that lead into it. open() starts
 * BibleDetailActivity with the book number as a string extra, Bindex, and the 1-based chapter,
 * Bspos, then idles the looper so the pages get built. row() lays the ViewPager out tall enough
 * for a whole chapter to be bound and picks the page on screen. Saved marks are checked twice:
 * through count() straight against the database, and in the rows after the chapter is opened
 * again. setUp loads the shared resources and resets the font colour static before each test.
 */
package com.soltanex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.soltanex.Fragment.ChapterFragment;
import com.soltanex.Fragment.VerseFragment;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class BibleReaderTest {

    @Before
    public void setUp() {
        // Resources go into the shared MiddlewareInterface before any reader is built, since the
        // reader uses them while creating rows.
        MiddlewareInterface.GetInstance().loadresource(RuntimeEnvironment.getApplication());
        // Font_color is static and may keep an earlier test's value, so it is reset to 0.
        MiddlewareInterface.Font_color = 0;
    }

    static BibleDetailActivity open(String book, int chapter) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BibleDetailActivity.class);
        intent.putExtra("Bindex", book);
        intent.putExtra("Bspos", chapter);
        BibleDetailActivity reader = Robolectric.buildActivity(BibleDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return reader;
    }

    static String title(BibleDetailActivity reader) {
        return ((Button) reader.findViewById(R.id.title_sub)).getText().toString();
    }

    /** The row that shows the given 0-based verse on the page in view. */
    static View row(BibleDetailActivity reader, int verse) {
        ViewPager pager = reader.viewPager;
        // RecyclerView binds holders only during layout, so without measure and layout
        // findViewHolderForAdapterPosition returns null and callers throw; 6000 pixels tall lets
        // every row of a long chapter be bound.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 6000);
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView page = (RecyclerView) pager.getChildAt(i);
            // The pager keeps neighbouring pages as children side by side; the page whose left
            // edge equals the scroll offset is on screen, for example item 3 at width 480 with
            // scrollX 1440.
            if (page.getLeft() == pager.getScrollX())
                return page.findViewHolderForAdapterPosition(verse).itemView;
        }
        // No child lines up with the scroll offset, so callers get null.
        return null;
    }

    @Test
    public void johnThreeOpensFromTheBookListAndThePagerMovesToJohnFour() {
        BibleListView books = Robolectric.buildActivity(BibleListView.class).setup().get();
        ViewPager tabs = (ViewPager) books.findViewById(R.id.viewpager);
        // Tab 1 holds the New Testament; idling builds its page before the lookup.
        tabs.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        RecyclerView newTestament = (RecyclerView) tabs.getChildAt(1).findViewById(R.id.testmentlist);
        newTestament.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        newTestament.layout(0, 0, 480, 2000);
        // Adapter position 3 in the New Testament list is John, after Matthew, Mark and Luke.
        View john = newTestament.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("John", ((TextView) john.findViewById(R.id.bookname)).getText().toString());
        john.findViewById(R.id.layout).performClick();
        Intent started = shadowOf(books).getNextStartedActivity();
        assertEquals(BibleDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("43", started.getStringExtra("Bindex"));

        // The book list hands on only the book, so the chapter is added here before the reader is
        // built from the same intent.
        started.putExtra("Bspos", 3);
        BibleDetailActivity reader = Robolectric.buildActivity(BibleDetailActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("John 3", title(reader));
        // Row 15 is verse 16; its text starts with the verse number glued to the words, and "16"
        // plus the 26 characters that follow make the 28 characters compared.
        assertEquals("16For God so loved the world", ((TextView) row(reader, 15).findViewById(R.id.Versetxt)).getText().toString().substring(0, 28));

        reader.findViewById(R.id.next_rlayout).performClick();
        ShadowLooper.idleMainLooper();
        // After next, current item 3 shows chapter 4, so pager items are 0-based chapters.
        assertEquals(3, reader.viewPager.getCurrentItem());
        assertEquals("John 4", title(reader));
    }

    /**
     * Counts the rows a query returns, using its own DataBaseHelper on the app's database; any
     * failure becomes an unchecked exception so tests need no throws clause.
     */
    static int count(String sql) {
        try {
            DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
            Cursor c = db.myDataBase.rawQuery(sql, null);
            int n = c.getCount();
            c.close();
            return n;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the visibility of the bookmark icon; on row 0 it also shows a bookmarked chapter.
     */
    static int bookmarkMark(BibleDetailActivity reader, int verse) {
        return row(reader, verse).findViewById(R.id.bookmarkimg).getVisibility();
    }

    @Test
    public void highlightedAndBookmarkedVersesAndABookmarkedChapterStayMarkedWhenReopened() {
        BibleDetailActivity reader = open("43", 3);
        // Row 16 is verse 17, selected and then bookmarked with bmark1.
        row(reader, 16).performClick();
        reader.findViewById(R.id.bmark1).performClick();
        ShadowLooper.idleMainLooper();
        // John 3:16 holds " he ", which the stored highlight text turns into " He "
        row(reader, 15).performClick();
        reader.findViewById(R.id.more1).performClick();
        reader.findViewById(R.id.redClr).performClick();
        ShadowLooper.idleMainLooper();
        // Exactly one bookmark row has status 1 after the single bookmark.
        assertEquals(1, count("SELECT * FROM bookmark WHERE status='1'"));
        assertEquals(1, count("SELECT * FROM highlight WHERE Book='43' AND Chapter='3'"));

        reader = open("43", 3);
        // After reopening, verse 17 carries the mark and verse 1 does not.
        assertEquals(View.VISIBLE, bookmarkMark(reader, 16));
        assertEquals(View.GONE, bookmarkMark(reader, 0));
        Spanned verse = (Spanned) ((TextView) row(reader, 15).findViewById(R.id.Versetxt)).getText();
        // The saved highlight comes back as exactly one background colour span on verse 16.
        assertEquals(1, verse.getSpans(0, verse.length(), BackgroundColorSpan.class).length);

        row(reader, 0).performClick();
        // Selecting the first verse shows the chapter bookmark button; isShown also needs every
        // ancestor visible.
        assertTrue(reader.findViewById(R.id.bookmarkchpaterbtn).isShown());
        reader.findViewById(R.id.bookmarkchpaterbtn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, count("SELECT * FROM chapterBookmark WHERE Book='43' AND chapter='3'"));
        reader = open("43", 3);
        assertEquals(View.VISIBLE, bookmarkMark(reader, 0));
    }

    @Test
    public void theChapterIsReadAloudFromItsFirstVerseWhenNoVerseIsSelected() {
        BibleDetailActivity reader = open("43", 3);
        reader.findViewById(R.id.mainaudio).performClick();
        // getSpokenTextList records each speak call: 36 calls, one per verse of John 3, and item
        // 15 is verse 16 without the number prefix the rows show.
        List<String> spoken = shadowOf(BibleDetailActivity.tts).getSpokenTextList();
        assertEquals(36, spoken.size());
        assertTrue(spoken.get(15).startsWith("For God so loved the world"));
    }

    @Test
    public void aVerseOpenedFromAListIsTheOneMarked() {
        // the lists hand on the 0-based row of the verse, here John 3:16
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BibleDetailActivity.class)
                .putExtra("Bindex", "43").putExtra("Bspos", 3).putExtra("flag_verse", 15).putExtra("verseofday_check", true);
        BibleDetailActivity reader = Robolectric.buildActivity(BibleDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // 0xFFDED5CE is the background the reader gives the flagged verse row.
        assertEquals(0xFFDED5CE, ((ColorDrawable) row(reader, 15).getBackground()).getColor());
    }

    @Test
    public void theBookDrawerNamesEveryBookUnderItsTestamentHeaders() {
        ListView drawer = open("43", 3).findViewById(R.id.left_drawer);
        // All 66 books are listed; header bars appear on the first row of each testament, Genesis
        // at 0 and Matthew at 39, after 39 Old Testament books.
        assertEquals(66, drawer.getAdapter().getCount());
        drawerRow(drawer, 0, "Genesis", "Select the Book");
        drawerRow(drawer, 1, "Exodus", null);
        drawerRow(drawer, 39, "Matthew", "New Testament");
    }

    static void drawerRow(ListView drawer, int position, String book, String header) {
        // A null convertView makes the adapter build a fresh row, so no recycled row's header
        // visibility carries over.
        View row = drawer.getAdapter().getView(position, null, drawer);
        assertEquals(book, ((TextView) row.findViewById(R.id.textViewName)).getText().toString());
        assertEquals(header == null ? View.GONE : View.VISIBLE, row.findViewById(R.id.slidingTopBar).getVisibility());
        if (header != null)
            assertEquals(header, ((TextView) row.findViewById(R.id.txt1)).getText().toString());
    }

    @Test
    public void aVerseIsSharedAsTextWithAnAppThatTakesText() throws Exception {
        ComponentName notepad = new ComponentName("org.example.notepad", "org.example.notepad.Share");
        IntentFilter takesText = new IntentFilter(Intent.ACTION_SEND);
        // The category and text/plain type let this app resolve for a plain text SEND, so sharing
        // finds at least one target.
        takesText.addCategory(Intent.CATEGORY_DEFAULT);
        takesText.addDataType("text/plain");
        ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        apps.addActivityIfNotPresent(notepad);
        apps.addIntentFilterForActivity(notepad, takesText);
        BibleDetailActivity reader = open("43", 3);
        row(reader, 15).performClick();
        reader.findViewById(R.id.share1).performClick();
        ShadowLooper.idleMainLooper();
        // The started intent is a chooser; the send intent with the verse text sits in its
        // EXTRA_INTENT.
        Intent send = shadowOf(reader).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("For God so loved the world"));
        // Android 11+ lets the reader see that app only through the manifest's query
        Document manifest = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("src/main/AndroidManifest.xml"));
        // Attributes are matched by name(), so the non-namespace-aware parser needs no prefix
        // mapping; exactly one queries intent for SEND with text/plain must exist, and NUMBER
        // gives a Double, hence 1.0.
        assertEquals(1.0, XPathFactory.newInstance().newXPath().evaluate("count(/manifest/queries/intent"
                + "[action/@*[name()='android:name']='android.intent.action.SEND'][data/@*[name()='android:mimeType']='text/plain'])",
                manifest, XPathConstants.NUMBER));
    }

    @Test
    public void pickingABookChapterAndVerseLandsOnThem() {
        BibleDetailActivity reader = open("43", 3);
        reader.findViewById(R.id.bookTV).performClick();
        Intent pick = shadowOf(reader).getNextStartedActivity();
        assertEquals(AllBooksChapterVerse.class.getName(), pick.getComponent().getClassName());
        AllBooksChapterVerse picker = Robolectric.buildActivity(AllBooksChapterVerse.class, pick).setup().get();
        // Tab 0 of the picker lists the books; idling builds it before the list is clicked.
        picker.getViewpager().setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        ((ListView) picker.findViewById(R.id.bookListview)).performItemClick(null, 44, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(16, ChapterFragment.gridView.getAdapter().getCount());
        // Position 7 is chapter 8; picking a chapter finishes the picker.
        ChapterFragment.gridView.performItemClick(null, 7, 0);
        assertTrue(picker.isFinishing());
        // The result intent is null, so the choice reaches the reader through the picker's static
        // fields, not through extras.
        shadowOf(reader).receiveResult(pick, shadowOf(picker).getResultCode(), null);
        ShadowLooper.idleMainLooper();
        assertEquals("Romans 8", title(reader));

        reader.findViewById(R.id.chaptTV).performClick();
        pick = shadowOf(reader).getNextStartedActivity();
        picker = Robolectric.buildActivity(AllBooksChapterVerse.class, pick).setup().get();
        ShadowLooper.idleMainLooper();
        // Opened from the chapter label, the picker starts on tab 2, the verse grid.
        assertEquals(2, picker.getViewpager().getCurrentItem());
        // Position 27 is verse 28, which is then marked and starts with "28And we know".
        VerseFragment.gridView.performItemClick(null, 27, 0);
        assertTrue(picker.isFinishing());
        shadowOf(reader).receiveResult(pick, shadowOf(picker).getResultCode(), null);
        ShadowLooper.idleMainLooper();
        assertEquals("Romans 8", title(reader));
        assertEquals(0xFFDED5CE, ((ColorDrawable) row(reader, 27).getBackground()).getColor());
        assertTrue(((TextView) row(reader, 27).findViewById(R.id.Versetxt)).getText().toString().startsWith("28And we know"));
    }

    @Test
    public void aVerseWithANoteShowsTheNoteMark() throws Exception {
        // The note's key is book~chapter~verse with a 1-based verse, so verse 17 shows on row 16.
        new DataBaseHelper(RuntimeEnvironment.getApplication()).setNotes("Born again", "43~3~17");
        // Opened at chapter 2, so John 3 is only reached through onActivityResult below.
        BibleDetailActivity reader = open("43", 2);
        // the chapter reached through the picker gets the verses that have notes
        AllBooksChapterVerse.bookNo = 43;
        AllBooksChapterVerse.chapNo = 3;
        AllBooksChapterVerse.verseNo = -1;
        AllBooksChapterVerse.chapCount = 21;
        // onActivityResult reads the static fields set just above, as after a picker choice of
        // John 3 with its 21 chapters, with request and result code 1 and no intent.
        reader.onActivityResult(1, 1, null);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, row(reader, 16).findViewById(R.id.notesimg).getVisibility());
        assertEquals(View.GONE, row(reader, 15).findViewById(R.id.notesimg).getVisibility());
    }

    @Test
    public void aBookAfterAnAdRowOpensItself() {
        BibleListView books = Robolectric.buildActivity(BibleListView.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The first tab, the Old Testament, is the one laid out by default.
        RecyclerView oldTestament = (RecyclerView) books.findViewById(R.id.testmentlist);
        oldTestament.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        oldTestament.layout(0, 0, 480, 3000);
        // rowCount 10: an ad slot follows the tenth book, so row 11 is the eleventh book
        assertEquals(View.VISIBLE, oldTestament.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.linear_ad).getVisibility());
        // Row 11 is the eleventh book, so its click sends Bindex "11".
        oldTestament.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.layout).performClick();
        assertEquals("11", shadowOf(books).getNextStartedActivity().getStringExtra("Bindex"));
    }

    @Test
    public void aVersePictureIsSharedThroughTheAppsFileProvider() throws Exception {
        BibleDetailActivity reader = open("43", 3);
        File images = new File(reader.getCacheDir(), "images");
        images.mkdirs();
        // share() takes cache/images/image.png; an empty file is enough to build the content URI.
        new FileOutputStream(new File(images, "image.png")).close();
        reader.share();
        Intent chooser = shadowOf(reader).getNextStartedActivity();
        Uri image = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI's authority must match the app's FileProvider, or other apps cannot open the
        // shared picture.
        assertEquals("com.soltanex.holybible.fileprovider", image.getAuthority());
    }
}
