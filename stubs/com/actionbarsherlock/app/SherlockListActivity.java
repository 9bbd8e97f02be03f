// Stand-in for ActionBarSherlock's SherlockListActivity (its resources clash with AppCompat's
// here): a platform ListActivity whose getSupportActionBar() drives the window's own action bar.
package com.actionbarsherlock.app;

import android.app.ListActivity;

public class SherlockListActivity extends ListActivity {
	private ActionBar actionBar;

	public ActionBar getSupportActionBar() {
		if (actionBar == null)
			actionBar = new ActionBar(getActionBar());
		return actionBar;
	}
}
