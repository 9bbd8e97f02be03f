package com.soltanex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;

/**
 * Verse numbers of the chosen chapter, with at most one tapped verse highlighted.
 */
public class VerseListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> verseList;
    public SparseBooleanArray mSelectedItemsIds;

    public VerseListAdapter(Context context, ArrayList<String> verseList, int selected) {
        try {
            this.context = context;
            this.verseList = verseList;
            mSelectedItemsIds = new SparseBooleanArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return verseList == null ? 0 : verseList.size();
    }

    @Override
    public Object getItem(int i) {
        return verseList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View rowView = null;
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.chapterlistadapter_layout, parent, false);
            TextView verseTV = rowView.findViewById(R.id.chapTV);
            verseTV.setTypeface(MiddlewareInterface.tf_MyriadPro);
            verseTV.setText(verseList.get(position));
            if (mSelectedItemsIds.get(position)) {
                verseTV.setBackgroundResource(R.drawable.cirlce_selectchapter);
                verseTV.setTextColor(MiddlewareInterface.Font_color == 0 ? Color.WHITE : Color.BLACK);
            } else {
                verseTV.setTextColor(MiddlewareInterface.Font_color == 1 ? Color.WHITE : Color.BLACK);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowView;
    }

    /**
     * Single selection: the tapped verse replaces any earlier one.
     */
    public void toggleSelection(int position) {
        try {
            mSelectedItemsIds.clear();
            mSelectedItemsIds.put(position, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
