/* Stand-in for AndEngine's Color: red, green, blue and alpha from 0 to 1. */
package org.andengine.util.adt.color;

/**
 * Keeps only four floats, while AndEngine's Color also keeps packed ABGR values that each setter
 * updates.
 */
public class Color {
	public static final Color WHITE = new Color(1, 1, 1);
	public static final Color BLACK = new Color(0, 0, 0);
	public static final Color RED = new Color(1, 0, 0);
	public static final Color GREEN = new Color(0, 1, 0);

	private float mRed;
	private float mGreen;
	private float mBlue;
	private float mAlpha;

	public Color(final float pRed, final float pGreen, final float pBlue) {
		this(pRed, pGreen, pBlue, 1);
	}

	public Color(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
		mAlpha = pAlpha;
	}

	public float getAlpha() {
		return mAlpha;
	}

	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	public void set(final Color pColor) {
		mRed = pColor.mRed;
		mGreen = pColor.mGreen;
		mBlue = pColor.mBlue;
		mAlpha = pColor.mAlpha;
	}
}
