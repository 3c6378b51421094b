/*
 * Stand-in for AndEngine's Background: a clear colour. Nothing is drawn; onDraw is where a
 * background places what it shows for the camera.
 */
package org.andengine.entity.scene.background;

import org.andengine.engine.camera.Camera;
import org.andengine.util.adt.color.Color;

public class Background {
	private final Color mColor;

	public Background(final float pRed, final float pGreen, final float pBlue) {
		mColor = new Color(pRed, pGreen, pBlue);
	}

	public Color getColor() {
		return mColor;
	}

	public void onDraw(final Camera pCamera) {
	}
}
