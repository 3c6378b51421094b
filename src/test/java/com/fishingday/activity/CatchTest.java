/*
 * Drives casts in a two-player game through taps: a tap at y 100 casts the bottom hook and one at
 * y 600 casts the top. quietGame stops all launches by pushing their times far ahead, marks fish
 * already in play dead, and stops both hooks' swing. launchFish places fish through the scene's
 * private method, reached by reflection, and returns the newest entry in mFishes. The tests check
 * money, hook state and pooling after catches, steals, empty casts, a bomb and the coin.
 */
package com.fishingday.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fendaro.scene.GameScene;
import com.fendaro.tiledmap.BombPool;
import com.fendaro.tiledmap.BombSprite;
import com.fendaro.tiledmap.Fish;

import java.lang.reflect.Method;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;

/** Casts in a two-player game where only the test's own fish, bombs and coin swim. */
public class CatchTest extends GameTestBase {

	private GameScene quietGame() {
		GameScene game = startGame(false);
		// A million milliseconds ahead, far longer than any test runs.
		long never = System.currentTimeMillis() + 1000000;
		GameScene.mLaunchFishTime1 = GameScene.mLaunchFishTime2 = GameScene.mLaunchFishTime3 = never;
		GameScene.mLaunchFishTime4 = GameScene.mLaunchFishTime5 = GameScene.mLaunchFishTime6 = never;
		GameScene.mLaunchBombTime = never;
		run(0.05f);
		for (Fish fish : game.mFishes) {
			fish.setDead(true);
		}
		// The top hook points straight down, the bottom one straight up.
		game.mHookRectangle.clearEntityModifiers();
		game.mHookRectangle.setRotation(0);
		game.mHookRectangle_2.clearEntityModifiers();
		game.mHookRectangle_2.setRotation(0);
		return game;
	}

