// Stand-in for InMobi's old SDK (not served here): a banner view that shows nothing and reports
// every request as failed.
package com.inmobi.monetization;

import android.content.Context;
import android.view.View;

public class IMBanner extends View {
	private IMBannerListener listener;

	public IMBanner(Context context, String appId) {
		super(context);
	}

	public void setAppId(String appId) {
	}

	public void setIMBannerListener(IMBannerListener listener) {
		this.listener = listener;
	}

	public void loadBanner() {
		if (listener != null)
			listener.onBannerRequestFailed(this, IMErrorCode.NO_FILL);
	}
}
