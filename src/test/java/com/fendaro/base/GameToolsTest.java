/*
 * Pins GameTools' geometry with plain JUnit: distances, rounding to two places, angles between
 * points, and moving an entity's corner position to its centre with y flipped in an 800-high
 * space.
 */
package com.fendaro.base;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector2;

import org.andengine.entity.Entity;
import org.junit.Test;

public class GameToolsTest {
	private final GameTools tools = new GameTools();

	@Test
	public void distancesAndRounding() {
		// From (1,1) to (4,5) the sides are 3 and 4, so the distance is 5.
		assertEquals(5, tools.DistanceFromOneToOne(1, 1, 4, 5), 1e-6);
		assertEquals(5, tools.getDistance(new Vector2(1, 1), new Vector2(4, 5)), 1e-6);
		assertEquals(3.14f, tools.KeepTwoDecimals(3.14159f), 0);
		assertEquals(2.68f, tools.KeepTwoDecimals(2.675001f), 0);
	}

	@Test
	public void angleFromPointToPointIsNegatedDegrees() {
		assertEquals(-45, tools.rotateFromPointToPoint(0, 0, 1, 1), 1e-4);
		assertEquals(-135, tools.rotateFromPointToPoint(0, 0, -1, 1), 1e-4);
		assertEquals(-90, tools.rotateFromPointToPoint(0, 0, 0, 1), 1e-4);
	}

	@Test
	public void transferPositionCentresAndFlipsY() {
		Entity entity = new Entity(10, 20, 40, 60);
		tools.TransferPosition(entity);
		// x is 10 plus half the width of 40, giving 30; y is 800 less 20 plus half the height of
		// 60, giving 750.
		assertEquals(30, entity.getX(), 0);
		assertEquals(750, entity.getY(), 0);
	}
}
