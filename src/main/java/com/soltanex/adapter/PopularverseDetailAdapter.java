/*
 * Shows a list of popular verses in which each row holds the verse text, its reference and a
 * colour strip, and "Ad" entries become ad slots. getView splits each entry on "~", reads the
 * leading verse number from the text, and underlines the row when that verse index is in
 * mSelectedItemsIds. Taps and long presses parse the number again from the shown text and pass the
 * zero-based index to PopularVersesDetail, which the context must be. toggleSelection flips an
 * index in the set, reports the add or the removal to that activity, and redraws the list.
 * removeSelectionbg empties the set without redrawing.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.soltanex.activity.PopularVersesDetail;
import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;

/**
 * Each entry is "verse text~reference". The colour strip reads bgClrList at the same index, and
 * selected verse indexes are kept in mSelectedItemsIds.
 */
public class PopularverseDetailAdapter extends BaseAdapter {
    LayoutInflater inflater;
    String[] verseArr;
    /**
     * Stays -1 within this class, so the selectedPos != position test holds for every row.
     */
    int selectedPos = -1;
    Context context;
    /**
     * Each entry goes through Color.parseColor, so it needs a form such as #RRGGBB. It is read by
     * row position, not by verse index.
     */
    ArrayList<String> bgClrList;
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    /**
     * This class only stores true values here: toggleSelection and selectbg delete keys instead of
     * storing false. As a result, size() equals the number of selected verses.
     */
    public SparseBooleanArray mSelectedItemsIds;

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    /**
     * Keeps the caller's array and list by reference and starts with an empty selection.
     */
    public PopularverseDetailAdapter(Context context, String[] verseArr, ArrayList<String> bgClrList) {

        try {
            this.context = context;
            this.verseArr = verseArr;
            this.bgClrList = bgClrList;
            Log.d("BookMArk", String.valueOf(verseArr.length));
            mSelectedItemsIds = new SparseBooleanArray();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {

        return verseArr.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView txttitle;
        TextView chapterTV;
        View listItemView = null;
        RelativeLayout layout;
        LinearLayout adLayout;
        CardView cardView;
        RelativeLayout fullLayout;
        try {
            // A fresh row view is inflated on each call and convertView is not reused, so an
            // underline flag set on one row never shows on another.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            listItemView = inflater.inflate(R.layout.popularverse_detail_adapter_layout, parent, false);
            try {
                // This has its own try block, so a missing index or a bad colour string only
                // leaves the strip unpainted while the rest of the row is still built.
                listItemView.findViewById(R.id.colorView).setBackgroundColor(Color.parseColor(bgClrList.get(position)));
            } catch (Exception e) {
                e.printStackTrace();

            }

            chapterTV = (TextView) listItemView.findViewById(R.id.bmbookchapverse);
            txttitle = (TextView) listItemView.findViewById(R.id.bmVerse);
            layout = (RelativeLayout) listItemView.findViewById(R.id.layout);
            adLayout = listItemView.findViewById(R.id.linear_ad);
            cardView = (CardView) listItemView.findViewById(R.id.card_view);
            fullLayout = (RelativeLayout) listItemView.findViewById(R.id.bookListFullLayout);
            // Marker rows hide the verse layout. An ad is requested only when the app is not
            // ad-free, is online, and the provider code is "1" or "2".
            if (verseArr[position].equalsIgnoreCase("Ad")) {
                layout.setVisibility(View.GONE);
                if (!MiddlewareInterface.bAdFree) {
                    layout.setVisibility(View.GONE);
                    if (MiddlewareInterface.isOnline(context)) {
                        if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1"))  // Google  Adsense
                        {
                            adLayout.setVisibility(View.GONE);
                            layout.setVisibility(View.GONE);
                            MiddlewareInterface.showGoogleAd(context, adLayout, MiddlewareInterface.googleBannerAd, MiddlewareInterface.listAdType);
                        } else if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("2")) { // FaceBook Network
                            adLayout.setVisibility(View.GONE);
                            layout.setVisibility(View.GONE);
                            MiddlewareInterface.showFbAd(context, adLayout, MiddlewareInterface.fbBannerAd, MiddlewareInterface.listAdType);

                        } else {
                            adLayout.setVisibility(View.GONE);
                        }
                    } else {
                        adLayout.setVisibility(View.GONE);
                    }
                } else {
                    adLayout.setVisibility(View.GONE);
                }
            } else {
                adLayout.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);
            }

            // Example: "12. Text~Psalm 23:1" gives the text "12. Text" and the reference "Psalm
            // 23:1". An "Ad" entry holds no "~", so reading strverse[1] below throws, and the
            // outer catch ends binding with only the ad part set up.
            String strverse[] = verseArr[position].split("~");
            // Html.fromHtml renders any markup, so the click handlers parse the rendered text
            // rather than the raw entry.
            txttitle.setText(Html.fromHtml(strverse[0]));
            txttitle.setTextSize(MiddlewareInterface.lIntFontSize);
            // Example: "Psalm 23:1" is shown as "Psalms 23:1", and "Proverb" is widened the same
            // way below.
            if (strverse[1].contains("Psalm")) {
                strverse[1] = strverse[1].replace("Psalm", "Psalms");
            }
            if (strverse[1].contains("Proverb")) {
                strverse[1] = strverse[1].replace("Proverb", "Proverbs");
            }
            chapterTV.setText(strverse[1]);
            // A selected row gets an underline and orange text. The theme colours below are
            // applied afterwards and replace the text colour; the underline stays. Selections are
            // kept by verse index (the row's number less one), which marker rows do not shift.
            int verseIndex = Integer.parseInt(strverse[0].split("\\.")[0]) - 1;
            if (selectedPos != position && mSelectedItemsIds.get(verseIndex)) {
                txttitle.setTextColor(Color.parseColor("#000000"));
                if (mSelectedItemsIds.get(verseIndex)) {
                    txttitle.setPaintFlags(txttitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    txttitle.setTextColor(Color.parseColor("#f08023"));
                }
            }
            // Font_color 0 is the light theme. Any other value gives white text on black, with a
            // #141414 card.
            if (MiddlewareInterface.Font_color == 0) {
                txttitle.setTextColor(Color.parseColor("#000000"));
                chapterTV.setTextColor(Color.parseColor("#000000"));
                fullLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                cardView.setCardBackgroundColor(Color.parseColor("#FFFFFF"));

            } else {
                txttitle.setTextColor(Color.parseColor("#FFFFFF"));
                chapterTV.setTextColor(Color.parseColor("#FFFFFF"));
                fullLayout.setBackgroundColor(Color.parseColor("#000000"));
                cardView.setCardBackgroundColor(Color.parseColor("#141414"));

            }

            txttitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The index comes from the shown text: "12. Text" splits on "." to "12", which
                    // gives 11. The text must therefore start with digits followed by a period.
                    String strIndex = txttitle.getText().toString();

                    String[] strArr = strIndex.split("\\.");
                    int index = Integer.parseInt(strArr[0]) - 1;
                    ((PopularVersesDetail) context).clickMethod(index);

                }
            });
            txttitle.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    String strIndex = txttitle.getText().toString();
                    String[] strArr = strIndex.split("\\.");
                    int index = Integer.parseInt(strArr[0]) - 1;
                    ((PopularVersesDetail) context).LongClickMethod(index);
                    // Returning false leaves the long press unconsumed, so the view may also treat
                    // the release as a click.
                    return false;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return listItemView;
    }


    /**
     * Wraps toggleSelection and prints any exception, such as one raised when the context is not a
     * PopularVersesDetail.
     */
    public void setSelection(int verse_numListview) {
        try {
            toggleSelection(verse_numListview);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public void toggleSelection(int position) {
        // A present key means the verse is selected: it is deleted and getSelection(1) reports the
        // removal. Otherwise it is stored and getSelection(0) reports the addition.
        if (mSelectedItemsIds.get(position, false))
        {
            mSelectedItemsIds.delete(position);
            ((PopularVersesDetail) context).getSelection(1);

        } else {
            mSelectedItemsIds.put(position, true);
            ((PopularVersesDetail) context).getSelection(0);
        }
        // Redraws the list so rows pick up the changed underline state.
        notifyDataSetChanged();
    }


    public int getSelectedItemCount() {

        return mSelectedItemsIds.size();
    }

    /**
     * Stores true or deletes the key, which keeps the true-only content of mSelectedItemsIds.
     */
    private void selectbg(int position, boolean value) {
        try {
            if (value) mSelectedItemsIds.put(position, value);
            else mSelectedItemsIds.delete(position);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Swaps in an empty set without notifying, so rows keep their underline until the next redraw.
     */
    public void removeSelectionbg() {
        try {
            mSelectedItemsIds = new SparseBooleanArray();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
