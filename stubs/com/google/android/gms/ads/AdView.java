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

	public String getAdUnitId() {
		return mAdUnitId;
	}

	public void setAdUnitId(final String pAdUnitId) {
		mAdUnitId = pAdUnitId;
	}

	public void loadAd(final AdRequest pAdRequest) {
		mLoaded = true;
	}

	public boolean isLoaded() {
		return mLoaded;
	}
}
