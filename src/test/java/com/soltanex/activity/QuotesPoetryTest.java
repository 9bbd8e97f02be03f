/*
 * Starts the Quotes, Popular verses and Christian poetry screens under Robolectric, taps their
 * rows, and checks both the intents they start and the texts they show. The helpers lay the window
 * out at a fixed size and gather its visible texts, tap list rows through the adapter, and open a
 * topic's detail screen from the PopularVerse list. MiddlewareInterface.rowCount is a static
 * setting that decides where ad rows fall in these lists. Tests that change it rely on the reset
 * after each test to bring it back to "10".
 */
package com.soltanex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuotesPoetryTest {

    @After
    public void resetSettings() {
        // rowCount is static, so a changed value would carry into later tests. The position
        // arithmetic in the ad-row tests assumes "10" unless a test sets its own value.
        MiddlewareInterface.rowCount = "10";
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the activity through creation to a resumed, visible state before returning
        // it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The texts on screen (trimmed), laid out in a 480x800 window. */
    static List<String> texts(Activity activity) {
        // Measuring and laying out at 480x800 makes list views create their row children, so the
        // rows' texts are included below.
        View window = activity.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 480, 800);
        List<String> texts = new ArrayList<>();
        collect(window, texts);
        return texts;
    }

    static void collect(View view, List<String> texts) {
        // A view that is invisible or gone is skipped together with its whole subtree, so hidden
        // ad slots add no text.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Only non-empty texts are kept, and they are trimmed; a ViewGroup that is also a TextView
        // is still searched for children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString().trim());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }

    /** Taps row position of the screen's list, as the user's tap does. */
    static void tapRow(Activity activity, int position) {
        ListView list = activity.findViewById(android.R.id.list);
        // The row view is built fresh from the adapter, and the item id passed is 0, so listeners
        // must go by position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    /** Opens a topic from the Popular verses list and returns its verse screen. */
    static PopularVersesDetail openTopic(int position) {
        PopularVerse topics = start(PopularVerse.class, new Intent());
        tapRow(topics, position);
        // The detail screen receives exactly the intent the topic list started, extras included.
        return start(PopularVersesDetail.class, shadowOf(topics).getNextStartedActivity());
    }

    /** The verse text view of row position of the topic's list. */
    static TextView verseRow(PopularVersesDetail detail, int position) {
        ListView list = detail.findViewById(android.R.id.list);
        // With no view to reuse, each call asks the adapter for a new row that reflects the
        // adapter's current state.
        return list.getAdapter().getView(position, null, list).findViewById(R.id.bmVerse);
    }

    @Test
    public void homeOpensQuotesPopularVersesAndPoetry() {
        // Collects the activities opened by the three home entries, in the order the buttons
        // appear in home_entries.
        HomePageActivity home = start(HomePageActivity.class, new Intent());
        LinearLayout entries = home.findViewById(R.id.home_entries);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < entries.getChildCount(); i++) {
            Button entry = (Button) entries.getChildAt(i);
            String label = entry.getText().toString();
            // Other entries are skipped, so the list only holds these three screens.
            if (label.equals("Quotes") || label.equals("Popular verses") || label.equals("Christian poetry")) {
                entry.performClick();
                opened.add(shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            }
        }
        assertEquals(List.of(Quotes.class.getName(), PopularVerse.class.getName(), ChristianPoetry.class.getName()), opened);
    }

    @Test
    public void aCategoryListsItsVersesWithTheirReferences() {
        Quotes quotes = start(Quotes.class, new Intent());
        // The category at index 2 is shown as "3.Love", so the list numbers its rows from 1.
        assertTrue(texts(quotes).contains("3.Love"));
        androidx.recyclerview.widget.RecyclerView list = quotes.findViewById(R.id.searchRecyclerView);
        // This view holder exists only because texts() just laid out the RecyclerView; without
        // that layout the lookup would return null.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent love = shadowOf(quotes).getNextStartedActivity();
        assertEquals("Love", love.getStringExtra("quotes"));

        List<String> shown = texts(start(QuotesDescActivity.class, love));
        assertTrue(shown.contains("1.For God so loved the world, that he gave his only begotten Son, that whosoever "
                + "believeth in him should not perish, but have everlasting life."));
        // the verse, not the chapter, follows the colon
        assertTrue(shown.containsAll(List.of("Love", "John 3:16", "1 John 4:8", "1 Corinthians 13:4")));
        // A verse from another category must not appear on the Love screen.
        assertTrue(shown.stream().noneMatch(t -> t.contains("Peace I leave")));
    }

    @Test
    public void aTopicListsItsVersesAndOneOpensInTheReaderAtThatVerse() {
        // Opens the third topic, whose rows include John 3:16, Romans 6:23, 1 John 5:11 and John
        // 10:28.
        PopularVersesDetail detail = openTopic(2);
        List<String> shown = texts(detail);
        assertTrue(shown.containsAll(List.of("Eternal Life Verses", "John 3:16", "Romans 6:23", "1 John 5:11", "John 10:28")));
        assertTrue(shown.contains("3.And this is the record, that God hath given to us eternal life, and this life is in his Son."));

        // Row 2 is 1 John 5:11. It must open the reader with book index "62", chapter 5 as Bspos
        // and verse 11 as flag.
        verseRow(detail, 2).performClick();
        Intent reader = shadowOf(detail).getNextStartedActivity();
        assertEquals(BibleDetailActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("62", reader.getStringExtra("Bindex"));
        assertEquals(5, reader.getIntExtra("Bspos", 0));
        assertEquals(11, reader.getIntExtra("flag", 0));
    }

    @Test
    public void referencesWithSingularPsalmOrAVerseRangeOpenTheirFirstVerse() {
        PopularVersesDetail birthday = openTopic(1);
        assertTrue(texts(birthday).containsAll(List.of("Psalms 118:24", "Numbers 6:24-26", "Proverbs 9:11")));
        // Row 0 is Psalms 118:24, which must give book "19", Bspos 118 and flag 24.
        verseRow(birthday, 0).performClick();
        Intent psalm = shadowOf(birthday).getNextStartedActivity();
        assertEquals("19", psalm.getStringExtra("Bindex"));
        assertEquals(118, psalm.getIntExtra("Bspos", 0));
        assertEquals(24, psalm.getIntExtra("flag", 0));
        // Row 1 is the range Numbers 6:24-26, which must give book "4", chapter 6 and the range's
        // first verse, 24.
        verseRow(birthday, 1).performClick();
        Intent range = shadowOf(birthday).getNextStartedActivity();
        assertEquals("4", range.getStringExtra("Bindex"));
        assertEquals(6, range.getIntExtra("Bspos", 0));
        assertEquals(24, range.getIntExtra("flag", 0));
    }

    @Test
    public void selectedVersesShareAsTextOrPictureAndATapWhileSelectingOpensNothing() {
        PopularVersesDetail mother = openTopic(11);
        TextView first = verseRow(mother, 0);
        // The long press starts selection and the following click stands for its release. After
        // that, tapping row 3 selects it instead of opening the reader, so no activity is started.
        first.performLongClick();
        first.performClick();   // the release of the long press
        verseRow(mother, 3).performClick();
        assertNull(shadowOf(mother).getNextStartedActivity());

        mother.findViewById(R.id.share1).performClick();
        // The text share starts a chooser whose EXTRA_INTENT holds the ACTION_SEND intent.
        Intent chooser = shadowOf(mother).getNextStartedActivity();
        Intent text = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, text.getAction());
        // Each selected verse is followed by a newline, a space, its reference and a blank line,
        // in row order; here rows 0 and 3 are joined.
        assertEquals("Her children arise up, and call her blessed; her husband also, and he praiseth her.\n Proverb 31:28\n\n"
                + "Then saith he to the disciple, Behold thy mother! And from that hour that disciple took her unto his own home.\n John 19:27\n\n",
                text.getStringExtra(Intent.EXTRA_TEXT));

        mother.findViewById(R.id.image1).performClick();
        Intent picture = shadowOf(mother).getNextStartedActivity();
        assertEquals(DefaultImageShareActivity.class.getName(), picture.getComponent().getClassName());
        // The picture share passes the same text that the text share sent.
        assertEquals(text.getStringExtra(Intent.EXTRA_TEXT), picture.getStringExtra("text"));
    }

    @Test
    public void aVerseBelowAnAdRowShowsItsSelectionAndIsTheOneShared() {
        MiddlewareInterface.rowCount = "2";
        // "2" puts an ad row after the second verse, so the third verse sits at position 3
        PopularVersesDetail baby = openTopic(0);
        // Position 3 holds the third verse because of the ad row at position 2.
        TextView third = verseRow(baby, 3);
        third.performLongClick();
        third.performClick();   // the release of the long press
        // A fresh row for position 3 must carry the underline that marks a selected verse, so the
        // selection is kept by item and not by row.
        assertTrue((verseRow(baby, 3).getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        baby.findViewById(R.id.share1).performClick();
        Intent text = shadowOf(baby).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Shares the verse at position 3, which must be the verse below the ad row and not the one
        // beside it.
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).startsWith("Before I formed thee in the belly"));
    }

    @Test
    public void aTopicAfterAnAdRowOpensItselfAndTheAdRowOpensNothing() {
        // rowCount "10" puts an ad row after topic 10, so Mother Verses sits at position 11
        PopularVerse topics = start(PopularVerse.class, new Intent());
        tapRow(topics, 10);
        // Position 10 is the ad row, and tapping it starts nothing.
        assertNull(shadowOf(topics).getNextStartedActivity());
        tapRow(topics, 11);
        Intent mother = shadowOf(topics).getNextStartedActivity();
        assertEquals("Mother Verses", mother.getStringExtra("title"));
        // The verses extra carries the full MotherVerses string resource.
        assertEquals(topics.getString(R.string.MotherVerses), mother.getStringExtra("verses"));
    }

    @Test
    public void aPoemOpensFromTheList() {
        ChristianPoetry poems = start(ChristianPoetry.class, new Intent());
        assertTrue(texts(poems).containsAll(List.of("Christian poetry", "1.The anvil of god's Word", "2.The Best of All")));
        tapRow(poems, 1);
        Intent opened = shadowOf(poems).getNextStartedActivity();
        // The started poem is identified by its row position in the flag extra.
        assertEquals(1, opened.getIntExtra("flag", -1));

        List<String> shown = texts(start(ChristianPoetryDetail.class, opened));
        assertTrue(shown.contains("The Best of All"));
        // The poem body is checked from its opening words through to the author credit.
        assertTrue(shown.stream().anyMatch(t -> t.startsWith("Blessed Bible,sacred treasure") && t.endsWith("- Fanny crosby")));
    }

    @Test
    public void adEntriesBecomeAdSlotsWithoutATitle() {
        // With rowCount "1", an ad row follows every poem, so the two poems make 4 rows with ads
        // at positions 1 and 3.
        MiddlewareInterface.rowCount = "1";
        ChristianPoetry poems = start(ChristianPoetry.class, new Intent());
        ListView list = poems.findViewById(android.R.id.list);
        ListAdapter rows = list.getAdapter();
        assertEquals(4, rows.getCount());
        View ad = rows.getView(1, null, list);
        assertEquals(View.GONE, ad.findViewById(R.id.layout).getVisibility());
        assertEquals(View.VISIBLE, rows.getView(2, null, list).findViewById(R.id.layout).getVisibility());
        // Ad rows hide their layout, so only the heading and the two poem titles are gathered.
        assertEquals(List.of("Christian poetry", "1.The anvil of god's Word", "2.The Best of All"), texts(poems));
    }
}
