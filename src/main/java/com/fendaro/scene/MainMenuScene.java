/*
 * Builds the main menu: a background, a swaying logo, two play buttons that start the game scene
 * in one- or two-player mode, a sound toggle, an exit button and an ADboard panel on a new camera
 * HUD. The sound toggle and exit button ignore touches while ADboard.isexitmenushowed is true. The
 * exit button and the back key both call mADboard.show(). Audio state goes through SFXManager
 * statics, and the toggle's starting frame comes from the persisted sound switch in GameData.
 */
package com.fendaro.scene;

import com.fendaro.base.BaseScene;
import com.fendaro.base.GameData;
import com.fendaro.manager.ResourcesManager;
import com.fendaro.manager.SFXManager;
import com.fendaro.manager.SceneManager;
import com.fendaro.tiledmap.ADboard;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class MainMenuScene extends BaseScene implements IOnSceneTouchListener {

	public Sprite logo;
        public Sprite play1button;
        public Sprite play2button;
        public AnimatedSprite soundMenu;
        public static Sprite exitMenu;
        
        private ADboard mADboard;
        private HUD hud;


	@Override
	public void createScene() {
                // GameData must be initialised before the sound switch is read further down.
                GameData.getInstance().init(ResourcesManager.getInstance().context);
		createBackground();
                // The HUD has to exist before the ADboard is initialised with it and attached to
                // it at the end of this method.
                createHUD();

                
                soundMenu = new AnimatedSprite(0, 0, ResourcesManager.getInstance().soundMenuRegion, vbom) {
                    @Override
                    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    	// Acts only on finger release, yet always returns true, so the touch is
                    	// consumed even while the exit panel blocks it.
                    	if(pSceneTouchEvent.isActionUp() && ADboard.isexitmenushowed == false){
                            // Frame 0 means audio on and frame 1 means muted; one tap mutes or
                            // restores sound and music together, and the SFXManager setters save
                            // the choice.
                            if(this.getCurrentTileIndex() == 0){
                                this.setCurrentTileIndex(1);
                                SFXManager.pauseMusic();
                                SFXManager.setSoundMuted(true);
                                SFXManager.setMusicMuted(true);
                            } else {
                                this.setCurrentTileIndex(0);
                                SFXManager.setSoundMuted(false);
                                SFXManager.setMusicMuted(false);
                                SFXManager.playMusic();
                            }
                        }
            			return true;
            		}	
                };
                // With sprites placed by their centre, subtracting half the size puts the button
                // flush in the top-right corner.
                soundMenu.setPosition(ResourcesManager.CAMERA_WIDTH - soundMenu.getWidth() * 0.5f, ResourcesManager.CAMERA_HEIGHT - soundMenu.getHeight() * 0.5f);
                this.registerTouchArea(soundMenu);
        	attachChild(soundMenu);
        	
        	// The handler uses mADboard, which is created later in this method; that works because
        	// touches only arrive after createScene returns.
        	exitMenu = new Sprite(0, 0, ResourcesManager.getInstance().exitMenuRegion, vbom) {
                    @Override
                    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                    float pTouchAreaLocalX, float pTouchAreaLocalY) {
                    	if(pSceneTouchEvent.isActionUp() && ADboard.isexitmenushowed == false){
                            mADboard.show();
                        }
                    	return true;
            		}	
                };
                exitMenu.setZIndex(9);
                // Half the width and height from the left and top edges puts this button flush in
                // the top-left corner.
                exitMenu.setPosition(exitMenu.getWidth() * 0.5f, ResourcesManager.CAMERA_HEIGHT - exitMenu.getHeight() * 0.5f);
                this.registerTouchArea(exitMenu);
        	attachChild(exitMenu);
        	
                // Only the sound switch picks the starting frame; the music switch is not read
                // here.
                if(GameData.getInstance().getmSoundSwitch() == false){
                    soundMenu.setCurrentTileIndex(1);
                } else {
                    soundMenu.setCurrentTileIndex(0);
                }
        	
        	
		// A centre y of 560 plus half the texture height puts the logo's bottom edge at y 560.
		logo = new Sprite(240, 560 + ResourcesManager.getInstance().logoRegion.getHeight() / 2, ResourcesManager.getInstance().logoRegion,vbom);
                // A loop count of -1 repeats forever: 0.9 s from -2 to 2 degrees, then 0.9 s back,
                // a 1.8 s sway.
                logo.registerEntityModifier(new LoopEntityModifier(null, -1, null,new SequenceEntityModifier(
                                new RotationModifier(0.9f, -2f, 2f),
                                new RotationModifier(0.9f, 2f, -2f))));
                logo.setZIndex(9);
		attachChild(logo);
		// Sorts the children attached so far by z index, so the logo and exit button (9) draw
		// above the background, which keeps the default 0.
		sortChildren();

        play1button = new Sprite(240, 512, ResourcesManager.getInstance().mPlay1ButtonRegion,vbom){
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
            float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // A press plays the click at full rate and volume and enlarges the button to 1.1;
                // the release restores the scale and starts the game.
                if (pSceneTouchEvent.isActionDown()) {
                    SFXManager.playClick(1.0f, 1.0f);
                    this.setScale(1.1f);
                }

                // Single-player mode is stored in GameData before loadGameScene is called; the
                // two-player button below stores false instead.
                if(pSceneTouchEvent.isActionUp()) {
                    this.setScale(1.0f);
                    // Load Game Scene!
                    GameData.getInstance().setSinglePlayerMode(true);
                    resourcesManager.activity.loadInterstitialAds();
                    resourcesManager.activity.hideBannerAds();
                    SceneManager.getInstance().loadGameScene(engine);
                }
                return true;
            }
        };
        play1button.setZIndex(9);
        this.registerTouchArea(play1button);
        this.attachChild(play1button);
        
        
      
        
        play2button = new Sprite(240, 280, ResourcesManager.getInstance().mPlay2ButtonRegion,vbom){
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
            float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    SFXManager.playClick(1.0f, 1.0f);
                    this.setScale(1.1f);
                }
                if(pSceneTouchEvent.isActionUp()) {
                    this.setScale(1.0f);
                    //load 2 player game!
                    resourcesManager.activity.loadInterstitialAds();
                    resourcesManager.activity.hideBannerAds();
                    GameData.getInstance().setSinglePlayerMode(false);
                    SceneManager.getInstance().loadGameScene(engine);
                }
                return true;
            }
        };
        play2button.setZIndex(9);
        this.registerTouchArea(play2button);
        this.attachChild(play2button);
        
        
        // Full camera width and 128 high; a centre y of minus half the height places it just below
        // the bottom edge.
        mADboard = new ADboard(0, 0, ResourcesManager.CAMERA_WIDTH,128, vbom);
        mADboard.setPosition(240, -mADboard.getHeight() * 0.5f);
        mADboard.init(hud);
        // Attached to the HUD rather than the scene, so it stays fixed to the camera.
        hud.attachChild(mADboard);
        

	}

	@Override
	public void onBackKeyPressed() {
            // The back key toggles the exit board: it opens it, and sends it away again when shown.
            mADboard.show();
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene() {
	}
        
        private void createBackground() {

		attachChild(new Sprite(240, 400, resourcesManager.menu_background_region,vbom));
	}
        
        private void createHUD() {

		hud = new HUD();
		resourcesManager.camera.setHUD(hud);

	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Returning false leaves scene-level touches unconsumed; the buttons handle input through
		// their own registered touch areas.
		return false;
	}

}
