/*
 * Lists praise lines with their Bible references, one row per entry across three parallel lists:
 * the praise text, the reference and the display number. getView inflates a new row, applies the
 * global theme and font size, turns "Ad" entries into ad slots, and stores the row's reference as
 * a view tag. A tap stops text-to-speech in PraisesActivity, parses the tagged reference in
 * gotoVerse, starts BibleDetailActivity for a result, and shows the activity's static progress
 * bar. A SparseBooleanArray of selected positions is kept alongside; toggleSelection, selectView
 * and selectView1 change it and removeSelection clears it.
 */
package com.soltanex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltanex.Praises1000.PraisesActivity;
import com.soltanex.activity.BibleDetailActivity;
import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;

public class PraisesListviewAdapter extends BaseAdapter {
    LayoutInflater inflater;
    ArrayList<String> praisesList;
    ArrayList<String> allVerse;
    String verse[];
    /**
     * These fields are shared across calls, and each getView overwrites them with the newest row's
     * views. For that reason the click handler reads the reference from the clicked view's tag
     * instead.
     */
    LinearLayout badapterlayout, linear_ad;
    TextView txttitle, verseTV;
    private int crntPos;
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    Context context;
    /**
     * This class only puts true values here, because selectView deletes on false and selectView1
     * never stores false. As a result, size() counts the selected positions.
     */
    public SparseBooleanArray mSelectedItemsIds;
    ArrayList<String> numVerse;

    /**
     * All lists are kept by reference. getCount uses allVerse, so prisesList and numvrese need at
     * least as many entries.
     */
    public PraisesListviewAdapter(Context context, ArrayList<String> prisesList, ArrayList<String> allVerse, ArrayList<String> numvrese, int position) {
        this.context = context;
        this.crntPos = position;
        this.allVerse = allVerse;
        this.numVerse = numvrese;
        this.praisesList = prisesList;
    }

