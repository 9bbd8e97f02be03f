/*
 * Covers the highlights screen. A highlight stored through DataBaseHelper with a hex colour
 * appears in a RecyclerView, with that colour as a background span on its text. Selecting the row
 * and confirming delete removes it from the list and the table and brings back the placeholder.
 * Share instead passes the text and a numeric reference to the picture-sharing screen.
 */
package com.soltanex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
public class HighlightActivityTest {

    @Before
    public void dayTheme() {
        // Font_color and rowCount are statics read while rows are built, so both are fixed before
        // each test regardless of earlier ones.
        MiddlewareInterface.Font_color = 0;
        MiddlewareInterface.rowCount = "10";
    }

    @Test
    public void aHighlightShowsInItsColourAndGoesOnDelete() throws Exception {
        DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        // Book and chapter are stored as strings, the verse text carries its number at the start,
        // and the colour is a hex string.
        db.setHighlight("43", "3", "16  For God so loved the world\n", "#FFC1C1");
        HighlightActivity hl = Robolectric.buildActivity(HighlightActivity.class).setup().get();
        RecyclerView list = hl.findViewById(R.id.highlightlistview);
        // Idling runs the pending layout so a view holder exists for position 0.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        TextView text = row.findViewById(R.id.txtenglish_t);
        assertTrue(text.getText().toString().startsWith("16  For God so loved"));
        // Only the span over the first character is read; parseColor turns the stored hex into the
        // ARGB int the span holds.
        BackgroundColorSpan[] spans = ((Spanned) text.getText()).getSpans(0, 1, BackgroundColorSpan.class);
        assertEquals(Color.parseColor("#FFC1C1"), spans[0].getBackgroundColor());
        assertEquals(View.GONE, hl.findViewById(R.id.placeholder_txt).getVisibility());

        // Clicking the row's text layout selects it, which the delete button then acts on.
        row.findViewById(R.id.highlight_txt_layout).performClick();
        hl.findViewById(R.id.deleteFAB).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the deletion's list refresh and placeholder change run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, db.getHighLight().size());
        assertEquals(View.VISIBLE, hl.findViewById(R.id.placeholder_txt).getVisibility());
    }

    @Test
    public void aSelectedHighlightIsSharedAsAPictureWithItsReference() throws Exception {
        new DataBaseHelper(RuntimeEnvironment.getApplication()).setHighlight("43", "3", "16  For God so loved the world\n", "#FFC1C1");
        HighlightActivity hl = Robolectric.buildActivity(HighlightActivity.class).setup().get();
        RecyclerView list = hl.findViewById(R.id.highlightlistview);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.highlight_txt_layout).performClick();
        hl.findViewById(R.id.shareFAB).performClick();
        Intent share = shadowOf(hl).getNextStartedActivity();
        assertEquals(DefaultImageShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getStringExtra("text").startsWith("16  For God so loved the world"));
        // The share intent carries book, chapter and verse as ints, although setHighlight took
        // strings.
        assertEquals(43, share.getIntExtra("book", -1));
        assertEquals(3, share.getIntExtra("chap", -1));
        assertEquals(16, share.getIntExtra("verse", -1));
    }
}
