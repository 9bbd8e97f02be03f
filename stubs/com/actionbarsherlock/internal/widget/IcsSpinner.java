// Stand-in for ActionBarSherlock's IcsSpinner (its resources clash with AppCompat's here): a
// platform drop-down Spinner inside, whose selections reach the IcsAdapterView listener.
package com.actionbarsherlock.internal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

public class IcsSpinner extends IcsAdapterView<SpinnerAdapter> {
	private final Spinner spinner;

	public IcsSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The inner spinner gets no attrs, so drop-down attributes set in a layout are not
		// applied, unlike the library's IcsSpinner, which reads them itself.
		spinner = new Spinner(context, Spinner.MODE_DROPDOWN);
		addView(spinner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setAdapter(SpinnerAdapter adapter) {
		spinner.setAdapter(adapter);
	}

	public void setSelection(int position) {
		spinner.setSelection(position);
	}

	public int getSelectedItemPosition() {
		return spinner.getSelectedItemPosition();
	}

	public int getCount() {
		return spinner.getCount();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		spinner.setEnabled(enabled);
	}

	public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				listener.onItemSelected(IcsSpinner.this, view, position, id);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				listener.onNothingSelected(IcsSpinner.this);
			}
		});
	}
}