    /**
     * All rows share one view type. Since convertView is ignored, no row view is ever reused for
     * another position.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {

        return 0;
    }

    @Override
    public int getCount() {
        // The row count follows allVerse, and praisesList and numVerse are read at the same index.
        return allVerse.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Expects "Book Chapter:Verse". For "1 John 3:16", splitting on ":" gives "1 John 3" and "16",
     * and the space split gives three tokens, so the book is "1 John", the chapter 3 and the verse
     * 16.
     */
    private void gotoVerse(String contentStr) {
        try {
            String[] prODetailArr = context.getResources().getStringArray(R.array.Book);
            String[] strDetailArr = contentStr.split(":");

            String bookChapStr = null, verseStr = null;
            // Without a ":" both parts stay null and the space split below throws. The catch
            // prints the exception and no activity starts.
            if (strDetailArr.length > 1) {
                bookChapStr = strDetailArr[0];
                verseStr = strDetailArr[1];
            }
            String[] jPortion = bookChapStr.split(" ");
            String bookStr = "";
            String chapterStr = "";
            if (jPortion.length > 3) {
                // With four tokens, the first three are joined by spaces, e.g. "A B C 4" gives
                // "A B C".
                bookStr = jPortion[0] + " " + jPortion[1] + " " + jPortion[2];
                chapterStr = jPortion[3];
            } else if (jPortion.length > 2) {
                bookStr = jPortion[0] + " " + jPortion[1];
                chapterStr = jPortion[2];
            } else {
                // Two tokens, such as "Genesis 1", give the book and chapter directly. A single
                // token makes jPortion[1] throw, which the catch below handles.
                bookStr = jPortion[0];
                chapterStr = jPortion[1];
            }

            bookStr = bookStr.trim();
            int bookIndex = 0;
            // Matches case-insensitively against the R.array.Book names and keeps the last match.
            // When no name matches, bookIndex stays 0, which opens the first book.
            for (int j = 0; j < prODetailArr.length; j++) {
                if (bookStr.equalsIgnoreCase(prODetailArr[j])) {
                    bookIndex = j;
                }
            }
            verseStr = verseStr.trim();
            int cCpos = Integer.parseInt(chapterStr);
            int vPostemp = Integer.parseInt(verseStr);
            Intent intent = new Intent(context, BibleDetailActivity.class);
            Bundle bundle = new Bundle();
            // Bindex is the one-based book number as a string, Bspos is the chapter as read, and
            // flag_verse is the zero-based verse, so "1 John 3:16" sends 15. The result request
            // code is 11.
            bundle.putString("Bindex", "" + (bookIndex + 1));
            bundle.putInt("Bspos", cCpos);
            bundle.putInt("flag_verse", vPostemp - 1);
            bundle.putBoolean("verseofday_check", true);
            (((Activity) context)).startActivityForResult(intent.putExtras(bundle), 11);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View listItemView = null;
        try {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            listItemView = inflater.inflate(R.layout.praises_listview_adapter_layout, viewGroup, false);
            badapterlayout = listItemView.findViewById(R.id.badapterlayout);
            txttitle = (TextView) listItemView.findViewById(R.id.praisesTV);
            txttitle.setTypeface(MiddlewareInterface.tf_MyriadPro);
            verseTV = listItemView.findViewById(R.id.VerseTV);
            linear_ad = listItemView.findViewById(R.id.linear_ad);
            verseTV.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
            // Font_color 1 is the dark theme and 0 the light one; other values leave the layout's
            // own colours. verseTV is not themed here.
            if (MiddlewareInterface.Font_color == 1) {
                txttitle.setTextColor(Color.parseColor("#FFFFFF"));

                badapterlayout.setBackgroundColor(Color.parseColor("#000000"));
            } else if (MiddlewareInterface.Font_color == 0) {
                txttitle.setTextColor(Color.parseColor("#030303"));
                badapterlayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            // An ad is requested only when the app is not ad-free, is online, and the provider
            // code is "1" or "2". With any other code, the ad container keeps its layout
            // visibility.
            if (praisesList.get(i).equalsIgnoreCase("Ad")) {
                badapterlayout.setVisibility(View.GONE);
                if (!MiddlewareInterface.bAdFree) {

                    badapterlayout.setVisibility(View.GONE);
                    if (MiddlewareInterface.isOnline(context)) {
                        if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) { // Google Adsense
                            linear_ad.setVisibility(View.GONE);
                            badapterlayout.setVisibility(View.GONE);
                            MiddlewareInterface.showGoogleAd(context, linear_ad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.listAdType);

                        } else if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("2")) { // Facebook Network
                            linear_ad.setVisibility(View.GONE);
                            badapterlayout.setVisibility(View.GONE);
                            MiddlewareInterface.showFbAd(context, linear_ad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.listAdType);

                        }

                    } else {
                        linear_ad.setVisibility(View.GONE);
                    }
                } else {
                    linear_ad.setVisibility(View.GONE);
                }
            } else {
                linear_ad.setVisibility(View.GONE);
                badapterlayout.setVisibility(View.VISIBLE);
            }

            // lIntFontSize is applied in sp units.
            txttitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, MiddlewareInterface.lIntFontSize);

            // Example: the number "5" and the praise "Praise Him" are shown as "5. Praise Him.".
            txttitle.setText(numVerse.get(i) + ". " + praisesList.get(i) + ".");
            verseTV.setText(allVerse.get(i));

            // The reference is stored on the row view itself because the shared fields are
            // overwritten by later rows.
            badapterlayout.setTag(R.id.praises_title, allVerse.get(i));

            badapterlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        ((PraisesActivity) context).stopTxtSpeech();
                        // Speech is stopped first, and the cast requires the context to be a
                        // PraisesActivity. Any failure is caught in this listener.
                        String verse = (String) view.getTag(R.id.praises_title);
                        if (verse != null) {
                            gotoVerse(verse);
                        }
                        // progressBar is a static field of PraisesActivity, made visible after the
                        // activity start has been requested.
                        if (PraisesActivity.progressBar != null) {
                            PraisesActivity.progressBar.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
        return listItemView;
    }


    /**
     * Value 1 flips the position through selectView. Value 2 only adds it through selectView1, so
     * an already selected position stays selected. Other values change nothing.
     */
    public void toggleSelection(int position, int value) {
        try {
            boolean response = mSelectedItemsIds.get(position);
            if (value == 1) {
                selectView(position, !response);

            } else if (value == 2) {
                selectView1(position, !response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public int getstring(int pos) {

        return verse.length;

    }

    public void selectView(int position, boolean value) {
        try {
            if (value) mSelectedItemsIds.put(position, value);
            else mSelectedItemsIds.delete(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the position when value is true and never removes it.
     */
    public void selectView1(int position, boolean value) {
        try {
            if (value)
                mSelectedItemsIds.put(position, value);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public int getSelectionCount() {
        return mSelectedItemsIds.size();
    }

    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

    /**
     * Replaces the set with a new empty one without triggering a redraw.
     */
    public void removeSelection() {
        try {
            mSelectedItemsIds = new SparseBooleanArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