	private Fish launchFish(GameScene game, int type, float x, float y) {
		try {
			Method launchFish = GameScene.class.getDeclaredMethod("launchFish", int.class, float.class, float.class);
			launchFish.setAccessible(true);
			launchFish.invoke(game, type, x, y);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		run(0.05f);
		// The short run lets the launch take effect; the new fish is the last one in the list.
		return game.mFishes.get(game.mFishes.size() - 1);
	}

	@Test
	public void caughtFishPaysItsMoneyAndGoesBackToItsPool() {
		GameScene game = quietGame();
		// The short lifetime lets it time out within the next 0.4 s run.
		Fish idle = launchFish(game, 1, 100, 400);
		idle.setSpeed(0);
		idle.setLifeTime(100);
		Fish fish = launchFish(game, 6, 240, 120);
		fish.setSpeed(0);
		// At rotation 0 the bottom hook rises along x 240 into the fish at y 120.
		tap(240, 100);
		run(0.4f);
		assertTrue("an idle fish times out", idle.isDead());
		assertTrue(fish.isEating());
		assertTrue(game.mHookLeft_2.isVisible());

		run(1.2f);
		assertEquals("type 6 takes 30 off", -30, GameScene.mMoney_2);
		assertTrue(fish.isDead());
		assertTrue((Boolean) field(game, "isDragReady_2"));
		assertTrue(game.mHook_2.isVisible());

		// A fish that is both sick and caught is cleared from the list and parked in its pool
		// within the next run.
		fish.setSick(true);
		run(1.1f);
		assertFalse(game.mFishes.contains(fish));
		assertTrue(!fish.isVisible() && fish.isIgnoreUpdate());

		Fish again = launchFish(game, 6, 240, 300);
		// The same object comes back from the pool, with its caught and sick state cleared.
		assertSame(fish, again);
		assertFalse(again.isDead() || again.isEating() || again.isSick());
		assertFalse(GameTestBase.<Entity>field(again, "sickSprite").isVisible());
		assertTrue(again.isVisible() && !again.isIgnoreUpdate());
		assertEquals(0, again.getRotation(), 0);
	}

	@Test
	public void fishOnOneHookIsStolenByTheOther() {
		GameScene game = quietGame();
		Fish fish = launchFish(game, 8, 240, 150);
		fish.setSpeed(0);
		// The top hook runs straight down to the fish at y 150.
		tap(240, 600);
		runUntil("top hook caught", fish::isEating);
		// A lifetime short enough to run out while the fish is hooked.
		fish.setLifeTime(100);
		run(0.1f);
		assertTrue("a hooked fish is reeled in whole", fish.isVisible());

		tap(240, 200);
		runUntil("stolen", () -> (Boolean) field(game, "isStealed"));
		// Type 8 pays 150 to the hook that takes it, and the robbed top player gets nothing.
		runUntil("bottom hook paid", () -> GameScene.mMoney_2 == 150);
		assertEquals(0, GameScene.mMoney);
		assertTrue((Boolean) field(game, "isDragReady"));
		assertEquals(300, (Float) field(game, "mHookSpeed"), 0);
		assertTrue(game.mHook.isVisible());
	}

	@Test
	public void emptyCastRunsAlongItsAngleAndComesBack() {
		GameScene game = quietGame();
		game.mHookRectangle_2.setRotation(75);
		tap(240, 100);
		run(0.4f);
		float[] hook = game.mHook_2.getSceneCenterCoordinates();
		// At rotation 75 the bottom hook keeps (x − 240)/y equal to tan 75°, about 3.73, so at y
		// 50 it is near x 427.
		assertEquals((float) Math.tan(Math.toRadians(75)), (hook[0] - 240) / hook[1], 0.05);

		run(1.3f);
		assertTrue((Boolean) field(game, "isDragReady_2"));
		assertTrue(game.mHook_2.isVisible());
		assertEquals(300, (Float) field(game, "mHookSpeed_2"), 0);
		assertEquals(game.mHookRectangle_2.getHeight() * 0.9f, game.mHook_2.getY(), 0.01);
		float rotation = game.mHookRectangle_2.getRotation();
		run(0.1f);
		assertNotEquals("swinging again", rotation, game.mHookRectangle_2.getRotation(), 0.01);
		assertEquals(0, GameScene.mMoney_2);
	}

	@Test
	public void hookedBombExplodesShakesAndSickensNearbyFish() {
		GameScene game = quietGame();
		GameScene.mLaunchBombTime = 0;
		run(0.6f);
		assertEquals(1, game.mBombs.size());
		BombSprite bomb = game.mBombs.get(0);
		// Bombs launch in the band from 200 to 320 or from 480 to 600 on y.
		assertTrue(bomb.isVisible() && (bomb.getY() >= 200 && bomb.getY() < 320 || bomb.getY() > 480 && bomb.getY() <= 600));

		bomb.setPosition(240, 120);
		Fish near = launchFish(game, 0, 240, 250);
		Fish far = launchFish(game, 0, 100, 700);
		far.setSpeed(0);
		Camera camera = activity.getEngine().getCamera();
		tap(240, 100);
		runUntil("bomb hooked", bomb::isDead);
		assertTrue(camera.getCenterX() != 240 || camera.getCenterY() != 400);
		Entity lastlayer = field(game, "lastlayer");
		boolean blast = false;
		for (int i = 0; i < lastlayer.getChildCount(); i++) {
			Entity child = lastlayer.getChildByIndex(i);
			blast |= child instanceof AnimatedSprite && child.isVisible() && ((AnimatedSprite) child).isAnimationRunning();
		}
		assertTrue(blast);
		assertTrue(near.isSick());
		assertFalse(far.isSick());

		float x = near.getX();
		run(0.4f);
		assertEquals(240, camera.getCenterX(), 0);
		assertEquals(400, camera.getCenterY(), 0);
		assertEquals("a sick fish stops", x, near.getX(), 0);

		// The hook swings again; it is aimed at the sick fish.
		game.mHookRectangle_2.clearEntityModifiers();
		// Rotation is measured from straight up toward +x, so atan2 of the x offset over the
		// height aims the hook at the fish.
		game.mHookRectangle_2.setRotation((float) Math.toDegrees(Math.atan2(x - 240, near.getY())));
		tap(240, 100);
		runUntil("sick fish hooked", near::isEating);
		// While it reels in the sick fish the bottom hook runs at 500, not the 300 it has after
		// returning.
		assertEquals(500, (Float) field(game, "mHookSpeed_2"), 0);
	}

	@Test
	public void bombFlashesAtTheEndOfItsLifeThenGoes() {
		GameScene game = quietGame();
		GameScene.mLaunchBombTime = 0;
		run(0.6f);
		BombSprite bomb = game.mBombs.get(0);
		bomb.setLifeTime(2600);
		boolean dimmed = false;
		for (int i = 0; i < 12; i++) {
			run(0.1f);
			dimmed |= bomb.getAlpha() == 0.5f;
		}
		assertTrue(dimmed);
		// The one-second pass waits until the half-second pass has seen the dead bomb twice.
		GameScene.mTime = System.currentTimeMillis() + 1500;
		runUntil("bomb gone", () -> !game.mBombs.contains(bomb));
		assertFalse(bomb.isVisible());
		BombPool pool = field(game, "BOMB_POOL");
		// Had the bomb been recycled twice, the pool could hand the same object out twice.
		assertNotSame("recycled once", pool.obtainSprite(240, 400), pool.obtainSprite(240, 400));
	}

	@Test
	public void coinAppearsWithEightSecondsLeftAndPaysAtOnce() {
		GameScene game = quietGame();
		GameScene.mLevelTime = 9;
		runUntil("coin shown", game.mMoneySprite::isVisible);
		// The coin appears when the level time reaches 8, at the centre height of 400.
		assertEquals(8, GameScene.mLevelTime);
		assertEquals(400, game.mMoneySprite.getY(), 0);

		game.mMoneySprite.setPosition(240, 120);
		tap(240, 100);
		runUntil("coin hooked", game.mMoneySprite::isDead);
		assertEquals(300, GameScene.mMoney_2);
		// The coin pays at once, while the hook is still on its way back.
		assertFalse((Boolean) field(game, "isDragReady_2"));
		Entity lastlayer = field(game, "lastlayer");
		assertTrue(lastlayer.getLastChild() instanceof SpriteParticleSystem);
	}
}
