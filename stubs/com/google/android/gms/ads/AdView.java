/* Stand-in for the ad SDK's banner AdView: a plain view that shows no real ad; it keeps its state. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private String mAdUnitId;
	private boolean mLoaded;

	public AdView(final Context pContext) {
		super(pContext);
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
}
