/*
 * Tests the main menu in the Robolectric-run activity. The cases cover start-up from the splash to
 * the menu with music, the sound toggle and the switches it stores in shared preferences, the back
 * key's exit board, and the ad's store link. Each test first reaches a state through the base
 * class's start, startMenu, tap, back and run. It then checks the engine's scene graph and private
 * fields read with field(). Some state is static and outlives a test: the mute switches,
 * GameData.gamePreferences and ADboard.isexitmenushowed.
 */
package com.fishingday.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.fendaro.base.GameData;
import com.fendaro.manager.ResourcesManager;
import com.fendaro.manager.SFXManager;
import com.fendaro.manager.SceneManager;
import com.fendaro.scene.MainMenuScene;
import com.fendaro.tiledmap.ADboard;

import org.andengine.audio.music.Music;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class MenuTest extends GameTestBase {

	/**
	 * Nothing is heard in tests, so playback is judged by the isPlaying flag of the Music object
	 * that field() gives for SFXManager's mMusic.
	 */
	private static boolean musicPlaying() {
		return GameTestBase.<Music>field(SFXManager.class, "mMusic").isPlaying();
	}

	@Test
	public void startShowsTheSplashThenTheMenuWithMusic() {
		start();
		// Right after start, SceneManager has no current scene yet, because the splash is placed
		// straight on the engine's scene.
		assertNull(SceneManager.getInstance().getCurrentScene());
		Sprite splash = (Sprite) activity.getEngine().getScene().getFirstChild();
		// Only the text before the first '@' of the region's toString is compared, so whatever
		// follows it can differ.
		assertEquals("gfx/splash.png", splash.getTextureRegion().toString().split("@")[0]);
		assertEquals(256, splash.getWidth(), 0);

		// The switch from splash to menu happens later, on engine updates, so the test advances
		// until SceneManager reports a scene.
		runUntil("menu shown", () -> SceneManager.getInstance().getCurrentScene() != null);
		MainMenuScene menu = (MainMenuScene) SceneManager.getInstance().getCurrentScene();
		assertSame(menu, activity.getEngine().getScene());
		// exitMenu is static, unlike the other four, but must still hang under this menu instance.
		for (Entity button : new Entity[] { menu.logo, menu.play1button, menu.play2button, menu.soundMenu,
				MainMenuScene.exitMenu }) {
			assertSame(menu, button.getParent());
			assertTrue(button.isVisible() && button.getWidth() > 0);
		}
		// By the time the menu is up, the splash's region field has been cleared.
		assertNull(ResourcesManager.getInstance().splash_region);
		assertTrue(musicPlaying());
	}

	@Test
	public void soundToggleMutesBothAndIsShownAfterARestart() {
		MainMenuScene menu = startMenu();
		SharedPreferences prefs = activity.getSharedPreferences(GameData.MYPREFS, 0);
		try {
			tap(menu.soundMenu);
			assertEquals(1, menu.soundMenu.getCurrentTileIndex());
			assertTrue(SFXManager.isSoundMuted() && SFXManager.isMusicMuted());
			assertFalse(musicPlaying());
			// The default of true makes a missing key fail the check, so the tap must have written
			// false to both switches; the later check at the second toggle uses false the same
			// way.
			assertFalse(prefs.getBoolean("soundswitch", true) || prefs.getBoolean("musicswitch", true));

			// A new process reads the switches back from the preferences.
			GameData.gamePreferences = null;
			// The menu is started again with the cached preferences cleared. Tile 1 then shows the
			// icon was rebuilt from the stored switches, not from memory.
			menu = startMenu();
			assertEquals(1, menu.soundMenu.getCurrentTileIndex());

			tap(menu.soundMenu);
			assertEquals(0, menu.soundMenu.getCurrentTileIndex());
			assertFalse(SFXManager.isSoundMuted() || SFXManager.isMusicMuted());
			assertTrue(musicPlaying());
			assertTrue(prefs.getBoolean("soundswitch", false) && prefs.getBoolean("musicswitch", false));
		} finally {
			// The mute switches are static, so they are turned back on here even when an assertion
			// fails, and later tests start with sound.
			SFXManager.setSoundMuted(false);
			SFXManager.setMusicMuted(false);
		}
	}

	@Test
	public void backKeyOnTheMenuSlidesInTheExitBoard() {
		MainMenuScene menu = startMenu();
		ADboard board = field(menu, "mADboard");
		// The flag flips at once on the key press; the slide itself only moves on later updates.
		back();
		assertTrue(ADboard.isexitmenushowed);
		// Advances 1.1 s of updates, and the position checks below expect the slide to have ended
		// by then.
		run(1.1f);

		Sprite backdrop = field(board, "menuBKSprite");
		Sprite exitBoard = field(board, "menuBoardSprite");
		assertEquals(240, backdrop.getX(), 0);
		assertEquals(400, backdrop.getY(), 0);
		assertEquals(490, backdrop.getWidth() * backdrop.getScaleX(), 0.01);
		// Entities are placed by their centre anchor, so a y of half the height puts the exit
		// board's bottom edge on its parent's origin.
		assertEquals(exitBoard.getHeight() / 2, exitBoard.getY(), 0.01);
		assertEquals(800, board.getY(), 0.01);
		Sprite ad = (Sprite) board.getFirstChild();
		assertTrue(ad.getTextureRegion().toString().matches("ads/ad[1-6]\\.png.*"));
		Sprite quit = field(board, "menuYesSprite");
		assertTrue(quit.getTextureRegion().toString().startsWith("ads/menuyes.png"));

		back();
		assertFalse(ADboard.isexitmenushowed);
		run(1.1f);
		// Closing parks the backdrop at x -1000, and the board drops to y -height/2, which puts
		// its top edge on the origin.
		assertEquals(-1000, backdrop.getX(), 0);
		assertEquals(-exitBoard.getHeight() / 2, exitBoard.getY(), 0.01);
		assertEquals(0, board.getY(), 0.01);
	}

	@Test
	public void tappingTheAdOpensItsStorePage() {
		MainMenuScene menu = startMenu();
		ADboard board = field(menu, "mADboard");
		// Tapping the static exitMenu button opens the same board as the back key.
		tap(MainMenuScene.exitMenu);
		run(1.1f);

		tap(board.getFirstChild());
		// Robolectric records the intent passed to startActivity. If none was started this gives
		// null, and the next line fails.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getDataString().startsWith("market://details?id="));
	}
}
