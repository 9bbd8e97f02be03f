/*
 * Builds rows for a list of plain strings, one row per array element, where an element equal to
 * "Ad" in any letter case becomes an ad slot instead of a text row. getView inflates a fresh
 * playadapter layout on each call and finds the text and ad containers. It sets their visibility
 * from the global ad-free flag, the network state and the ad provider code held in
 * MiddlewareInterface. The row text takes the shared MyriadPro typeface and a colour picked from
 * the global Font_color theme value. No per-row data or selection is kept, so getItem and
 * getItemId give nothing useful and callers work by position alone.
 */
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

public class PlayListShowAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private int flags, status;

    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    private String[] strValue;
    private Context pcontext;
    PlayListShowAdapter adapter;


    /**
     * Keeps the caller's array and context by reference. The array is not copied, so later changes
     * to it show on the next redraw.
     */
    public PlayListShowAdapter(Context context, String[] values, int flags, int status) {
        try {
            pcontext = context;
            strValue = values;
            this.flags = flags;
            this.status = status;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        // The row count equals the array length, and "Ad" marker entries count as rows too.
        return strValue.length;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final TextView chapterTV;
        RelativeLayout layout;
        LinearLayout adLayout;
        View listItemView = null;
        // convertView is ignored and a new view is inflated on every call, so no recycled row
        // carries visibility or colour over from another position.
        inflater = (LayoutInflater) pcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        listItemView = inflater.inflate(R.layout.playadapter, parent, false);
        try {
            chapterTV = (TextView) listItemView.findViewById(R.id.txt_Chapter);
            layout = (RelativeLayout) listItemView.findViewById(R.id.layout);
            adLayout = listItemView.findViewById(R.id.linear_ad);
            // The check is case-insensitive, so "ad", "AD" and "Ad" all mark an ad row. The text
            // layout is hidden in every sub-branch, and the ad container is hidden in every case
            // where no ad is requested.
            if (strValue[position].equalsIgnoreCase("Ad")) {
                layout.setVisibility(View.GONE);
                if (!MiddlewareInterface.bAdFree) {
                    layout.setVisibility(View.GONE);
                    if (MiddlewareInterface.isOnline(pcontext)) {
                        // Provider code "1" routes to showGoogleAd and "2" to showFbAd, each given
                        // the container, its banner id and the list ad type. Any other code
                        // requests no ad.
                        if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1"))  // Google  Adsense
                        {
                            adLayout.setVisibility(View.GONE);
                            layout.setVisibility(View.GONE);
                            MiddlewareInterface.showGoogleAd(pcontext, adLayout, MiddlewareInterface.googleBannerAd, MiddlewareInterface.listAdType);
                        } else if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("2")) { // FaceBook Network
                            adLayout.setVisibility(View.GONE);
                            layout.setVisibility(View.GONE);
                            MiddlewareInterface.showFbAd(pcontext, adLayout, MiddlewareInterface.fbBannerAd, MiddlewareInterface.listAdType);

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
            // The text is set for every row, ad marker rows included.
            chapterTV.setText(strValue[position]);
            chapterTV.setTypeface(MiddlewareInterface.tf_MyriadPro);

            // Font_color 1 gives white text; 0 and every other value give the near-black #030303.
            if (MiddlewareInterface.Font_color == 0) {
                chapterTV.setTextColor(Color.parseColor("#030303"));
            } else if (MiddlewareInterface.Font_color == 1) {
                chapterTV.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                chapterTV.setTextColor(Color.parseColor("#030303"));
            }
            chapterTV.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                }
            });
        } catch (Exception e) {
            // A failure while binding is only printed, and the inflated view is still returned,
            // possibly only partly bound.
            e.printStackTrace();

        }
        return listItemView;
    }

}
