/*
 * Plays through the menu and the game as a user would. One-player mode stores gamemode true, loads
 * the interstitial, hides the banner and lets the computer cast the top hook. Two-player mode
 * stores false and casts the hook of whichever half is touched. Game over shows both players'
 * boards and saves a zero level time. The pause menu opened by back either restarts with fresh
 * statics or returns to the menu with its textures swapped back.
 */
package com.fishingday.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fendaro.base.GameData;
import com.fendaro.manager.ResourcesManager;
import com.fendaro.manager.SceneManager;
import com.fendaro.scene.GameScene;
import com.fendaro.scene.MainMenuScene;
import com.fendaro.tiledmap.Fish;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.junit.Test;

public class GameTest extends GameTestBase {

	@Test
	public void onePlayerGameLetsTheComputerCastTheTopHook() {
		MainMenuScene menu = startMenu();
		Sound click = sound("mClick");
		// The count is read first, so earlier sounds don't affect the check.
		int clicks = click.getPlayCount();
		tap(menu.play1button);
		run(0.1f);

		assertEquals(clicks + 1, click.getPlayCount());
		assertTrue(activity.getSharedPreferences(GameData.MYPREFS, 0).getBoolean("gamemode", false));
		assertTrue(GameTestBase.<InterstitialAd>field(activity, "mInterstitialAd").isLoaded());
		assertEquals(View.GONE, GameTestBase.<AdView>field(activity, "mAdView").getVisibility());
		GameScene game = (GameScene) SceneManager.getInstance().getCurrentScene();

		// Lanes 2 and 5 launch at once, swimming in from beyond a side, with the first 20 s's kinds.
		assertEquals(2, game.mFishes.size());
		for (Fish fish : game.mFishes) {
			// Each fish starts past an edge and swims toward the screen: left of −50 moving right,
			// or right of 530 moving left.
			assertTrue(fish.getX() < -50 && fish.getSpeed() > 0 || fish.getX() > 530 && fish.getSpeed() < 0);
			assertTrue(fish.getType() <= 2);
			assertTrue(fish.getY() >= 234 && fish.getY() <= 292 || fish.getY() >= 484 && fish.getY() <= 542);
		}

		long end = System.currentTimeMillis() + 8000;
		// Waits up to 8 s for the computer player to cast the top hook.
		while ((Boolean) field(game, "isDragReady") && System.currentTimeMillis() < end) {
			run(0.1f);
		}
		assertFalse("the computer cast", (Boolean) field(game, "isDragReady"));

		tap(240, 700);
		assertFalse((Boolean) field(game, "isDragReady_2"));
		run(0.2f);
		// The bottom hook has left its rest at 0.9 of its rectangle's height.
		assertTrue(game.mHook_2.getY() > game.mHookRectangle_2.getHeight() * 0.9f);
	}

	@Test
	public void twoPlayerTouchesCastTheHookOfTheirHalf() {
		GameScene game = startGame(false);
		assertFalse(activity.getSharedPreferences(GameData.MYPREFS, 0).getBoolean("gamemode", true));

		// Player 1's board is turned about its left edge to the top-right; player 2's lies at the bottom-left.
		float width = game.mScoreMenu.getWidth() * 0.6f, height = game.mScoreMenu.getHeight() * 0.6f;
		// The boards are drawn at 0.6 scale. Player 1's spans x from 480 less its width to 480,
		// around y 750; player 2's spans x from 0, around y 50.
		assertBox(game.mScoreMenu, 480 - width, 480, 750 - height / 2, 750 + height / 2);
		assertBox(game.mScoreMenu_2, 0, width, 50 - height / 2, 50 + height / 2);
		assertEquals("100", GameScene.mLevelTimeText.getText().toString());
		assertEquals("$  0", GameScene.mMoneyText.getText().toString());
		for (Text text : new Text[] { GameScene.mLevelTimeText, GameScene.mMoneyText }) {
			float[] c = text.getSceneCenterCoordinates();
			// The level time and the money are drawn on the top board.
			assertTrue(c[0] > 480 - width && c[0] < 480 && c[1] > 750 - height / 2 && c[1] < 750 + height / 2);
		}

		tap(240, 600);
		assertFalse((Boolean) field(game, "isDragReady"));
		// A touch in the top half casts only the top hook.
		assertTrue((Boolean) field(game, "isDragReady_2"));
		tap(240, 200);
		assertFalse((Boolean) field(game, "isDragReady_2"));
	}

