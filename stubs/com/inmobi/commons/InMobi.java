// Stand-in for InMobi's old SDK (not served here): initialising does nothing.
package com.inmobi.commons;

import android.content.Context;

public class InMobi {
	public static void initialize(Context context, String appId) {
	}
}
