// Stand-in for ActionBarSherlock's ActionBar (its resources clash with AppCompat's here): the
// members the older screens call, passed on to the platform action bar of the window.
package com.actionbarsherlock.app;

import android.content.Context;
import android.view.View;

public class ActionBar {
	public static final int DISPLAY_USE_LOGO = android.app.ActionBar.DISPLAY_USE_LOGO;
	public static final int DISPLAY_SHOW_HOME = android.app.ActionBar.DISPLAY_SHOW_HOME;
	public static final int DISPLAY_HOME_AS_UP = android.app.ActionBar.DISPLAY_HOME_AS_UP;
	public static final int DISPLAY_SHOW_CUSTOM = android.app.ActionBar.DISPLAY_SHOW_CUSTOM;

	private final android.app.ActionBar bar;

	/**
	 * This stub passes every call to the platform action bar given here, whereas
	 * ActionBarSherlock's ActionBar is an abstract class that its own activities implement.
	 */
	ActionBar(android.app.ActionBar bar) {
		this.bar = bar;
	}

	public void hide() {
		bar.hide();
	}

	public void setCustomView(View view) {
		bar.setCustomView(view);
	}

	public void setLogo(int resId) {
		bar.setLogo(resId);
	}

	public void setIcon(int resId) {
		bar.setIcon(resId);
	}

	public void setTitle(CharSequence title) {
		bar.setTitle(title);
	}

	public void setDisplayOptions(int options) {
		bar.setDisplayOptions(options);
	}

	public void setDisplayShowCustomEnabled(boolean showCustom) {
		bar.setDisplayShowCustomEnabled(showCustom);
	}

	public void setDisplayShowTitleEnabled(boolean showTitle) {
		bar.setDisplayShowTitleEnabled(showTitle);
	}

	public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
		bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
	}

	public Context getThemedContext() {
		return bar.getThemedContext();
	}
}
