// Stand-in for ActionBarSherlock's SherlockActivity (its resources clash with AppCompat's here):
// a platform Activity whose getSupportActionBar() drives the window's own action bar.
package com.actionbarsherlock.app;

import android.app.Activity;

public class SherlockActivity extends Activity {
	private ActionBar actionBar;

	public ActionBar getSupportActionBar() {
		if (actionBar == null)
			actionBar = new ActionBar(getActionBar());
		return actionBar;
	}
}
