package com.soltanex;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.soltanex.activity.BookmarkActivity;

/**
 * Switches BookmarkActivity's tabs on a horizontal fling: a swipe to the left shows the chapter
 * tab (on the right), a swipe to the right the verse tab.
 */
public class DetectSwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
	private static final int MIN_SWIPE_DISTANCE_X = 100;
	private BookmarkActivity activity = null;

	public void setActivity(BookmarkActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		try {
			float deltaX = e2.getX() - e1.getX();
			if (activity != null && Math.abs(deltaX) >= MIN_SWIPE_DISTANCE_X
					&& Math.abs(deltaX) > Math.abs(e2.getY() - e1.getY())) {
				if (deltaX < 0) {
					activity.showbmchapter();
				} else {
					activity.showbmverse();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
}
