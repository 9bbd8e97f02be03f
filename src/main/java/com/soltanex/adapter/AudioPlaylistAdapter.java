/*
 * Adapts a String array to a list with one text row per element, inflated from playshare_list.
 * When the list offers a recycled row it is reused, and only its text is replaced. getItem returns
 * null and getItemId returns 0, so callers must map a position back to share_names themselves.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soltanex.englishbible.R;

public class AudioPlaylistAdapter extends BaseAdapter {

    LayoutInflater layoutInflater;
    Context context;
     String share_names[];


    public AudioPlaylistAdapter(Context context, String[] share_names) {
        this.context = context;
        this.share_names = share_names;
        this.layoutInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // The row count is exactly the array length. A null array makes this call throw.
        return share_names.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Each row shows share_names[position]. If inflation throws, the exception is printed and
     * null is returned for a new row.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        View rowView = view;

        // A recycled row already has share_txtv, so only a new row needs inflating. The view
        // lookup below runs either way.
        if (view == null){
            try {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = inflater.inflate(R.layout.playshare_list, parent, false);



            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if (rowView != null) {
            TextView share_txtv = rowView.findViewById(R.id.share_txtv);

            share_txtv.setText(share_names[position]);
        }
        return  rowView;
    }

}
