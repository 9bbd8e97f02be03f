/*
 * Fills the book list: each row shows one book name in the font named by
 * MiddlewareInterface.fontstyle and the colour chosen by Font_color. A header bar appears above
 * positions 0 and 39. All styling and text run only when fontstyle is non-null; otherwise the row
 * keeps layout defaults and shows no book name.
 */
package com.soltanex.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

public class DrawerItemCustomAdapter extends ArrayAdapter<String> {

    /**
     * The row layout must contain textViewName, txt1 and slidingTopBar.
     */
    private int layoutResourceId;
    private Context mContext;
    /**
     * The same array given to super; getView reads names from it by position.
     */
    private String[] bookList; 

    public DrawerItemCustomAdapter(Context mContext, int layoutResourceId, String[] books) {
        super(mContext, layoutResourceId, books);
        try {
            this.layoutResourceId = layoutResourceId;
            this.mContext = mContext;
            this.bookList = books;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Starts as convertView so that an exception before inflation returns the recycled view,
        // which may be null.
        View listItem = convertView;
        try {

            // mContext must be an Activity; otherwise the cast throws, the catch prints it and
            // convertView is returned.
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            listItem = inflater.inflate(layoutResourceId, parent, false);
            TextView textViewItem = (TextView) listItem.findViewById(R.id.textViewName),
                    txt1 = listItem.findViewById(R.id.txt1);
            if (MiddlewareInterface.fontstyle != null) {
                // Font names match case-insensitively, and any unknown name falls back to
                // MyriadPro.
                if (MiddlewareInterface.fontstyle.equalsIgnoreCase("defaultfont")) {
                    textViewItem.setTypeface(MiddlewareInterface.tf_MyriadPro);
                    txt1.setTypeface(MiddlewareInterface.tf_MyriadPro);
                } else if (MiddlewareInterface.fontstyle.equalsIgnoreCase("Playfair")) {
                    textViewItem.setTypeface(MiddlewareInterface.PlayfairDisplay_Regular);
                    txt1.setTypeface(MiddlewareInterface.PlayfairDisplay_Regular);
                } else if (MiddlewareInterface.fontstyle.equalsIgnoreCase("Lobster")) {
                    textViewItem.setTypeface(MiddlewareInterface.Lobster);
                    txt1.setTypeface(MiddlewareInterface.Lobster);
                } else if (MiddlewareInterface.fontstyle.equalsIgnoreCase("robotosans")) {
                    textViewItem.setTypeface(MiddlewareInterface.RobotoSlab);
                    txt1.setTypeface(MiddlewareInterface.RobotoSlab);
                } else if (MiddlewareInterface.fontstyle.equalsIgnoreCase("gentium")) {
                    textViewItem.setTypeface(MiddlewareInterface.GenBasR);
                    txt1.setTypeface(MiddlewareInterface.GenBasR);
                } else {
                    textViewItem.setTypeface(MiddlewareInterface.tf_MyriadPro);
                    txt1.setTypeface(MiddlewareInterface.tf_MyriadPro);
                }
                // Whatever the branch above chose, the header text txt1 ends up in MyriadPro.
                txt1.setTypeface(MiddlewareInterface.tf_MyriadPro);
                RelativeLayout relativeLayout = (RelativeLayout) listItem.findViewById(R.id.slidingTopBar);
                // Only positions 0 and 39 show the header bar, each with its own label; every
                // other row hides it.
                if (position == 0) {
                    relativeLayout.setVisibility(View.VISIBLE);
                    txt1.setText("Select the Book");
                } else if (position == 39) {
                    relativeLayout.setVisibility(View.VISIBLE);
                    txt1.setText("New Testament");
                } else {
                    relativeLayout.setVisibility(View.GONE);
                }
                // Font_color 1 gives white text; every other value gives black.
                if (MiddlewareInterface.Font_color == 1) {
                    textViewItem.setTextColor(Color.parseColor("#FFFFFF"));
                } else if (MiddlewareInterface.Font_color == 0) {
                    textViewItem.setTextColor(Color.parseColor("#000000"));
                } else {
                    textViewItem.setTextColor(Color.parseColor("#000000"));
                }
                textViewItem.setText(bookList[position]);
                // setTextSize(float) uses sp units, so names show at 16sp.
                textViewItem.setTextSize(16.0F);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listItem;
    }
}
