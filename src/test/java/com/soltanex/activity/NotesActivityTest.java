/*
 * Exercises the notes screen, an expandable list that groups notes under the date string stored
 * with each. Tapping a note toggles its selection, which shows the edit, delete and share buttons,
 * and dialogs add or edit text. Notes come from the add dialog, from the reader with a verse
 * reference, or from direct SQL inserts into the notes table. Tests read that table back to check
 * what was stored, and toasts report saved, empty, removed or nothing-selected states.
 */
package com.soltanex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.soltanex.database.DataBaseHelper;
import com.soltanex.englishbible.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class NotesActivityTest {

    DataBaseHelper db;

    @Before
    public void freshDatabase() throws Exception {
        // isAllFabsVisible is static, so it is reset here; otherwise a test could start with the
        // action buttons already open.
        NotesActivity.isAllFabsVisible = false;
        db = new DataBaseHelper(RuntimeEnvironment.getApplication());
    }

    NotesActivity start(Intent intent) {
        return Robolectric.buildActivity(NotesActivity.class, intent).setup().get();
    }

    /** Clicks the note at child position c of group g, as the user's tap does. */
    static void tapNote(NotesActivity notes, int g, int c) {
        ExpandableListView list = notes.findViewById(R.id.list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // The row view comes from the adapter, since the click helper needs a view but the list
        // may not have drawn it.
        View row = adapter.getChildView(g, c, false, null, list);
        // ExpandableListView decodes item clicks by flat position, so the group and child are
        // packed and converted first; that click then reaches the child click handler.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
        list.performItemClick(row, flat, 0);
    }

    /** Types text into the open dialog and presses its positive button. */
    static void answerDialog(String text) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The dialog's custom view is the EditText itself.
        EditText input = (EditText) shadowOf(dialog).getView();
        // With null, the prefilled text is kept and submitted as is.
        if (text != null)
            input.setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the list rebuild after save before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String child(NotesActivity notes, int g, int c) {
        return (String) ((ExpandableListView) notes.findViewById(R.id.list)).getExpandableListAdapter().getChild(g, c);
    }

    static String group(NotesActivity notes, int g) {
        return (String) ((ExpandableListView) notes.findViewById(R.id.list)).getExpandableListAdapter().getGroup(g);
    }

    @Test
    public void homeOpensNotesInListMode() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        LinearLayout entries = home.findViewById(R.id.home_entries);
        Button notes = null;
        for (int i = 0; i < entries.getChildCount(); i++)
            if (((Button) entries.getChildAt(i)).getText().toString().equals("Notes"))
                notes = (Button) entries.getChildAt(i);
        notes.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(NotesActivity.class.getName(), started.getComponent().getClassName());
        // Home passes no extras at all, and the screen opens as a plain list in that case.
        assertNull(started.getExtras());
    }

    @Test
    public void ownNoteIsAddedEditedAndDeleted() {
        NotesActivity notes = start(new Intent());
        notes.findViewById(R.id.addNoteLayout).performClick();
        answerDialog("Pray without ceasing");
        assertEquals("Notes Saved", ShadowToast.getTextOfLatestToast());
        // shown under today's date
        assertEquals(new SimpleDateFormat("dd MMMM yyyy").format(new Date()), group(notes, 0));
        assertEquals("Pray without ceasing", child(notes, 0, 0));
        assertEquals(View.GONE, notes.findViewById(R.id.placeholder_txt).getVisibility());

        tapNote(notes, 0, 0);
        // Selecting a note reveals the edit button.
        assertEquals(View.VISIBLE, notes.findViewById(R.id.fab_edit).getVisibility());
        notes.findViewById(R.id.fab_edit).performClick();
        AlertDialog edit = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The edit dialog is prefilled with the selected note's current text.
        assertEquals("Pray without ceasing", ((EditText) shadowOf(edit).getView()).getText().toString());
        answerDialog("Rejoice evermore");
        assertEquals("Rejoice evermore", child(notes, 0, 0));
        // an emptied note is refused and kept
        tapNote(notes, 0, 0);
        notes.findViewById(R.id.fab_edit).performClick();
        // A single space counts as empty, so the text is trimmed before the emptiness check.
        answerDialog(" ");
        assertEquals("Notes Empty", ShadowToast.getTextOfLatestToast());
        assertEquals("Rejoice evermore", child(notes, 0, 0));
        tapNote(notes, 0, 0); // it stays selected; this tap clears it

        tapNote(notes, 0, 0);
        notes.findViewById(R.id.fab_delete).performClick();
        assertEquals("Notes Removed", ShadowToast.getTextOfLatestToast());
        // count returns how many rows the query yields, so 0 means the table is empty.
        assertEquals(0, count("select * from notes"));
        assertEquals(View.VISIBLE, notes.findViewById(R.id.placeholder_txt).getVisibility());
    }

    @Test
    public void noteFromTheReaderKeepsItsVerse() {
        // The verse goes in as an int array, and notes_boolean true makes the add dialog open by
        // itself.
        Intent fromReader = new Intent().putExtra("book", 43).putExtra("chap", 3).putExtra("verse", new int[]{16})
                .putExtra("notes", "For God so loved the world").putExtra("notes_boolean", true);
        NotesActivity notes = start(fromReader);
        // the add dialog opens by itself, prefilled with the verse
        answerDialog(null);
        Cursor note = db.myDataBase.rawQuery("select column3, Book from notes", null);
        assertTrue(note.moveToFirst());
        assertEquals("For God so loved the world", note.getString(0));
        // The Book column joins book, chapter and verse with "~".
        assertEquals("43~3~16", note.getString(1));
        assertEquals("For God so loved the world", child(notes, 0, 0));
    }

    @Test
    public void selectedNoteIsSharedAsPicture() {
        // setOwnNotes stores the note without a verse reference.
        db.setOwnNotes("Love one another");
        NotesActivity notes = start(new Intent());
        tapNote(notes, 0, 0);
        notes.findViewById(R.id.fabimage1).performClick();
        Intent started = shadowOf(notes).getNextStartedActivity();
        assertEquals(DefaultImageShareActivity.class.getName(), started.getComponent().getClassName());
        // A note without a verse reference is shared with "00" in front, which the picture screen
        // later strips.
        assertEquals("00Love one another", started.getStringExtra("text"));
    }

    @Test
    public void notesOfTwoDatesAreTwoGroupsAndAllSelectedAreDeleted() {
        // status holds the date label notes are grouped by, so two rows share one label and one
        // stands alone.
        db.myDataBase.execSQL("insert into notes(column3, status) values (?, ?)", new Object[]{"First", "01 January 2025"});
        db.myDataBase.execSQL("insert into notes(column3, status) values (?, ?)", new Object[]{"Second", "02 January 2025"});
        db.myDataBase.execSQL("insert into notes(column3, status) values (?, ?)", new Object[]{"Third", "02 January 2025"});
        NotesActivity notes = start(new Intent());
        ExpandableListView list = notes.findViewById(R.id.list);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        // Group order is not assumed; whichever group has two children is found first.
        int twoNotes = list.getExpandableListAdapter().getChildrenCount(0) == 2 ? 0 : 1;
        tapNote(notes, twoNotes, 0);
        // One note from each group is selected, so delete must remove selections from both groups,
        // leaving one row.
        tapNote(notes, 1 - twoNotes, 0);
        notes.findViewById(R.id.fab_delete).performClick();
        Cursor left = db.myDataBase.rawQuery("select column3 from notes", null);
        assertTrue(left.moveToFirst());
        assertEquals(1, left.getCount());
        // After the rebuild, the survivor is the only child and sits at group 0, child 0.
        assertEquals(child(notes, 0, 0), left.getString(0));
    }

    @Test
    public void tappingASelectedNoteAgainUnselectsIt() {
        db.setOwnNotes("Be still");
        NotesActivity notes = start(new Intent());
        tapNote(notes, 0, 0);
        tapNote(notes, 0, 0);
        // The second tap clears the selection and hides delete again.
        assertEquals(View.GONE, notes.findViewById(R.id.fab_delete).getVisibility());
        // the menu button opens the actions with nothing selected; delete then deletes nothing
        notes.findViewById(R.id.expanded_FAB).performClick();
        notes.findViewById(R.id.fab_delete).performClick();
        // With nothing selected, delete only shows this toast and leaves the table untouched.
        assertEquals("Please Select Verse", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("select * from notes"));
    }

    int count(String sql) {
        return db.myDataBase.rawQuery(sql, null).getCount();
    }
}
