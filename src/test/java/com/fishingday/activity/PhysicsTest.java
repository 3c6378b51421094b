/*
 * Builds a game scene without the flag set, adds a wall and a ladder through Entities.addEntity,
 * then drops a dynamic box body into the physics world. After one second of updates the test
 * expects the click sound to have been played more often than before, at half volume.
 */
package com.fishingday.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.fendaro.manager.ResourcesManager;
import com.fendaro.scene.GameScene;
import com.fendaro.tiledmap.Entities;

import java.util.HashMap;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.junit.Test;

public class PhysicsTest extends GameTestBase {

	@Test
	public void boxFallingOnAWallClicksQuietly() {
		GameScene game = startGame(false);
		Entities.addEntity(activity, game, 0, 1100, 480, 40, "wall", 480f, 1200f, new HashMap<String, String>());
		Entities.addEntity(activity, game, 0, 0, 10, 10, "ladder", 480f, 1200f, new HashMap<String, String>());
		// Of the two entities added, only the wall made a body; the ladder added none.
		assertEquals("only walls get bodies", 1, game.mPhysicsWorld.getBodyCount());

		HashMap<String, String> box = new HashMap<String, String>();
		box.put("type", "box");
		// The box is made directly as a physics body, not through Entities, and it carries a
		// user-data map whose type is box.
		PhysicsFactory.createBoxBody(game.mPhysicsWorld, new Rectangle(240, 200, 20, 20, ResourcesManager.getInstance().vbom),
				BodyDef.BodyType.DynamicBody, GameScene.OBJECT_FIXTURE_DEF).setUserData(box);
		Sound click = sound("mClick");
		// The count is taken before running, so any clicks played during setup are not counted.
		int clicks = click.getPlayCount();
		run(1);
		assertTrue("a click on each landing", click.getPlayCount() > clicks);
		assertEquals(0.5f, click.getVolume(), 0);
	}
}
