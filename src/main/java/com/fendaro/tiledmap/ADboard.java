/*
 * Builds a two-part overlay on a HUD: an exit confirmation board over a stretched backdrop, and
 * this invisible rectangle carrying a randomly chosen ad picture that opens a store page when
 * tapped. init must run before show(), since it loads every texture into one atlas and creates and
 * attaches all the sprites that show() later moves. show() is a toggle driven by the static
 * isexitmenushowed flag: one call slides the board and ad into view and spreads the backdrop, and
 * the next call reverses both. Tapping the yes button on the board ends the process.
 */
package com.fendaro.tiledmap;

import android.content.Intent;
import android.net.Uri;

import com.fendaro.manager.ResourcesManager;

import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class ADboard  extends Rectangle {
	
	/**
	 * Static, so every ADboard instance and any other class reading it share one open/closed
	 * state; show() flips it on each call.
	 */
	public static boolean isexitmenushowed = false;
	private HUD hud;
	private int PADDING = 16;
	private ITextureRegion mADRegion;
	private ITextureRegion mStoreRegion;
	private ITextureRegion mBKMenu;
	private ITextureRegion mExitBoardMenu;
	private ITextureRegion mYesMenu;
	private ITextureRegion mNoMenu;
	private Sprite menuBKSprite;
	private Sprite menuBoardSprite;
	private Sprite menuNoSprite;
	private Sprite menuYesSprite;
	private Intent intent;
	private Random mRandom;
	/**
	 * Ad number from 1 to 6, picked in init; it selects both the ad image file and the app page
	 * that clickAD opens, so the picture and the link stay paired.
	 */
	private int index;
	
	private BuildableBitmapTextureAtlas GamesTextureAtlas;
	private VertexBufferObjectManager mVertexBufferObjectManager;
	
	
	public ADboard(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
		// The rectangle itself stays invisible; it only serves as a movable parent for the ad
		// sprite.
		this.setAlpha(0);
		this.mVertexBufferObjectManager = pVertexBufferObjectManager;
	}
	
	public void init(HUD phud){
		hud = phud;
		
		mRandom = new Random(System.currentTimeMillis());
    	// nextInt(6) yields 0 to 5, so index runs from 1 to 6; a roll of 2 loads ad3.png.
    	index = mRandom.nextInt(6) + 1;
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("ads/");
		// All six regions share one 1024 by 1024 atlas, so the combined images must fit in it; a
		// build failure is only logged, and init carries on creating sprites.
		GamesTextureAtlas = new BuildableBitmapTextureAtlas(ResourcesManager.getInstance().activity.getTextureManager(),1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	this.mADRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GamesTextureAtlas, ResourcesManager.getInstance().activity, "ad"+index+".png");
    	this.mStoreRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GamesTextureAtlas, ResourcesManager.getInstance().activity, "store.png");
    	this.mExitBoardMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GamesTextureAtlas, ResourcesManager.getInstance().activity, "menuboard.png");
    	this.mYesMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GamesTextureAtlas, ResourcesManager.getInstance().activity, "menuyes.png");
    	this.mNoMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GamesTextureAtlas, ResourcesManager.getInstance().activity, "menuno.png");
    	this.mBKMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.GamesTextureAtlas, ResourcesManager.getInstance().activity, "menubk.png");
    	
    	try {
			// BlackPawn packs the regions with zero border and source spacing and 1 unit of
			// padding; load must follow build so the packed texture is uploaded.
			this.GamesTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.GamesTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
    	
    	menuBKSprite = new Sprite(0, 0, mBKMenu, mVertexBufferObjectManager);
    	// The backdrop waits far off screen until show() moves it in.
    	menuBKSprite.setPosition(-1000, -1000);
		hud.attachChild(menuBKSprite);
	
		menuBoardSprite = new Sprite(0, 0, mExitBoardMenu, mVertexBufferObjectManager);
    	// Centred at x 240 with its centre half its height below y 0, so the whole board starts
    	// just out of view under the bottom edge.
    	menuBoardSprite.setPosition(240, -menuBoardSprite.getHeight() * 0.5f);
		hud.attachChild(menuBoardSprite);
		
		// Touch-down enlarges the button to 1.1 as feedback; touch-up restores the scale and calls
		// System.exit(0), ending the whole process at once.
		menuYesSprite = new Sprite(0, 0, mYesMenu , mVertexBufferObjectManager){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					this.setScale(1.1f);
				}
    			if(pSceneTouchEvent.isActionUp()){
    				this.setScale(1);
    				System.exit(0);
    			}
				return true;
			}
		};
		// Coordinates are relative to the board: half its width and height put the button at the
		// board's centre, and as a child it travels with the board's slide animations.
		menuYesSprite.setPosition(menuBoardSprite.getWidth() * 0.5f, menuBoardSprite.getHeight() * 0.5f);
		// Registered on the HUD, because only registered touch areas receive onAreaTouched.
		hud.registerTouchArea(menuYesSprite);
		menuBoardSprite.attachChild(menuYesSprite);
		
        // Same press feedback as the yes button; on release it opens the store page for the ad
        // picked in init.
        Sprite mAD = new Sprite(0, 0, mADRegion , mVertexBufferObjectManager){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					this.setScale(1.1f);
				}
    			if(pSceneTouchEvent.isActionUp()){
    				this.setScale(1);
    				clickAD(index);
    			}
				return true;
			}
		};
		// Horizontally centred on this rectangle and hanging half its own height below the
		// rectangle's y 0, so the rectangle's vertical moves carry it in and out of view.
		mAD.setPosition(this.getWidth() * 0.5f, -mAD.getHeight() * 0.5f);
		hud.registerTouchArea(mAD);
		this.attachChild(mAD);
		
		Sprite mstoreSprite = new Sprite(0, 0, mStoreRegion, mVertexBufferObjectManager);
		// Places the store badge 10 units in from the ad's right edge and 10 units above the ad's
		// y 0; as a child it moves and scales with the ad.
		mstoreSprite.setPosition(mAD.getWidth() - mstoreSprite.getWidth() * 0.5f - 10,  mstoreSprite.getHeight() * 0.5f + 10);
		mAD.attachChild(mstoreSprite);
		
	}
	
	/**
	 * Each index from 1 to 6 opens a different app's store details page through an ACTION_VIEW
	 * intent; any other value falls back to the page used for 1.
	 */
	private void clickAD(int index){
		switch(index){
		case 1:
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.example.appone"));
			ResourcesManager.getInstance().activity.startActivity(intent);
			break;
		case 2:
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.example.apptwo"));
			ResourcesManager.getInstance().activity.startActivity(intent);
			break;
		case 3:
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.example.appthree"));
			ResourcesManager.getInstance().activity.startActivity(intent);
			break;
		case 4:
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.example.appfour"));
			ResourcesManager.getInstance().activity.startActivity(intent);
			break;
		case 5:
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.example.appfive"));
			ResourcesManager.getInstance().activity.startActivity(intent);
			break;
		case 6:
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.example.appsix"));
			ResourcesManager.getInstance().activity.startActivity(intent);
			break;
		default:
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.example.appone"));
			ResourcesManager.getInstance().activity.startActivity(intent);
			break;
		
		}
	}
	
	/**
	 * Slides the rectangle from y 0 to the camera height over one second, keeping x. Modifiers are
	 * cleared first so a running hide move does not fight this one; the start y is fixed, so an
	 * interrupted move jumps back to 0 instead of continuing from where it stopped.
	 */
	private void showADBoard(){
		this.clearEntityModifiers();
		this.registerEntityModifier(new MoveModifier(1, 
				this.getX(), 0,
				this.getX(), ResourcesManager.CAMERA_HEIGHT,
				EaseStrongOut.getInstance()));
	}
	
	/**
	 * Reverse of showADBoard: from the camera height back down to y 0 over one second, with the
	 * same fixed start point.
	 */
	private void hideADBoard(){
		this.clearEntityModifiers();
		this.registerEntityModifier(new MoveModifier(1, 
				this.getX(), ResourcesManager.CAMERA_HEIGHT,
				this.getX(), 0,
				EaseStrongOut.getInstance()));
	}
	
	public void show(){
    	if(isexitmenushowed == false){
    		isexitmenushowed = true;
    		// Stretches the backdrop to 490 by 810 whatever its texture size; a 245 by 405 image
    		// gets scale 2 on each axis.
    		menuBKSprite.setPosition(240, 400);
    		menuBKSprite.setScale(490 / menuBKSprite.getWidth(), 810 / menuBKSprite.getHeight());
    		menuBoardSprite.clearEntityModifiers();
    		// Slides the board from just below the screen up until its lower edge rests on y 0.
    		menuBoardSprite.registerEntityModifier(new MoveModifier(1, 
    				menuBoardSprite.getX(), -menuBoardSprite.getHeight() * 0.5f,
    				menuBoardSprite.getX(), menuBoardSprite.getHeight() * 0.5f,
					EaseStrongOut.getInstance()));
        	
    		this.showADBoard();	
    	}
    	else{
    		// Closing undoes the stretch and parks the backdrop off screen again before sliding
    		// the board back down out of view.
    		menuBKSprite.setScale(1);
    		menuBKSprite.setPosition(-1000, -1000);
    		menuBoardSprite.clearEntityModifiers();
    		menuBoardSprite.registerEntityModifier(new MoveModifier(1, 
    				menuBoardSprite.getX(), menuBoardSprite.getHeight() * 0.5f,
    				menuBoardSprite.getX(), -menuBoardSprite.getHeight() * 0.5f,
					EaseStrongOut.getInstance()));
			this.hideADBoard();	
    		// Cleared last, after both closing animations have been started.
    		isexitmenushowed = false;
    	}
    }
}
