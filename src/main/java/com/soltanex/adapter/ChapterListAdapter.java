/*
 * Shows chapter numbers 1 to totalCount, one cell per chapter. The current chapter, chapNo counted
 * from 1, and any position set through toggleSelection get the circle background. toggleSelection
 * keeps at most one selection by clearing before it sets. Text colour follows
 * MiddlewareInterface.Font_color. getItem returns null, so callers work with positions directly.
 */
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

public class ChapterListAdapter extends BaseAdapter {
    private Context context;
    private int totlaCount, chapNo;
    public SparseBooleanArray mSelectedItemsIds;

    public ChapterListAdapter(Context context, int totalCount, int chapNo) {
        try {
            this.context = context;
            this.totlaCount = totalCount;
            this.chapNo = chapNo;
            mSelectedItemsIds = new SparseBooleanArray();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getCount() {
        return totlaCount;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        View rowView = null;
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.chapterlistadapter_layout, parent, false);
            TextView chapterTV = rowView.findViewById(R.id.chapTV);
            chapterTV.setTypeface(MiddlewareInterface.tf_MyriadPro);

            // Positions count from 0, so position 0 shows "1".
            chapterTV.setText("" + (position + 1));

            // With chapNo 3, position 2 gets the circle. If that position is not in
            // mSelectedItemsIds, the block below replaces the text colour, so only the background
            // remains from this step.
            if(chapNo-1 == position){
                chapterTV.setBackgroundResource(R.drawable.cirlce_selectchapter);
                if (MiddlewareInterface.Font_color == 0) {
                    chapterTV.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    chapterTV.setTextColor(Color.parseColor("#000000"));
                }
            }

            // A selected cell gets the circle, with white text when Font_color is 0 and black
            // otherwise. An unselected cell gets white text when Font_color is 1 and black
            // otherwise.
            if (mSelectedItemsIds.get(position)) {
                chapterTV.setBackgroundResource(R.drawable.cirlce_selectchapter);
                if (MiddlewareInterface.Font_color == 0) {
                    chapterTV.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    chapterTV.setTextColor(Color.parseColor("#000000"));
                }
            } else {
                if (MiddlewareInterface.Font_color == 1) {
                    chapterTV.setTextColor(Color.parseColor("#FFFFFF"));

                } else {
                    chapterTV.setTextColor(Color.parseColor("#000000"));

                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return rowView;
    }

    /**
     * Clearing makes get(position) false, so the call always selects the position and leaves it as
     * the only selection. Repeating it does not deselect.
     */
    public void toggleSelection(int position) {
        try {
            mSelectedItemsIds.clear();
            selectView(position, !mSelectedItemsIds.get(position));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * A false value is ignored, so nothing is removed here.
     */
    public void selectView(int position, boolean value) {

        if (value)
            try {
                mSelectedItemsIds.put(position, value);
            } catch (Exception e) {
                e.printStackTrace();
            }

    }
}
