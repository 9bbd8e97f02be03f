// Stand-in for ActionBarSherlock's IcsAdapterView (its resources clash with AppCompat's here):
// the base of IcsSpinner and its selection listener.
package com.actionbarsherlock.internal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

public abstract class IcsAdapterView<T extends Adapter> extends FrameLayout {

	public interface OnItemSelectedListener {
		void onItemSelected(IcsAdapterView<?> parent, View view, int position, long id);

		void onNothingSelected(IcsAdapterView<?> parent);
	}

	public IcsAdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
