/*
 * Shows a list of quote titles with short descriptions, where a row whose title is ".Ad" becomes a
 * banner-ad slot instead of content. onCreateViewHolder inflates a row and caches its views in
 * ViewHolder, and onBindViewHolder fills them by position from two parallel lists. Binding also
 * applies night-mode and font-color settings and wires a click that opens QuotesDescActivity with
 * one dot-separated segment of the title. Ad settings come from static state in
 * MiddlewareInterface, the font color from its singleton, and night mode from default shared
 * preferences, all read again on every bind.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.soltanex.activity.QuotesDescActivity;
import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;

import static com.soltanex.middleware.MiddlewareInterface.bAdFree;
import static com.soltanex.middleware.MiddlewareInterface.fbBannerAd;
import static com.soltanex.middleware.MiddlewareInterface.googleBannerAd;
import static com.soltanex.middleware.MiddlewareInterface.isOnline;
import static com.soltanex.middleware.MiddlewareInterface.listAdType;
import static com.soltanex.middleware.MiddlewareInterface.serviceProvider;

/**
 * Titles and descriptions are parallel lists: getItemCount counts only quotesTitle, so quotesDesc
 * needs at least as many entries or binding that row throws inside the catch.
 */
public class QuotesAdapter extends RecyclerView.Adapter<QuotesAdapter.ViewHolder> {
    MiddlewareInterface AMI=MiddlewareInterface.GetInstance();
    ArrayList<String> quotesTitle;
    ArrayList<String> quotesDesc;
    Context context;
    String verse[];
    /**
     * Keeps references to the caller's lists rather than copies, so rows show whatever the lists
     * hold when they are bound.
     */
    public QuotesAdapter (Context context, ArrayList<String> Quotes, ArrayList<String> quotesDesc) {
        this.context = context;
        this.quotesTitle = Quotes;
        this.quotesDesc = quotesDesc;

    }

    @Override
    public int getItemCount() {
        // A null title list yields an empty list instead of an exception.
        if (quotesTitle == null) {
            return 0;
        } else {
            return quotesTitle.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only reuses a holder for the same
        // position; onCreateViewHolder ignores the value and always inflates the same layout.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.quotes_adapter_layout, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.badapterlayout = (LinearLayout) view.findViewById(R.id.badapterlayout);
        holder.card_view = (CardView) view.findViewById(R.id.card_view);
        holder.txttitle = (TextView) view.findViewById(R.id.quotesTitle);
        holder.quotesDesc = (TextView) view.findViewById(R.id.quotesDesc);
        holder.linear_ad = (LinearLayout) view.findViewById(R.id.linear_ad);
        holder.layout = (LinearLayout) view.findViewById(R.id.layout);
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txttitle,quotesDesc;
        LinearLayout badapterlayout,linear_ad,layout;
        CardView card_view;

        public ViewHolder(View v) {
            super(v);
        }
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            // The title travels in a tag so the listener reads it from the clicked view rather
            // than from a captured position.
            holder.badapterlayout.setTag(R.id.quotes, quotesTitle.get(position));
            holder.badapterlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Bundle bundle = null;
                        String str = (String) v.getTag(R.id.quotes);
                        // split takes a regex, so the dot is escaped to match a literal dot; for
                        // "12.Faith" the parts are "12" and "Faith", and "Faith" is sent as the
                        // "quotes" extra. A title with no dot makes split[1] throw, which is
                        // caught and printed, so no activity starts.
                        String[] split = str.split("\\.");
                        bundle = new Bundle();
                        bundle.putString("quotes", split[1]);
                        final Intent intent = new Intent(context, QuotesDescActivity.class);
                        context.startActivity(intent.putExtras(bundle));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            try {
                // The preference defaults to false when never written; this block only darkens
                // colors and never restores light ones.
                SharedPreferences settings = PreferenceManager
                        .getDefaultSharedPreferences(context);
                Boolean isNightModeEnable = settings.getBoolean("isNightMode",
                        false);

                if (isNightModeEnable) {
                    holder.badapterlayout.setBackgroundColor(Color.parseColor("#000000"));
                    holder.card_view.setBackgroundColor(Color.parseColor("#80000000"));
                    holder.txttitle.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.quotesDesc.setTextColor(Color.parseColor("#FFFFFF"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // For the ad marker the content layout is always hidden; a banner is requested into
            // linear_ad only when not ad-free, online, and serviceProvider is "1" (showGoogleAd)
            // or "2" (showFbAd). linear_ad is set GONE before either call, and any other provider
            // or state just leaves it hidden.
            if (quotesTitle.get(position).equalsIgnoreCase(".Ad")) {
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
                // Content rows set both visibilities explicitly: the ad container hidden and the
                // content layout shown.
                holder.linear_ad.setVisibility(View.GONE);
                holder.layout.setVisibility(View.VISIBLE);
            }

            // Ad rows still get their text set here, but it stays inside the hidden layout.
            holder.txttitle.setText(quotesTitle.get(position));
            // Html.fromHtml interprets markup in the description, which is prefixed with a bold "
            // » ".
            holder.quotesDesc.setText(Html.fromHtml("<B>"+" » "+" </B>"+quotesDesc.get(position)));
            // Runs after the night-mode block, so it overrides the text colors and badapterlayout
            // background set there: Font_color 0 gives black text on white, any other value gives
            // white text on black with a #141414 card.
            if (AMI.Font_color == 0) {
                holder.txttitle.setTextColor(Color.parseColor("#000000"));
                holder.quotesDesc.setTextColor(Color.parseColor("#000000"));
                holder.badapterlayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.card_view.setCardBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                holder.txttitle.setTextColor(Color.parseColor("#FFFFFF"));
                holder.quotesDesc.setTextColor(Color.parseColor("#FFFFFF"));
                holder.badapterlayout.setBackgroundColor(Color.parseColor("#000000"));
                holder.card_view.setCardBackgroundColor(Color.parseColor("#141414"));
            }
        } catch (Exception e) {
            // Any exception, such as an index past the end of quotesDesc, is printed and leaves
            // the row partly bound.
            e.printStackTrace();
        }
    }

}
