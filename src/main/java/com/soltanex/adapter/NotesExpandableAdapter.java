/*
 * Serves an ExpandableListView whose groups are the date keys in listDataHeader. Each child reads
 * listDataChild and listChildTag with the same key and child position, so both maps need lists of
 * equal length under every header. Selection lives in a static SparseBooleanArray keyed by the
 * note id parsed from the tag, not by position. NotesActivity toggles and reads that selection,
 * then calls DeleteNotes, which removes the rows through DataBaseHelper and calls NotesDeleted so
 * the activity rebuilds the list.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.soltanex.activity.NotesActivity;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.englishbible.R;
import com.soltanex.fab.FloatingActionButton;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.HashMap;
import java.util.List;

/**
 * Notes grouped by date. listDataChild holds the note texts and listChildTag the note ids under
 * the same date keys; each child row is tagged with its note id, which is the selection key.
 */
public class NotesExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Held as the activity itself, both to inflate rows and to call NotesDeleted.
     */
    NotesActivity context;
    List<String> listDataHeader;
    HashMap<String, List<String>> listDataChild;
    HashMap<String, List<String>> listChildTag;
    ExpandableListView expListView;
    TextView placeholder_tv;
    View inflatedsettingsNotes, inflatedSettingsview;
    Animation share_show, share_hide;
    TextView btn;
    ImageView imgback, mpage;

    /**
     * Static so that NotesActivity can read and clear it; a new adapter starts with no selection.
     */
    public static SparseBooleanArray mSelectedItemsIds;

    public NotesExpandableAdapter(NotesActivity context, List<String> listDataHeader, HashMap<String, List<String>> listDataChild,
                                  HashMap<String, List<String>> listChildTag, ExpandableListView expListView, TextView placeholder_tv,
                                  View inflatedsettingsNotes, Animation share_show, Animation share_hide, View inflatedSettingsview,
                                  TextView btn, ImageView imgback, ImageView mpage) {
        this.context = context;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listDataChild;
        this.listChildTag = listChildTag;
        this.expListView = expListView;
        this.placeholder_tv = placeholder_tv;
        this.inflatedsettingsNotes = inflatedsettingsNotes;
        this.share_show = share_show;
        this.share_hide = share_hide;
        this.inflatedSettingsview = inflatedSettingsview;
        this.btn = btn;
        this.imgback = imgback;
        this.mpage = mpage;
        // Each construction swaps in a new array, so any reference taken from an earlier adapter
        // no longer sees the current selection.
        mSelectedItemsIds = new SparseBooleanArray();
    }

    @Override
    public int getGroupCount() {
        return listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A header with no list in listDataChild makes get return null, and this throws.
        return listDataChild.get(listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listDataHeader.get(groupPosition);
    }

    /**
     * The note text.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is the position within its group, not the note id; hasStableIds reports
        // false to match.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.notes_list_group, parent, false);
        try {
            TextView header = (TextView) convertView.findViewById(R.id.lblListHeader);
            header.setTypeface(MiddlewareInterface.tf_MyriadPro);
            header.setText((String) getGroup(groupPosition));
            header.setTextColor(MiddlewareInterface.Font_color == 1 ? Color.WHITE : Color.BLACK);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * A selected note is shown on a blue background.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.notes_list_item, parent, false);
        try {
            TextView child = (TextView) convertView.findViewById(R.id.lblListItem);
            // Read with the same key and position as the text in getChild, which is why the two
            // maps must line up.
            String id = listChildTag.get(listDataHeader.get(groupPosition)).get(childPosition);
            // The tag carries the note id on the view, so code that handles the row can recover
            // the id without positions.
            child.setTag(id);
            child.setTypeface(MiddlewareInterface.tf_MyriadPro);
            // The size is in sp and taken from the shared setting on every bind.
            child.setTextSize(TypedValue.COMPLEX_UNIT_SP, MiddlewareInterface.lIntFontSize);
            child.setText((String) getChild(groupPosition, childPosition));
            child.setTextColor(MiddlewareInterface.Font_color == 1 ? Color.WHITE : Color.BLACK);
            // The tag must parse as an int. A non-numeric id throws, the error is printed, and the
            // recycled row keeps its old background.
            if (mSelectedItemsIds.get(Integer.parseInt(id))) {
                child.setBackgroundColor(Color.parseColor("#2E9AFE"));
            } else {
                child.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Mode 1 toggles the note id. Unmarking deletes the key, so size() is the number of selected
     * notes.
     */
    public void toggleSelection(int id, int mode, int group) {
        try {
            // Any other mode leaves the selection alone but still redraws.
            if (mode == 1) {
                if (mSelectedItemsIds.get(id))
                    mSelectedItemsIds.delete(id);
                else
                    mSelectedItemsIds.put(id, true);
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

    /**
     * Deletes the notes with these ids, then lets NotesActivity close the action buttons and
     * rebuild the list. The placeholder shows when no note is left.
     */
    public void DeleteNotes(int[] ids, ExpandableListView expListView, TextView deleteTV, TextView editTV, TextView imagetv,
                            FloatingActionButton fabDelete, FloatingActionButton fabEdit, FloatingActionButton fabimage1) {
        try {
            DataBaseHelper db = new DataBaseHelper(context);
            // Starts at 0 and drops to -1 if any single delete fails. For ids {3, 7}, if 3 deletes
            // and 7 returns -1, the toast says "Notes not Removed" although note 3 is gone.
            long result = 0;
            for (int id : ids) {
                if (db.DeleteNotesTag(id) < 0)
                    result = -1;
            }
            // Closed before the callbacks so the activity's rebuild opens its own connection.
            db.close();
            if (result >= 0)
                Toast.makeText(context.getApplicationContext(), "Notes Removed", Toast.LENGTH_LONG).show();
            else
                Toast.makeText(context.getApplicationContext(), "Notes not Removed", Toast.LENGTH_LONG).show();
            // The group count below is read from whatever adapter expListView holds after this
            // call, so it reflects the remaining notes only if NotesDeleted installs the rebuilt
            // adapter.
            context.NotesDeleted();
            // Uses the list passed in as an argument, but the placeholder stored by the
            // constructor.
            if (expListView.getExpandableListAdapter().getGroupCount() == 0) {
                placeholder_tv.setVisibility(View.VISIBLE);
                expListView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
