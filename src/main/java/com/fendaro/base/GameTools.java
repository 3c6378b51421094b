/*
 * Stateless geometry helpers for a 480 by 800 screen; the methods are instance methods but read no
 * fields.
 */
package com.fendaro.base;

import com.badlogic.gdx.math.Vector2;

import org.andengine.entity.Entity;

public class GameTools {

	public static final int CAMERA_WIDTH = 480;
	public static final int CAMERA_HEIGHT = 800;

	public float DistanceFromOneToOne(float x0, float y0, float x1, float y1) {
		return (float) Math.sqrt((x0 - x1) * (x0 - x1) + (y0 - y1)
				* (y0 - y1));
	}

	/**
	 * Rounds to the nearest hundredth, for example 3.14159 becomes 314.159, rounds to 314, then
	 * becomes 3.14.
	 */
	public float KeepTwoDecimals(float number) {
		return Math.round(number * 100) / 100f;
	}

	/**
	 * atan only spans -90 to 90 degrees, so left-pointing targets get 180 added. From (0,0) to
	 * (1,1) this returns -45; to (-1,1), atan(-1) is -45, plus 180 gives 135, and it returns -135.
	 */
	public float rotateFromPointToPoint(float fromx, float fromy, float tox,
			float toy) {
		float k1 = (toy - fromy);
		float k2 = (tox - fromx);
		float tan = k1 / k2;
		float angle = (float) Math.atan(tan);
		float rotation = (float) Math.toDegrees(angle);
		if (tox < fromx)
			rotation = (float) Math.toDegrees(angle) + 180;
		return -rotation;
	}

	public float getDistance(Vector2 src, Vector2 des) {
		return (float) Math.sqrt((des.x - src.x) * (des.x - src.x)
				+ (des.y - src.y) * (des.y - src.y));
	}

	/**
	 * Turns a top-left, y-down position into a centre, y-up one. A 100 by 50 entity at (10,20)
	 * moves to (60,755).
	 */
	public void TransferPosition(Entity entity) {
		entity.setPosition(entity.getX() + 0.5f * entity.getWidth(),
				CAMERA_HEIGHT - entity.getY() - 0.5f * entity.getHeight());
	}

}
