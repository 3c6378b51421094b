/* Stand-in for AndEngine's RatioResolutionPolicy: a real view would keep this ratio; nothing is drawn here. */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
