package com.soltanex.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.List;

/**
 * Verse rows of the Audio Bible screen ("n.text"). Rows picked by a long press are marked as
 * selected; the row the verse spinner points at is highlighted as the one being read.
 */
public class AudioBibleAdapter extends ArrayAdapter<String> {

    /**
     * The host redraws its list through this after the selection is cleared.
     */
    public interface IMethodCaller {
        void setData();
    }

    private Context context;
    private SparseBooleanArray mSelectedItemsIds = new SparseBooleanArray();
    private int highlight = -1;

    public AudioBibleAdapter(Context context, String title, List<String> verses, int flag, int mode) {
        super(context, R.layout.audiobible_row, verses);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        try {
            if (row == null) {
                row = LayoutInflater.from(context).inflate(R.layout.audiobible_row, parent, false);
            }
            TextView verse = (TextView) row.findViewById(R.id.audio_verse);
            verse.setText(getItem(position));
            verse.setTypeface(MiddlewareInterface.tf_MyriadPro);
            verse.setTextColor(ContextCompat.getColor(context, MiddlewareInterface.Font_color == 1 ? R.color.white : R.color.default_color));
            // Selected rows are marked in blue, the row being read in yellow.
            if (mSelectedItemsIds.get(position)) {
                row.setBackgroundColor(ContextCompat.getColor(context, R.color.text_blue));
            } else if (position == highlight) {
                row.setBackgroundColor(ContextCompat.getColor(context, R.color.h_color12));
            } else {
                row.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;
    }

    public void toggleSelection(int position, int mode) {
        if (mSelectedItemsIds.get(position)) {
            mSelectedItemsIds.delete(position);
        } else {
            mSelectedItemsIds.put(position, true);
        }
        notifyDataSetChanged();
    }

    public int getSelectionCount() {
        return mSelectedItemsIds.size();
    }

    public void removeSelection() {
        mSelectedItemsIds = new SparseBooleanArray();
        try {
            ((IMethodCaller) context).setData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeSelectionbg() {
        highlight = -1;
    }

    public void highlightposition(int position) {
        highlight = position;
    }

    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }
}
