/*
 * Lists book names in order and tracks one highlighted book in a SparseBooleanArray. Each row can
 * show a section header, which appears only at positions 0 and 39. The highlight is set through
 * toggleSelection and read in getView, which colours the selected row blue. Callers index bookList
 * themselves, because getItem returns null.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

public class BookListAdapter extends BaseAdapter {
    private Context context;
    private String[] bookList;
    private SparseBooleanArray mSelectedItemsIds;

    public BookListAdapter(Context context, String[] bookList, int adR) {
        this.context = context;
        this.bookList = bookList;
        mSelectedItemsIds = new SparseBooleanArray();
    }

    @Override
    public int getCount() {
        return bookList.length;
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
        // A new row is inflated on every call, so header visibility and colours are always set
        // from scratch.
        View rowView = null;
        try {

            LayoutInflater inflatter = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflatter.inflate(R.layout.booklistadapter_layout, parent, false);
            TextView title = (TextView) rowView.findViewById(R.id.titleBooks);
            RelativeLayout titleLayout = (RelativeLayout) rowView.findViewById(R.id.titleLayout);
            TextView bookTV = (TextView) rowView.findViewById(R.id.bookTV);
            bookTV.setTypeface(MiddlewareInterface.tf_MyriadPro);
            title.setTypeface(MiddlewareInterface.tf_MyriadPro);

            // section headers before the first book of each testament
            if(position == 0){
                titleLayout.setVisibility(View.VISIBLE);
                title.setText("Old Testament");
                if(MiddlewareInterface.Font_color == 1) {
                    titleLayout.setBackgroundColor(Color.GRAY);
                }
            }else{
                if(position == 39){
                    titleLayout.setVisibility(View.VISIBLE);
                    title.setText("New Testament");
                    if(MiddlewareInterface.Font_color == 1) {
                        titleLayout.setBackgroundColor(Color.GRAY);
                    }
                }else{
                    titleLayout.setVisibility(View.GONE);
                }
            }

            bookTV.setText(bookList[position]);

            // The selected row is blue. Other rows are white when Font_color is 1 and black
            // otherwise.
            if (mSelectedItemsIds.get(position)) {
                bookTV.setTextColor(Color.parseColor("#007aff"));
            } else {
                if (MiddlewareInterface.Font_color == 1) {
                    bookTV.setTextColor(Color.WHITE);
                } else {
                    bookTV.setTextColor(Color.parseColor("#000000"));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return rowView;
    }

    /**
     * Clearing first makes get(position) false, so this always selects the position and leaves it
     * as the only selection. Calling toggleSelection(5) twice still leaves {5} selected.
     */
    public void toggleSelection(int position) {
        try{
            mSelectedItemsIds.clear();
            selectView(position, !mSelectedItemsIds.get(position));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only true is stored. A false value changes nothing.
     */
    public void selectView(int position, boolean value) {
        try {
        if (value)
            mSelectedItemsIds.put(position, value);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
