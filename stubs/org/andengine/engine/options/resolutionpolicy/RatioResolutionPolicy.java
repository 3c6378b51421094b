/* Stand-in for AndEngine's RatioResolutionPolicy: the width to height ratio the view keeps. */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		mRatio = pWidthRatio / pHeightRatio;
	}

	public float getRatio() {
		return mRatio;
	}
}
