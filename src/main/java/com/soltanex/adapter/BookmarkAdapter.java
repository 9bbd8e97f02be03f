/*
 * Adapts bookmark data held in parallel lists: verse text, date and a book-chapter-verse label.
 * getCount follows verse, so the other lists must be at least as long. flag picks between two row
 * layouts. With flag 1 the label is also appended to the verse text. Multiple selection lives in
 * the public mSelectedItemsIds, which is exposed through getSelectedIds and shown as a tick on
 * selected rows.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;

public class BookmarkAdapter extends BaseAdapter {

    Context context;
    ArrayList<String> verse;
    ArrayList<String> date;
    ArrayList<String> bookchapverse;
    ArrayList<String> versenumber;
    LayoutInflater inflater;
    int flag;

    public SparseBooleanArray mSelectedItemsIds;

    public BookmarkAdapter(Context context, ArrayList<String> verse, ArrayList<String> date, ArrayList<String>
            bookchapverse, ArrayList<String> versenumber, int flag) {
        try {
            this.context = context;
            this.verse = verse;
            this.date = date;
            this.bookchapverse = bookchapverse;
            this.versenumber = versenumber;
            this.flag = flag;

            mSelectedItemsIds = new SparseBooleanArray();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public int getCount() {
        return verse.size();
    }

    /**
     * Replaces the array rather than clearing it, so an array fetched earlier from getSelectedIds
     * keeps its old entries.
     */
    public void removeSelection() {
        try {
            mSelectedItemsIds = new SparseBooleanArray();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public boolean isEnabled(int position) {
        return true;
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
    public View getView(int position, View view, ViewGroup parent) {

        View rowView = null;
        try {
            // A new row is inflated on every call. The layout is bookmarkchapter_layout when flag
            // is 1 and rowlayoutbookmark otherwise.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if(flag == 1){
                rowView = inflater.inflate(R.layout.bookmarkchapter_layout, parent, false);

            }else {
                rowView = inflater.inflate(R.layout.rowlayoutbookmark, parent, false);
            }

            LinearLayout linearRoot = (LinearLayout) rowView.findViewById(R.id.layoutRoot);
            TextView bmverse = (TextView) rowView.findViewById(R.id.bmVerse);
            TextView bmdate = (TextView) rowView.findViewById(R.id.bmDate);
            ImageView imgtick = (ImageView) rowView.findViewById(R.id.img_tick);
            TextView bmchapverse = (TextView) rowView.findViewById(R.id.bmbookchapverse);

            // The verse text size comes from the shared setting lIntFontSize, in scaled pixels.
            bmverse.setTextSize(TypedValue.COMPLEX_UNIT_SP, MiddlewareInterface.lIntFontSize);

        // Each list is copied to an array and read at position. If date or bookchapverse is
        // shorter than verse, the index throws and the catch returns a partly filled row.
        String array[] = new String[verse.size()];
        array = verse.toArray(array);

        String array1[] = new String[date.size()];
        array1 = date.toArray(array1);

        String array3[] = new String[bookchapverse.size()];
        array3 = bookchapverse.toArray(array3);

            bmdate.setText(array1[position]);

            bmchapverse.setText(array3[position]);

            if(flag == 1){
                // For example, verse text A and label B appear as "A B".
                bmverse.setText(array[position] + " " + bookchapverse.get(position));

            }else{

                bmverse.setText(array[position]);
            }



            // Font_color 0 gives dark text and 1 gives white. Any other value also gives dark
            // text.
            if (MiddlewareInterface.Font_color == 0) {


                bmverse.setTextColor(Color.parseColor("#030303"));

                bmchapverse.setTextColor(Color.parseColor("#030303"));


            } else if (MiddlewareInterface.Font_color == 1) {


                bmverse.setTextColor(Color.parseColor("#FFFFFF"));

                bmchapverse.setTextColor(Color.parseColor("#FFFFFF"));


            } else {

                bmverse.setTextColor(Color.parseColor("#030303"));

                bmchapverse.setTextColor(Color.parseColor("#030303"));

            }
            // The tick is only ever made visible here. Rows are never reused, so unselected rows
            // keep the visibility set in the layout.
            if (mSelectedItemsIds.get(position)) {

                imgtick.setVisibility(View.VISIBLE);

            }

        }catch(Exception e){
            e.printStackTrace();
        }

        return rowView;
    }


    /**
     * Status 1 toggles a position on or off. Status 2 can only add: a selected position stays
     * selected because selectView1 ignores false. Any other status does nothing.
     */
    public void toggleSelection(int position, int status) {
        try {
            if (status == 1) {
                selectView(position, !mSelectedItemsIds.get(position));
            } else {
                if (status == 2) {
                    selectView1(position, !mSelectedItemsIds.get(position));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * False deletes the key rather than storing false, so only selected positions stay in the
     * array.
     */
    public void selectView(int position, boolean value) {
        try {
            if (value) {
                mSelectedItemsIds.put(position, value);
            } else {
                mSelectedItemsIds.delete(position);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void selectView1(int position, boolean value) {

        if (value)
            try {
                mSelectedItemsIds.put(position, value);
            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    /**
     * Only true values are ever stored, so the size equals the number of selected rows.
     */
    public int getSelectionCount() {
        return mSelectedItemsIds.size();
    }

    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;

    }


}
