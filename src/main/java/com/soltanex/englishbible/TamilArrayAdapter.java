package com.soltanex.englishbible;

import com.soltanex.middleware.MiddlewareInterface;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner entries in the app's font, both in the closed spinner and in its drop-down list.
 */
public class TamilArrayAdapter extends ArrayAdapter<String> {

	private final int mTextId;

	public TamilArrayAdapter(Context context, int resource, int textViewResourceId, List<String> objects) {
		super(context, resource, textViewResourceId, objects);
		mTextId = textViewResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return setFont(super.getView(position, convertView, parent));
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return setFont(super.getDropDownView(position, convertView, parent));
	}

	private View setFont(View v) {
		try {
			// Without a loaded typeface the row keeps the font it already has.
			if (MiddlewareInterface.tf_mylai != null)
				((TextView) v.findViewById(mTextId)).setTypeface(MiddlewareInterface.tf_mylai);
		} catch (Exception e) {
		}
		return v;
	}
}
