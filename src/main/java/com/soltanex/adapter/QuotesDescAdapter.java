/*
 * Lists quote texts, each with its book, chapter and verse reference, turning rows whose text is
 * "Ad" into banner-ad slots. Four parallel lists indexed by position feed onBindViewHolder, which
 * shows the quote and a "book chapter:verse" label, applies night-mode and font-color settings,
 * and stores the reference in view tags. A click reads those tags back, parses chapter and verse
 * into adapter fields, matches the book name against the Book string array to set the book field,
 * and then calls gotoVerse. Those fields are therefore shared by all rows and hold the reference
 * of the most recently clicked one.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;

import static com.soltanex.middleware.MiddlewareInterface.bAdFree;
import static com.soltanex.middleware.MiddlewareInterface.fbBannerAd;
import static com.soltanex.middleware.MiddlewareInterface.googleBannerAd;
import static com.soltanex.middleware.MiddlewareInterface.isOnline;
import static com.soltanex.middleware.MiddlewareInterface.listAdType;
import static com.soltanex.middleware.MiddlewareInterface.serviceProvider;

public class QuotesDescAdapter extends RecyclerView.Adapter<QuotesDescAdapter.ViewHolder> {
    /**
     * Singleton whose Font_color picks the light or dark palette on every bind.
     */
    MiddlewareInterface AMI=MiddlewareInterface.GetInstance();
    /**
     * Written only by a row click and read by gotoVerse; they keep the last clicked row's values.
     */
    String book;
    int chapter,version;
    ArrayList<String> quotesDesc;
    ArrayList<String> bookList;
    ArrayList<String> chapList;
    ArrayList<String> versesList;
    Context context;
    /**
     * Quotes holds the quote texts; bookList, chapList and versesList must each have at least as
     * many entries, since binding reads all four at the same position.
     */
    public QuotesDescAdapter (Context context, ArrayList<String> Quotes, ArrayList<String> bookList, ArrayList<String> chapList,
                              ArrayList<String> versesList) {
        this.context = context;
        this.quotesDesc = Quotes;
        this.bookList = bookList;
        this.chapList = chapList;
        this.versesList = versesList;
    }

    @Override
    public int getItemCount() {
        // The row count comes from the quote list alone; a null list yields zero rows.
        if (quotesDesc == null) {
            return 0;
        } else {
            return quotesDesc.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so holders are only reused for the same row.
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.quotes_desc_adapter_layout, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.badapterlayout = (RelativeLayout) view.findViewById(R.id.badapterlayout);
        holder.bookLayout = (RelativeLayout) view.findViewById(R.id.bookLayout);
        holder.card_view = (CardView) view.findViewById(R.id.card_view);
        holder.txttitle = (TextView) view.findViewById(R.id.quotesTitle);
        holder.quotesBook = (TextView) view.findViewById(R.id.quotesBook);
        holder.quotesStart = (TextView) view.findViewById(R.id.quotesStart);
        holder.quotesEnd = (TextView) view.findViewById(R.id.quotesend);
        holder.linear_ad = (LinearLayout) view.findViewById(R.id.linear_ad);
        holder.layout = (RelativeLayout) view.findViewById(R.id.layout);
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txttitle, quotesBook, quotesStart, quotesEnd;
        RelativeLayout badapterlayout, bookLayout,layout;
        LinearLayout linear_ad;
        CardView card_view;

        public ViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Called from the row click after book, chapter and version are set, so it reads the reference
     * from those fields.
     */
    public void gotoVerse() {
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            // Book, chapter and verse are kept as raw strings in tags so the click handler reads
            // the values of the view it is attached to.
            holder.badapterlayout.setTag(R.id.bookno, bookList.get(position));
            holder.badapterlayout.setTag(R.id.chapno, chapList.get(position));
            holder.badapterlayout.setTag(R.id.verseno, versesList.get(position));
            holder.badapterlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String str = (String) v.getTag(R.id.bookno);
                        // parseInt needs plain digits: tags "3" and "16" give chapter 3 and
                        // version 16, while a non-numeric tag throws NumberFormatException, which
                        // is caught, so gotoVerse is skipped.
                        chapter = Integer.parseInt((String) v.getTag(R.id.chapno));
                        version = Integer.parseInt((String) v.getTag(R.id.verseno));
                        String[] bnames = context.getResources().getStringArray(R.array.Book);
                        // Case-insensitive linear scan with no break, so the last matching entry
                        // wins; with no match book keeps its value from an earlier click, or null.
                        for (int bnum = 0; bnum < bnames.length; bnum++) {
                            String bbname = bnames[bnum];
                            if (str.equalsIgnoreCase(bbname)) {
                                book = (bnum + bnum) + "";
                            }
                        }
                        gotoVerse();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            try {
                SharedPreferences settings = PreferenceManager
                        .getDefaultSharedPreferences(context);
                Boolean isNightModeEnable = settings.getBoolean("isNightMode",
                        false);

                // Same night-mode preference as the title list; it only darkens and is partly
                // overridden by the Font_color block below.
                if (isNightModeEnable) {
                    holder.badapterlayout.setBackgroundColor(Color.parseColor("#000000"));
                    holder.bookLayout.setBackgroundColor(Color.parseColor("#000000"));
                    holder.card_view.setBackgroundColor(Color.parseColor("#80000000"));
                    holder.txttitle.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.quotesBook.setTextColor(Color.parseColor("#FFFFFF"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The ad marker here is "Ad" with no dot, compared ignoring case against the quote
            // text, and otherwise follows the same visibility and provider rules as QuotesAdapter.
            if (quotesDesc.get(position).equalsIgnoreCase("Ad")) {
                holder.layout.setVisibility(View.GONE);
                if (!bAdFree) {
                    holder.layout.setVisibility(View.GONE);
                    if (isOnline(context)) {
                        if (serviceProvider.equalsIgnoreCase("1")) {
                            holder.linear_ad.setVisibility(View.GONE);
                            holder.layout.setVisibility(View.GONE);
                            MiddlewareInterface.showGoogleAd(context, holder.linear_ad, googleBannerAd, listAdType);
                        } else if (serviceProvider.equalsIgnoreCase("2")) {
                            holder.linear_ad.setVisibility(View.GONE);
                            holder.layout.setVisibility(View.GONE);
                            MiddlewareInterface.showFbAd(context, holder.linear_ad, fbBannerAd, listAdType);
                        } else {
                            holder.linear_ad.setVisibility(View.GONE);
                        }
                    } else {
                        holder.linear_ad.setVisibility(View.GONE);
                    }
                } else {
                    holder.linear_ad.setVisibility(View.GONE);
                }
            } else {
                holder.linear_ad.setVisibility(View.GONE);
                holder.layout.setVisibility(View.VISIBLE);
            }
            holder.txttitle.setText(quotesDesc.get(position));
            // The quote-mark views get text and colors but are always hidden.
            holder.quotesStart.setText("\"");
            holder.quotesEnd.setText("\"");
            holder.quotesStart.setVisibility(View.GONE);
            holder.quotesEnd.setVisibility(View.GONE);
            // Builds the reference label, e.g. "John", "3", "16" gives "John 3:16"; Html.fromHtml
            // interprets any markup in those strings.
            holder.quotesBook.setText(Html.fromHtml(bookList.get(position)+" "+chapList.get(position)+":"+versesList.get(position)));

            // Runs after night mode and overrides it for the views it sets: Font_color 0 gives
            // black on white, any other value white text on black with a #141414 card and book
            // area.
            if (AMI.Font_color == 0) {
                holder.txttitle.setTextColor(Color.parseColor("#000000"));
                holder.quotesStart.setTextColor(Color.parseColor("#000000"));
                holder.quotesEnd.setTextColor(Color.parseColor("#000000"));
                holder.quotesBook.setTextColor(Color.parseColor("#000000"));
                holder.badapterlayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.bookLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.card_view.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                holder.txttitle.setTextColor(Color.parseColor("#FFFFFF"));
                holder.quotesStart.setTextColor(Color.parseColor("#FFFFFF"));
                holder.quotesEnd.setTextColor(Color.parseColor("#FFFFFF"));
                holder.quotesBook.setTextColor(Color.parseColor("#FFFFFF"));
                holder.badapterlayout.setBackgroundColor(Color.parseColor("#000000"));
                holder.bookLayout.setBackgroundColor(Color.parseColor("#141414"));
                holder.card_view.setCardBackgroundColor(Color.parseColor("#141414"));
            }
        } catch (Exception e) {
            // Exceptions such as a shorter parallel list are printed, leaving the row partly
            // bound.
            e.printStackTrace();
        }
    }

}
