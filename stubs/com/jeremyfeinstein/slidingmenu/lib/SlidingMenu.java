// Stand-in for the SlidingMenu library's SlidingMenu (jfeinstein10, not served here): the menu
// view that lies over the activity's content, hidden until shown.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public SlidingMenu(Context context) {
		super(context);
		setVisibility(GONE);
		// taps on the open menu must not reach the content under it
		setClickable(true);
	}

	public void showMenu() {
		setVisibility(VISIBLE);
	}

	public void showContent() {
		setVisibility(GONE);
	}

	public void toggle() {
		if (getVisibility() == VISIBLE)
			showContent();
		else
			showMenu();
	}
}
