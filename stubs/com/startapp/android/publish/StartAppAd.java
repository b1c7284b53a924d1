/*
 * Stand-in for the StartApp ad SDK, which is not served here. It shows no ad.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	/**
	 * This stub's showAd is empty, while StartApp's shows an ad.
	 */
	public void showAd() {
	}

	public void onPause() {
	}
}
