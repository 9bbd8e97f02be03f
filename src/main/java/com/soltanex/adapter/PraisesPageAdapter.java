/*
 * Builds count TextView cells in code, numbered from 1, with 10dp vertical padding, for a grid.
 * The cell whose number equals current gets a blue background and white text. No data backs the
 * cells, so getItem returns null.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.soltanex.englishbible.R;
import com.soltanex.middleware.MiddlewareInterface;

/**
 * Numbered cells 1 to count for a page grid (praises pages, reading plan days), with the current
 * cell (1-based) marked.
 */
public class PraisesPageAdapter extends BaseAdapter {
    private Context context;
    /**
     * current is 1-based; 0 or any value above count marks no cell.
     */
    private int count, current;

    public PraisesPageAdapter(Context context, int count, int current) {
        this.context = context;
        this.count = count;
        this.current = current;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new view on every call ignores convertView, so a recycled cell never carries the blue
        // background to another position.
        TextView cell = new TextView(context);
        try {
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, MiddlewareInterface.Dp(context, 10), 0, MiddlewareInterface.Dp(context, 10));
            cell.setTypeface(MiddlewareInterface.tf_MyriadPro);
            // Labels are 1-based: position 0 shows "1".
            cell.setText("" + (position + 1));
            // With current 3, position 2 is marked, and that cell shows "3".
            if (current - 1 == position) {
                cell.setBackgroundColor(ContextCompat.getColor(context, R.color.blue));
                cell.setTextColor(Color.WHITE);
            } else {
                // Unmarked cells get no background call; a new TextView has none.
                cell.setTextColor(MiddlewareInterface.Font_color == 1 ? Color.WHITE : Color.BLACK);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cell;
    }
}
