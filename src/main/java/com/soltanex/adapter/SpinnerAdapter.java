/*
 * Lets ArrayAdapter build both the closed spinner row and its dropdown rows, then restyles each
 * through one helper. The view returned by super is cast to TextView, so the row layout's root
 * must be a TextView.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.soltanex.middleware.MiddlewareInterface;

import java.util.List;

/**
 * Spinner rows in the app's font; the colours follow the day/night setting.
 */
public class SpinnerAdapter extends ArrayAdapter<String> {

    public SpinnerAdapter(Context context, int resource, int textViewResourceId, List<String> objects) {
        super(context, resource, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A root that is not a TextView throws here, outside style's try block.
        return style((TextView) super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return style((TextView) super.getDropDownView(position, convertView, parent));
    }

    /**
     * Runs on every bind, so a reused row picks up a changed day/night setting.
     */
    private TextView style(TextView textView) {
        try {
            textView.setTypeface(MiddlewareInterface.tf_MyriadPro);
            // Font_color 1 is night: light text on black.
            textView.setTextColor(MiddlewareInterface.Font_color == 1 ? 0xFFFFFFFF : 0xFF000000);
            // The background is set too, so the dropdown is black in night mode rather than the
            // default popup colour.
            textView.setBackgroundColor(MiddlewareInterface.Font_color == 1 ? 0xFF000000 : 0xFFFFFFFF);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return textView;
    }
}
