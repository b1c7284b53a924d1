/*
 * Stand-in for the Google Mobile Ads banner view, which is not served here. It is a plain empty
 * View that the layout can hold; loadAd takes the request and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * This stub's loadAd does nothing, while the Google Mobile Ads AdView requests and shows an
	 * ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
