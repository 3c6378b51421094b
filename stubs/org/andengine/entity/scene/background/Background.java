/*
 * Stand-in for AndEngine's Background: a clear colour. Nothing is drawn; onDraw is where a
 * background places what it shows for the camera.
 */
package org.andengine.entity.scene.background;

import org.andengine.engine.camera.Camera;

public class Background {
	public Background(final float pRed, final float pGreen, final float pBlue) {
	}

	public void onDraw(final Camera pCamera) {
	}
}
