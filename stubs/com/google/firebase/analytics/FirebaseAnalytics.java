// Stand-in for Firebase Analytics' FirebaseAnalytics (not served here): records the logged events in memory.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
	/**
	 * Nothing here clears these static lists, so events logged by earlier tests in the same
	 * process remain.
	 */
	public static final List<String> events = new ArrayList<String>();
	public static final List<Bundle> params = new ArrayList<Bundle>();
	private static final FirebaseAnalytics instance = new FirebaseAnalytics();
	private boolean enabled = true;

	public static class Event {
		public static final String SELECT_CONTENT = "select_content";
	}

	public static class Param {
		public static final String ITEM_ID = "item_id";
		public static final String ITEM_NAME = "item_name";
		public static final String ITEM_CATEGORY = "item_category";
		public static final String CONTENT_TYPE = "content_type";
	}

	public static FirebaseAnalytics getInstance(Context context) {
		return instance;
	}

	public void setAnalyticsCollectionEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void logEvent(String name, Bundle bundle) {
		if (enabled) {
			events.add(name);
			params.add(bundle);
		}
	}
}
