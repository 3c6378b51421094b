/*
 * Runs the game through the engine's start-up steps in order. The engine options build the shaking
 * camera, and the content view adds the ads. The resources step hands the engine and camera to
 * ResourcesManager. The scene step shows the splash, which a two-second timer swaps for the menu.
 * The back key goes to whatever scene SceneManager holds as current. The ad methods post their
 * work to the UI thread, where Android views must be changed, so callers on the engine's thread
 * can use them. savePreferences copies the game's static timers into GameData.
 */
package com.fishingday.activity;

import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.fendaro.base.GameData;
import com.fendaro.manager.ResourcesManager;
import com.fendaro.manager.SFXManager;
import com.fendaro.manager.SceneManager;
import com.fendaro.scene.GameScene;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The app's start: a portrait 480x800 game with music and sound, a splash and then the main menu,
 * a banner ad under the game and an interstitial between games.
 */
public class GameActivity extends BaseGameActivity {

	public static final boolean DEBUG = false;

	private ShakeCamera camera;
	private AdView mAdView;
	private InterstitialAd mInterstitialAd;

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Kept in a field because onCreateResources, which the engine calls later, passes the same
		// camera to ResourcesManager.
		camera = new ShakeCamera(0, 0, ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT);
		// The leading true asks for full screen; the ratio policy keeps the 480x800 aspect and
		// letterboxes the rest of the screen.
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				new RatioResolutionPolicy(ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT), camera);
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		return engineOptions;
	}

	@Override
	protected void onSetContentView() {
		// The engine's render view must be the content first; the banner is then laid over it and
		// pinned to the bottom by the frame layout's gravity.
		super.onSetContentView();
		mAdView = new AdView(this);
		mAdView.setAdUnitId(getAdUnitId("banner_ad_unit_id"));
		addContentView(mAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		mAdView.loadAd(new AdRequest.Builder().build());

		mInterstitialAd = new InterstitialAd(this);
		// The interstitial only gets its unit id here; loadInterstitialAds fetches it later.
		mInterstitialAd.setAdUnitId(getAdUnitId("interstitial_ad_unit_id"));
	}

	/** Ad unit ids are settings in the manifest's meta-data for this activity. */
	private String getAdUnitId(String name) {
		try {
			return getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA).metaData
					.getString(name);
		} catch (PackageManager.NameNotFoundException e) {
			// The lookup is for this activity's own info; the checked exception is rethrown
			// unchecked.
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {
		// ResourcesManager must be ready before the callback, because the splash built next loads
		// its image through it.
		ResourcesManager.prepareManager(mEngine, this, camera, this, getVertexBufferObjectManager());
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
		// The splash stays for 2 s, then the menu takes its place.
		mEngine.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				mEngine.unregisterUpdateHandler(pTimerHandler);
				SceneManager.getInstance().createMenuScene();
			}
		}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The splash has no scene of its own to take the key.
			if (SceneManager.getInstance().getCurrentScene() != null) {
				SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			}
			// Back is always consumed, so Android never closes the activity on it; the scenes
			// decide what back does.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public synchronized void onPauseGame() {
		super.onPauseGame();
		// Music is paused and resumed with the engine, so it doesn't play while the game is in the
		// background.
		SFXManager.pauseMusic();
	}

	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		SFXManager.resumeMusic();
	}

	public void loadInterstitialAds() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A loaded ad that hasn't been shown yet is kept instead of fetching another.
				if (!mInterstitialAd.isLoaded()) {
					mInterstitialAd.loadAd(new AdRequest.Builder().build());
				}
			}
		});
	}

	public void showInterstitialAds() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// When no ad has loaded, nothing is shown and the call is dropped.
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
			}
		});
	}

	public void showBannerAds() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mAdView.setVisibility(View.VISIBLE);
			}
		});
	}

	public void hideBannerAds() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// GONE both hides the banner and takes it out of layout.
				mAdView.setVisibility(View.GONE);
			}
		});
	}

	/** Saves the game's timers and the current time. */
	public void savePreferences() {
		GameData gameData = GameData.getInstance();
		gameData.setmLevelTime(GameScene.mLevelTime);
		gameData.setmLaunchFishTime1(GameScene.mLaunchFishTime1);
		gameData.setmLaunchFishTime2(GameScene.mLaunchFishTime2);
		gameData.setmLaunchFishTime3(GameScene.mLaunchFishTime3);
		gameData.setmLaunchFishTime4(GameScene.mLaunchFishTime4);
		gameData.setmLaunchFishTime5(GameScene.mLaunchFishTime5);
		gameData.setmLaunchFishTime6(GameScene.mLaunchFishTime6);
		gameData.setmLaunchBombTime(GameScene.mLaunchBombTime);
		gameData.setmTime(GameScene.mTime);
		gameData.setmUpdateBombTime(GameScene.mUpdateBombTime);
		gameData.setmUpdateFishTime(GameScene.mUpdateFishTime);
		gameData.setmCurrentTime(System.currentTimeMillis());
	}
}
