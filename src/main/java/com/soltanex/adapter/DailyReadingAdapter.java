/*
 * Builds one push_layout row per verse, showing the heading and the verse from the same index,
 * numbered from 1. The first row is coloured orange. getItem and getItemId return fixed values, so
 * rows carry no item data.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.soltanex.englishbible.R;

import java.util.ArrayList;

public class DailyReadingAdapter extends BaseAdapter{
    private Context context;
    /**
     * Parallel lists read by the same index; heading needs at least as many entries as verse.
     */
    private ArrayList<String> verse, heading;
    public DailyReadingAdapter(Context context,ArrayList<String> verse,ArrayList<String>heading){
        try {
            this.context=context;
            this.verse=verse;
            this.heading=heading;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public int getCount(){
        // The count comes from verse alone. If heading is shorter, heading.get throws after
        // inflation, and the row comes back with empty text.
        return verse.size();
    }
    @Override
    public Object getItem(int position){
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
            // A new row is inflated on every call and convertView is ignored, so no row keeps
            // colours from an earlier position.
            view = inflater.inflate(R.layout.push_layout, parent,false);
            TextView heading1 = (TextView) view.findViewById(R.id.push_text);
            TextView verse1 = (TextView) view.findViewById(R.id.Versetxt);
            heading1.setText(heading.get(position));
            // Position 0 with verse "Text" shows "1.Text".
            verse1.setText((position + 1) + "." + verse.get(position));
            if (position == 0) {
                verse1.setTextColor(ContextCompat.getColor(context, R.color.orange));
                heading1.setTextColor(ContextCompat.getColor(context, R.color.orange));
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return view;
    }
}
