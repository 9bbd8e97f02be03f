/*
 * Binds three parallel lists into recycled detailplaylist_row rows. texts sets the count, so
 * numbers (and references, when flag is true) must be at least as long. Each bind overwrites both
 * text views, so a reused row carries nothing over.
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
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;

/**
 * Verse rows of one playlist. For a verse playlist (flag true) each row is headed by its
 * reference "Book : chapter:verse"; for a chapter entry by the verse number.
 */
public class DetailplaylistAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> texts, numbers, references;
    /**
     * Boxed: a null flag throws when unboxed in getView, and the row is then returned unbound.
     */
    private Boolean flag;

    public DetailplaylistAdapter(Context context, ArrayList<String> texts, ArrayList<String> numbers, ArrayList<String> references, Boolean flag) {
        this.context = context;
        this.texts = texts;
        this.numbers = numbers;
        this.references = references;
        this.flag = flag;
    }

    @Override
    public int getCount() {
        return texts.size();
    }

    @Override
    public Object getItem(int position) {
        return texts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        try {
            if (row == null) {
                row = LayoutInflater.from(context).inflate(R.layout.detailplaylist_row, parent, false);
            }
            TextView reference = (TextView) row.findViewById(R.id.playlist_reference);
            TextView verse = (TextView) row.findViewById(R.id.playlist_verse);
            // With flag true, references "John : 3" and numbers "16" give "John : 3:16"; with flag
            // false the row shows just "16".
            reference.setText(flag ? references.get(position) + ":" + numbers.get(position) : numbers.get(position));
            verse.setText(texts.get(position));
            verse.setTypeface(MiddlewareInterface.tf_MyriadPro);
            // Only the verse text follows the theme; the reference keeps its layout colour.
            verse.setTextColor(ContextCompat.getColor(context, MiddlewareInterface.Font_color == 1 ? R.color.white : R.color.default_color));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;
    }
}
