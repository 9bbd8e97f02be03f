/*
 * Turns three parallel string lists (verse text, book name, date) into list rows, inflating a new
 * row layout for each position. Rows whose verse equals "Ad" hide the verse layout and may load a
 * banner through the shared MiddlewareInterface singleton, depending on the ad-free flag,
 * connectivity and the provider code. A SparseBooleanArray of marked positions is changed through
 * toggleSelection, selectView and selectView1, and cleared by removeSelection. getView reads it to
 * underline marked verses and color them orange. Changing the selection does not redraw any rows
 * by itself.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;

public class VerseHistoryApdater extends BaseAdapter {
    private int selectedPos = -1;
    private TextView txttitle;
    private Context context;
    private ArrayList<String> allVerse;
    private ArrayList<String> bookNameList;
    private ArrayList<String> dateList;
    /**
     * mSelectedItemsIds stores only positions marked true, and a missing key reads as false.
     */
    public SparseBooleanArray mSelectedItemsIds,mSelectedItemsbgs;
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();

    /**
     * The three lists are indexed by the same position, so bookNameList and dateList need at least
     * as many entries as allVerse. Otherwise getView's lookup throws, the exception is caught and
     * printed, and the row is returned only partly filled.
     */
    public VerseHistoryApdater(Context context, ArrayList<String> allVerse,ArrayList<String> bookNameList,ArrayList<String> dateList) {
        this.context = context;
        this.allVerse = allVerse;
        this.bookNameList = bookNameList;
        this.dateList = dateList;
        mSelectedItemsIds = new SparseBooleanArray();
        mSelectedItemsbgs = new SparseBooleanArray();

    }
    /**
     * The row count comes from allVerse alone.
     */
    public int getCount() {
        return allVerse.size();
    }
    /**
     * getItem always returns null, so callers must read data by position from the lists.
     */
    public Object getItem(int position) {
        return null;
    }
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View gridView;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is ignored and every call inflates a fresh row. No underline flag or color
        // from another position can carry over into a reused view.
        gridView = inflater.inflate(R.layout.verseofdayhistory_layout, parent, false);
        try {
            txttitle = (TextView) gridView.findViewById(R.id.Versetxt);
            txttitle.setTypeface(MiddlewareInterface.tf_MyriadPro);
            TextView bookNameTV = (TextView) gridView.findViewById(R.id.bookNameTV);
            RelativeLayout bAdapterLayout = (RelativeLayout)gridView.findViewById(R.id.badapterlayout);
            LinearLayout adCntainer = (LinearLayout)gridView.findViewById(R.id.linear_ad);
            bookNameTV.setTypeface(MiddlewareInterface.tf_MyriadPro);
            TextView date = (TextView)gridView.findViewById(R.id.date);
            date.setTypeface(MiddlewareInterface.tf_MyriadPro);
            txttitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, MiddlewareInterface.lIntFontSize);
            String verse = allVerse.get(position);

            // rows marked "Ad" are ad placeholders instead of verses
            if (allVerse.get(position).equalsIgnoreCase("Ad")) {
                bAdapterLayout.setVisibility(View.GONE);
                // A banner is attempted only when the app is not ad-free and the device is online.
                if(MiddlewareInterface.bAdFree == false) {
                    bAdapterLayout.setVisibility(View.GONE);
                    if (AMI.isOnline(context)) {
                        // Provider "1" passes the container to the Google banner call, "2" to the
                        // Facebook banner call, and any other value just hides the container.
                        if (AMI.serviceProvider.equalsIgnoreCase("1")) {
                            adCntainer.setVisibility(View.GONE);
                            bAdapterLayout.setVisibility(View.GONE);
                            AMI.showGoogleAd(context, adCntainer, AMI.googleBannerAd, AMI.listAdType);
                        } else if (AMI.serviceProvider.equalsIgnoreCase("2")) {
                            adCntainer.setVisibility(View.GONE);
                            bAdapterLayout.setVisibility(View.GONE);
                            AMI.showFbAd(context, adCntainer, AMI.fbBannerAd, AMI.listAdType);
                        } else {
                            adCntainer.setVisibility(View.GONE);
                        }

                    } else {
                        adCntainer.setVisibility(View.GONE);
                    }
                } else{
                    adCntainer.setVisibility(View.GONE);
                }
            } else {
                adCntainer.setVisibility(View.GONE);
                bAdapterLayout.setVisibility(View.VISIBLE);
            }

            try {
                // Text is filled only when the verse is not " ", "null" or empty. In those cases
                // the row keeps the layout's default text.
                if (!verse.equalsIgnoreCase(" ")) {
                    if (!verse.equalsIgnoreCase("null")) {
                        if (!verse.equalsIgnoreCase("")) {
                            txttitle.setText(allVerse.get(position));
                            bookNameTV.setText(bookNameList.get(position));
                            date.setText(dateList.get(position));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Font_color 0 gives black text and 1 gives white. Any other value leaves the layout's
            // colors.
            if (MiddlewareInterface.Font_color == 0) {
                txttitle.setTextColor(Color.parseColor("#000000"));
                bookNameTV.setTextColor(Color.parseColor("#000000"));
            } else if (MiddlewareInterface.Font_color == 1) {
                txttitle.setTextColor(Color.parseColor("#FFFFFF"));
                bookNameTV.setTextColor(Color.parseColor("#FFFFFF"));
            }

            // A marked position gets underlined orange text, which replaces the color chosen just
            // above.
            if (selectedPos == position) {
                    txttitle.setBackgroundColor(Color.parseColor("#2E9AFE"));
            } else if (mSelectedItemsIds.get(position)) {
                txttitle.setPaintFlags(txttitle.getPaintFlags()
                        | Paint.UNDERLINE_TEXT_FLAG);
                txttitle.setTextColor(Color.parseColor("#f08023"));
            }

            if (selectedPos == position) {
                    txttitle.setBackgroundColor(Color.parseColor("#2E9AFE"));
            } else if (mSelectedItemsbgs.get(position)) {
                txttitle.setTextColor(Color.parseColor("#000000"));
                if (mSelectedItemsIds.get(position)) {
                    txttitle.setPaintFlags(txttitle.getPaintFlags()
                            | Paint.UNDERLINE_TEXT_FLAG);
                    txttitle.setTextColor(Color.parseColor("#f08023"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gridView;
    }

    /**
     * A downupeval of 1 flips the mark, 2 can only add a mark, and other values do nothing. For
     * example, if position 3 is already marked, passing 2 calls selectView1(3, false), which
     * changes nothing, so the row stays marked.
     */
    public void toggleSelection(int position,int downupeval) {
        try {
            if (downupeval == 1) {
                selectView(position, !mSelectedItemsIds.get(position));
            } else if (downupeval == 2) {
                selectView1(position, !mSelectedItemsIds.get(position));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void selectView(int position, boolean value) {
        try {
            // Unmarking deletes the key instead of storing false, so size() counts only marked
            // positions.
            if (value)
                mSelectedItemsIds.put(position, value);
            else
                mSelectedItemsIds.delete(position);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void selectView1(int position, boolean value) {
        try {
            if (value)
                mSelectedItemsIds.put(position, value);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * This equals the number of marked positions because false is never stored.
     */
    public int getSelectionCount() {
        return mSelectedItemsIds.size();
    }

    /**
     * The live array is returned, not a copy. After removeSelection, a reference obtained earlier
     * no longer tracks the adapter.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

    /**
     * A fresh empty array replaces the old one. getView and getSelectionCount see no marks from
     * the next call onward.
     */
    public void removeSelection() {
        mSelectedItemsIds = new SparseBooleanArray();
    }
}
