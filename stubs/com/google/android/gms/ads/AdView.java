/*
 * Stand-in for Google Mobile Ads' AdView: the ad service is not rebuilt here. A plain empty view
 * that takes the banner's place in the layout; loadAd keeps the request and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private AdRequest mAdRequest;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Unlike Google's AdView, this never throws when the ad size or unit ID is unset.
	 */
	public void loadAd(AdRequest adRequest) {
		mAdRequest = adRequest;
	}
}