	private static void assertBox(Entity entity, float xMin, float xMax, float yMin, float yMax) {
		float[] a = entity.convertLocalCoordinatesToSceneCoordinates(0, 0);
		float[] b = entity.convertLocalCoordinatesToSceneCoordinates(entity.getWidth(), entity.getHeight());
		// The min and max of two opposite corners give the box even when the entity is flipped or
		// turned by a multiple of 90°.
		assertEquals(xMin, Math.min(a[0], b[0]), 0.01);
		assertEquals(xMax, Math.max(a[0], b[0]), 0.01);
		assertEquals(yMin, Math.min(a[1], b[1]), 0.01);
		assertEquals(yMax, Math.max(a[1], b[1]), 0.01);
	}

	@Test
	public void gameOverShowsEachPlayersResult() {
		GameScene game = startGame(true);
		Sound gameOver = sound("mGameOver");
		int plays = gameOver.getPlayCount();
		GameScene.mMoney = 50;
		GameScene.mMoney_2 = 20;
		GameScene.mLevelTime = 1;
		// With one second left, the level ends within the run limit.
		runUntil("game over", () -> (Boolean) field(game, "isOver"));

		assertEquals("$  50", GameScene.mMoneyText.getText().toString());
		AnimatedSprite top = field(game, "winLossMenu");
		AnimatedSprite bottom = field(game, "winLossMenu_2");
		assertTrue(top.isVisible() && bottom.isVisible());
		assertEquals(0, top.getCurrentTileIndex());
		// With 50 against 20, the top board shows frame 0 and the bottom board shows frame 1.
		assertEquals(1, bottom.getCurrentTileIndex());
		assertEquals(plays + 1, gameOver.getPlayCount());
		assertTrue(game.isIgnoreUpdate());
		assertEquals(0, activity.getSharedPreferences(GameData.MYPREFS, 0).getLong("mleveltime", -1));

		run(1);
		boolean banner = GameTestBase.<AdView>field(activity, "mAdView").getVisibility() == View.VISIBLE;
		boolean interstitial = GameTestBase.<InterstitialAd>field(activity, "mInterstitialAd").getShowCount() == 1;
		// A second after game over exactly one ad is out: the banner or the interstitial.
		assertTrue(banner != interstitial);
	}

	@Test
	public void pauseMenuFreezesRestartsAndExits() {
		GameScene game = startGame(false);
		Sprite board = field(game, "boardMenu");
		// The first back pauses the scene, and the second resumes it.
		back();
		assertTrue(game.isIgnoreUpdate());
		back();
		assertFalse(game.isIgnoreUpdate());

		GameScene.mMoney = 70;
		back();
		run(1.1f);
		// After 1.1 s the pause board has slid in until its y is half its own height.
		assertEquals(board.getHeight() / 2, board.getY(), 0.01);
		tap((Sprite) field(game, "restartMenu"));
		GameScene fresh = (GameScene) SceneManager.getInstance().getCurrentScene();
		assertNotSame(game, fresh);
		// Restart makes a new GameScene and resets the static money and level time.
		assertEquals(0, GameScene.mMoney);
		assertEquals(100, GameScene.mLevelTime);

		back();
		run(1.1f);
		tap((Sprite) field(fresh, "exitMenu"));
		MainMenuScene menu = (MainMenuScene) SceneManager.getInstance().getCurrentScene();
		// Exiting unloads the game atlas and loads the menu atlas back, as SceneManager does when
		// it leaves a game.
		assertFalse(ResourcesManager.getInstance().EnemyTextureAtlas.isLoadedToHardware());
		assertTrue(GameTestBase.<BuildableBitmapTextureAtlas>field(ResourcesManager.getInstance(), "menuTextureAtlas")
				.isLoadedToHardware());
		tap(menu.play2button);
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof GameScene);
	}
}
