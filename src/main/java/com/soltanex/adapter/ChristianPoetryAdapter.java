package com.soltanex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.List;

/**
 * Rows of the numbered titles the caller gives ("1.Baby Verses"); an entry equal to "Ad" (any
 * case) becomes an ad slot. type is "christ" for the poems and "popular" for the verse topics,
 * which only changes the colour of the row's strip.
 */
public class ChristianPoetryAdapter extends BaseAdapter {

    private Context context;
    private int layout;
    private List<String> items;
    private String type;

    public ChristianPoetryAdapter(Context context, int layout, List<String> items, String type) {
        this.context = context;
        this.layout = layout;
        this.items = items;
        this.type = type;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItemView = LayoutInflater.from(context).inflate(layout, parent, false);
        try {
            TextView titleTV = (TextView) listItemView.findViewById(R.id.poetry_title);
            RelativeLayout rowLayout = (RelativeLayout) listItemView.findViewById(R.id.layout);
            LinearLayout adLayout = (LinearLayout) listItemView.findViewById(R.id.linear_ad);
            // An ad row hides the title and hands the container to the chosen provider, as in
            // PlayListShowAdapter; offline or ad-free leaves it empty.
            if (items.get(position).equalsIgnoreCase("Ad")) {
                rowLayout.setVisibility(View.GONE);
                adLayout.setVisibility(View.VISIBLE);
                if (!MiddlewareInterface.bAdFree && MiddlewareInterface.isOnline(context)) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        MiddlewareInterface.showGoogleAd(context, adLayout, MiddlewareInterface.googleBannerAd, MiddlewareInterface.listAdType);
                    } else if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("2")) {
                        MiddlewareInterface.showFbAd(context, adLayout, MiddlewareInterface.fbBannerAd, MiddlewareInterface.listAdType);
                    }
                }
            } else {
                adLayout.setVisibility(View.GONE);
                rowLayout.setVisibility(View.VISIBLE);
            }
            titleTV.setText(items.get(position));
            listItemView.findViewById(R.id.poetry_strip).setBackgroundColor(
                    Color.parseColor(type.equalsIgnoreCase("christ") ? "#ff9800" : "#1f6eff"));
            // Font_color 0 is the light theme; any other value gives white text on black.
            if (MiddlewareInterface.Font_color == 0) {
                titleTV.setTextColor(Color.parseColor("#000000"));
                rowLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                titleTV.setTextColor(Color.parseColor("#FFFFFF"));
                rowLayout.setBackgroundColor(Color.parseColor("#141414"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listItemView;
    }
}
