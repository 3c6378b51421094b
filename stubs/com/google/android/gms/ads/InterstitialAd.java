/* Stand-in for the ad SDK's InterstitialAd: loads and shows nothing real; it keeps its state. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private String mAdUnitId;
	private boolean mLoaded;
	private int mShowCount;

	public InterstitialAd(final Context pContext) {
	}

	public void setAdUnitId(final String pAdUnitId) {
		mAdUnitId = pAdUnitId;
	}

	public void loadAd(final AdRequest pAdRequest) {
		if (mAdUnitId == null) {
			throw new IllegalStateException("The ad unit ID must be set before loadAd is called.");
		}
		mLoaded = true;
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	/** A shown ad is used up until the next load. */
	public void show() {
		if (mLoaded) {
			mLoaded = false;
			mShowCount++;
		}
	}

	public int getShowCount() {
		return mShowCount;
	}
}
