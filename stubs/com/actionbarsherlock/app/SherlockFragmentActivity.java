// Stand-in for ActionBarSherlock's SherlockFragmentActivity (its resources clash with AppCompat's
// here): support-v4's FragmentActivity whose getSupportActionBar() drives the window's own
// action bar.
package com.actionbarsherlock.app;

import android.support.v4.app.FragmentActivity;

public class SherlockFragmentActivity extends FragmentActivity {
	private ActionBar actionBar;

	public ActionBar getSupportActionBar() {
		if (actionBar == null)
			actionBar = new ActionBar(getActionBar());
		return actionBar;
	}
}
