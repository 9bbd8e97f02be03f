/*
 * Hands a GridView ready-made Button views by position and never inflates or recycles rows. The
 * caller builds each button's text and listeners.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import java.util.ArrayList;

/**
 * Chapter grid of ChapterActivity: returns the buttons it was given, already built, in order.
 */
public class ChapterGridAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Button> buttons;

    public ChapterGridAdapter(Context context, ArrayList<Button> buttons) {
        this.context = context;
        this.buttons = buttons;
    }

    @Override
    public int getCount() {
        return buttons.size();
    }

    @Override
    public Object getItem(int position) {
        return buttons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and the same Button instance is returned for a position every
        // time, so each button can sit in only one parent.
        return buttons.get(position);
    }
}
