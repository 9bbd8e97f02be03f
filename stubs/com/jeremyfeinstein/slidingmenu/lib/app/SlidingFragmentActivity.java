// Stand-in for the SlidingMenu library's SlidingFragmentActivity (jfeinstein10, not served here),
// in its ActionBarSherlock form: the behind view goes into a SlidingMenu laid over the content.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends SherlockFragmentActivity {
	private SlidingMenu slidingMenu;

	public SlidingMenu getSlidingMenu() {
		if (slidingMenu == null)
			slidingMenu = new SlidingMenu(this);
		return slidingMenu;
	}

	public void setBehindContentView(int layoutResID) {
		getSlidingMenu().addView(getLayoutInflater().inflate(layoutResID, getSlidingMenu(), false));
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// setContentView empties the content frame, so the menu joins it again, on top
		((ViewGroup) findViewById(android.R.id.content)).addView(getSlidingMenu());
	}
}
