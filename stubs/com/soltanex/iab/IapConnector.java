// Stand-in for the in-app billing library's connector (billing is not rebuilt here). It has no
// store behind it: nothing can be bought, so every product stays unowned and the app unpaid.
package com.soltanex.iab;

import android.app.Activity;
import android.content.Context;

public class IapConnector {

	public IapConnector(Context context) {
	}

	/** Starts the purchase of productId and answers whether it is owned afterwards: never here. */
	public boolean purchase(Activity activity, String productId) {
		return false;
	}
}
