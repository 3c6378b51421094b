/*
 * Keeps a single SceneManager that decides which scene the engine shows and which textures are
 * loaded for it. The splash goes to the engine through the create-scene callback, and
 * createMenuScene must come after it, since it detaches and frees that splash. loadGameScene
 * trades the menu textures for game ones. createMenuFromGameScene needs a game already made by
 * loadGameScene; it disposes that game and trades the textures back. currentScene changes with the
 * engine's scene through setScene, except for the splash, which clears it.
 */
package com.fendaro.manager;

import com.fendaro.base.BaseScene;
import com.fendaro.scene.GameScene;
import com.fendaro.scene.MainMenuScene;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;

/**
 * Shows one scene at a time: the splash at start, then the main menu and the game, loading and
 * unloading their textures as it goes.
 */
public class SceneManager {

	/**
	 * Built when the class loads, so every caller shares one set of scene fields.
	 */
	private static final SceneManager INSTANCE = new SceneManager();

	private Scene splashScene;
	private BaseScene menuScene;
	private BaseScene gameScene;
	private BaseScene currentScene;

	public enum SceneType {
		SCENE_MENU,
	}

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	/** Null while the splash shows. */
	public BaseScene getCurrentScene() {
		return currentScene;
	}

	private void setScene(Engine engine, BaseScene scene) {
		engine.setScene(scene);
		currentScene = scene;
	}

	public void createSplashScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		ResourcesManager.getInstance().loadSplashScreen();
		splashScene = new Scene();
		splashScene.attachChild(new Sprite(ResourcesManager.CAMERA_WIDTH * 0.5f, ResourcesManager.CAMERA_HEIGHT * 0.5f,
				ResourcesManager.getInstance().splash_region, ResourcesManager.getInstance().vbom));
		// The splash is a plain Scene, not a BaseScene, so nothing is current to take the back
		// key.
		currentScene = null;
		pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
	}

	public void createMenuScene() {
		ResourcesManager.getInstance().loadMenuResources();
		menuScene = new MainMenuScene();
		setScene(ResourcesManager.getInstance().engine, menuScene);
		splashScene.detachChildren();
		splashScene = null;
		ResourcesManager.getInstance().unloadSplashScreen();
	}

	public void loadGameScene(final Engine mEngine) {
		ResourcesManager.getInstance().unloadMenuTextures();
		ResourcesManager.getInstance().loadGameResources();
		gameScene = new GameScene();
		setScene(mEngine, gameScene);
	}

	public void createMenuFromGameScene(final Engine mEngine) {
		gameScene.disposeScene();
		ResourcesManager.getInstance().unloadGameTextures();
		ResourcesManager.getInstance().loadMenuTextures();
		menuScene = new MainMenuScene();
		setScene(mEngine, menuScene);
	}
}
