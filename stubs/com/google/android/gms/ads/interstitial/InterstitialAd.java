// Stand-in for Google Mobile Ads' InterstitialAd (not served here). None ever loads, so the
// settings class keeps its field null and show is never reached.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

public abstract class InterstitialAd {
	public abstract void show(Activity activity);
}
