/*
 * Fills a list of share options: each row shows the icon from img and the label from share_names
 * at the same index. The count comes from img, so share_names needs at least as many entries.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltanex.englishbible.R;

public class HomepageShareAdapter extends BaseAdapter {
    private Context context;
    private int[] img;
    private String[] share_names;
    public HomepageShareAdapter(Context context,int[] img,String[] share_names){
        try {
            this.context=context;
            this.img=img;
            this.share_names=share_names;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public int getCount(){
        return img.length;
    }
    @Override
    public Object getItem(int position){
        // Fixed null and 0 are returned, so callers must find an option by position.
        return null;
    }
    @Override
    public long getItemId(int position){
        return 0;
    }
    @Override
    public View getView(int position,View convertView ,ViewGroup parent){
        View view=null;
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new share_list row is inflated on every call and convertView is ignored.
            view = inflater.inflate(R.layout.share_list, parent,false);
            ImageView image = view.findViewById(R.id.bmark);
            TextView txtview=(TextView)view.findViewById(R.id.share_txtv);
            image.setImageResource(img[position]);
            // If share_names is shorter than img, this throws after the icon is set and the row
            // comes back without a label.
            txtview.setText(share_names[position]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}
