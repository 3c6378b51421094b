package com.fishingday.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fendaro.base.GameData;
import com.fendaro.manager.SFXManager;
import com.fendaro.manager.SceneManager;
import com.fendaro.scene.GameScene;
import com.fendaro.scene.MainMenuScene;
import com.fendaro.tiledmap.ADboard;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.Entity;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts GameActivity as Android would and drives it with real time and touches on its view. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected GameActivity activity;

	@Before
	public void forgetOtherTestsState() {
		// GameData keeps its preferences in statics: bind them to this test's context again.
		GameData.gamePreferences = null;
		ADboard.isexitmenushowed = false;
	}

	protected GameActivity start() {
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		run(0.05f);
		return activity;
	}

	protected MainMenuScene startMenu() {
		start();
		runUntil("menu shown", () -> SceneManager.getInstance().getCurrentScene() != null);
		return (MainMenuScene) SceneManager.getInstance().getCurrentScene();
	}

	protected GameScene startGame(boolean singlePlayer) {
		MainMenuScene menu = startMenu();
		tap(singlePlayer ? menu.play1button : menu.play2button);
		run(0.05f);
		return (GameScene) SceneManager.getInstance().getCurrentScene();
	}

	/** Runs the main looper, and so the engine, for this many seconds of real time. */
	protected static void run(float seconds) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		do {
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		} while (System.nanoTime() < end);
	}

	protected static void runUntil(String what, BooleanSupplier done) {
		long end = System.currentTimeMillis() + 6000;
		while (!done.getAsBoolean()) {
			assertTrue(what, System.currentTimeMillis() < end);
			run(0.02f);
		}
	}

	/** A touch on the game's view at a point of the camera (480x800, y up). */
	protected void touch(int action, float x, float y) {
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		MotionEvent event = MotionEvent.obtain(0, 0, action, x * view.getWidth() / 480f,
				(800 - y) * view.getHeight() / 800f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected void tap(Entity entity) {
		float[] center = entity.getSceneCenterCoordinates();
		tap(center[0], center[1]);
	}

	/** The back key, as Android hands it to the activity. */
	protected void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) {
		try {
			Field field = (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner instanceof Class ? null : owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	protected static Sound sound(String name) {
		return field(SFXManager.class, name);
	}
}
