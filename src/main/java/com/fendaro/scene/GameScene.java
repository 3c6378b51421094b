/*
 * Runs a two-hook fishing match. One hook hangs from the top edge and one from the bottom, and
 * each swings until it is launched. The update handler registered in createScene spawns fish and
 * bombs on cooldown timers, ticks the 100-second clock, tests each hook tip against fish, bombs
 * and the coin, and redraws the ropes. Each throw moves through launch, wall-return, catch and
 * reset methods chained by TimerHandlers, and the flags isDragReady, isContacted, isBackReady and
 * isStealed plus a per-hook launch counter decide which pending callback still applies. Fish and
 * bombs come from pools, enter through buffer lists and leave through to-remove lists, and in
 * single-player mode launchHookByComputer fires the top hook.
 */
package com.fendaro.scene;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.fendaro.base.BaseScene;
import com.fendaro.base.GameData;
import com.fendaro.manager.ResourcesManager;
import com.fendaro.manager.SFXManager;
import com.fendaro.manager.SceneManager;
import com.fendaro.tiledmap.AnimatedSpritePool;
import com.fendaro.tiledmap.BombPool;
import com.fendaro.tiledmap.BombSprite;
import com.fendaro.tiledmap.CoinSprite;
import com.fendaro.tiledmap.Fish;
import com.fendaro.tiledmap.FishPool;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.Shape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.debugdraw.DebugRenderer;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.color.Color;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseQuadInOut;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class GameScene extends BaseScene implements IOnSceneTouchListener,
		IOnAreaTouchListener {
	/**
	 * Top player's outgoing hook, drawn while the hook is at rest and while it travels out; the
	 * switch methods hide it and show mHook1 or mHookLeft for the trip back.
	 */
	public Sprite mHook;
	/**
	 * Top player's returning hook sprite for empty, coin and bomb returns, and for the return
	 * after the other player steals the fish.
	 */
	public Sprite mHook1;
	/**
	 * Top player's returning hook sprite when a fish was caught; it travels back in step with the
	 * fish.
	 */
	public Sprite mHookLeft;
	/**
	 * Bottom player's counterparts of mHook, mHook1 and mHookLeft, flipped vertically and driven
	 * by the _2 methods.
	 */
	public Sprite mHook_2;
	public Sprite mHook1_2;
	public Sprite mHookLeft_2;
	/**
	 * Bonus coin, hidden until launchMoneySprite shows it with eight seconds left; catching it
	 * adds 300 and starts the same ten-tick timer a bomb does.
	 */
	public CoinSprite mMoneySprite;

	/**
	 * Set by switchHookToHookWall when the top hook reached the wall empty and is coming back;
	 * while set, no catch is possible, and switchHookWallToHook requires it for the normal reset.
	 */
	private boolean isBackReady;
	private boolean isBackReady_2;
	private float camcenterX;
	private float camcenterY;
	private ParallaxBackground2d mBackground;
	private HUD hud;
	public boolean mHookBackReady;
	/**
	 * Explosion animations, taken in bombbang and returned to the pool two seconds later.
	 */
	public AnimatedSpritePool BOMBSPRITE_POOL;

	/**
	 * Source of floating bombs; removeBombs recycles dead ones back into it.
	 */
	private BombPool BOMB_POOL;
	/**
	 * One pool per fish type: launchFish takes from the pool matching the type and removeFishes
	 * returns a fish to the pool chosen by its stored type, so the two switches must agree.
	 */
	private FishPool FISH0_POOL;
	private FishPool FISH1_POOL;
	private FishPool FISH2_POOL;
	private FishPool FISH3_POOL;
	private FishPool FISH4_POOL;
	private FishPool FISH5_POOL;
	private FishPool FISH6_POOL;
	private FishPool FISH7_POOL;
	private FishPool FISH8_POOL;
	private FishPool FISH9_POOL;

	/**
	 * Stepped by the scene as an update handler, and the touch handler ignores touches until it
	 * exists; hook hits are computed by hand in checkCollidesStatus, not through it.
	 */
	public FixedStepPhysicsWorld mPhysicsWorld;

	/**
	 * Box2D category bits; MASK is 3, so a filter using it collides with both walls and objects.
	 */
	private static final short WALL = 1;
	private static final short OBJECT = 2;
	private static final short MASK = WALL + OBJECT;
	/**
	 * Density 10, elasticity 0.4, friction 0.3, not a sensor, category WALL, colliding with both
	 * categories, group 0.
	 */
	public static final FixtureDef STATIC_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(10.0f, 0.4f, 0.3f, false, WALL,
					(short) (WALL + OBJECT), (short) 0);
	/**
	 * Same filter as STATIC_FIXTURE_DEF but category OBJECT and density 2.
	 */
	public static final FixtureDef OBJECT_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(2.0f, 0.4f, 0.3f, false, OBJECT,
					(short) (WALL + OBJECT), (short) 0);
	/**
	 * Density 1, elasticity 0.4, friction 0.5, with the default filter bits.
	 */
	public static final FixtureDef OBJECT_BODY_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1.0f, 0.4f, 0.5f, false);

	private ContactListener mContactListener;
	/**
	 * True while the top hook is at rest and swinging; a launch clears it and the reset methods
	 * set it again, and it also gates the computer player in onUpdate.
	 */
	private boolean isDragReady;
	private boolean isDragReady_2;
	private boolean isContacted; // 标记手环是否还在碰撞炸弹或鱼儿
	private boolean isContacted_2;
	/**
	 * Set on a hook whose fish the other player took; it makes that hook's pending updateMoney and
	 * switchHookLeftToHook calls do nothing.
	 */
	private boolean isStealed;
	private boolean isStealed_2;
	/**
	 * Each fish line n has a last-launch time and a cooldown in milliseconds; onUpdate launches on
	 * line n once the time since mLaunchFishTimen reaches the cooldown, then draws a new cooldown.
	 */
	private long mLaunchFishCoolDown1;
	public static long mLaunchFishTime1;
	private long mLaunchFishCoolDown2;
	public static long mLaunchFishTime2;
	private long mLaunchFishCoolDown3;
	public static long mLaunchFishTime3;
	private long mLaunchFishCoolDown4;
	public static long mLaunchFishTime4;
	private long mLaunchFishCoolDown5;
	public static long mLaunchFishTime5;
	private long mLaunchFishCoolDown6;
	public static long mLaunchFishTime6;
	private long mLaunchBombCoolDown;
	public static long mLaunchBombTime; // 上次投放炸弹的时间
	/**
	 * Scores and score texts are static, so every instance shares them; init sets the scores back
	 * to 0 when a scene is created.
	 */
	public static long mMoney;
	public static Text mMoneyText;
	public static long mMoney_2;
	public static Text mMoneyText_2;
	/**
	 * Floating "$ amount" labels, one per player, shown for 0.8 s after a catch.
	 */
	public Text mAddMoneyText;
	public Text mAddMoneyText_2;
	/**
	 * Countdown labels for both players, updated once a second by updateTime.
	 */
	public static Text mLevelTimeText;
	public static Text mLevelTimeText_2;
	/**
	 * winLossMenu sits on the top board boardMenu_2 and winLossMenu_2 on the bottom board
	 * boardMenu; GameOver picks their tiles and showMenu makes them visible.
	 */
	private AnimatedSprite winLossMenu;
	private AnimatedSprite winLossMenu_2;

	/**
	 * Live fish, walked by the updates and the catch checks; launchFish adds to the buffer,
	 * updateFishes moves the buffer in, and removeFishes takes dead ones out.
	 */
	public ArrayList<Fish> mFishes;
	public ArrayList<Fish> mFishesBuffer; // 添加鱼把鱼先放到缓存中，然后加到mFishes中，这里处理用来防止异步
	public ArrayList<Fish> mFishesToRemove; // 用来存放需要移除的鱼，不在update里面使用是为了防止异步操作
	/**
	 * Same live, buffer and to-remove pattern as the fish lists; bombs join the live list every
	 * 500 ms in updateBombs and are recycled once a second in removeBombs.
	 */
	public ArrayList<BombSprite> mBombs;
	public ArrayList<BombSprite> mBombsBuffer;
	public ArrayList<BombSprite> mBombsToRemove;
	/**
	 * Millisecond timestamps of the last fish update, bomb update and one-second tick, compared
	 * with System.currentTimeMillis in onUpdate.
	 */
	public static long mUpdateFishTime;
	public static long mUpdateBombTime;
	public static long mTime;

	/**
	 * Seconds left in the round, starting at 100; spawning stops at 8 or less and the round ends
	 * once it reaches 0.
	 */
	public static long mLevelTime;
	private Random mRandom;
	private Sprite exitMenu;
	private Sprite restartMenu;
	private Sprite boardMenu;
	private Sprite boardMenu_2;
	/**
	 * When true, launchHookByComputer drives the top hook and a touch anywhere fires the bottom
	 * hook.
	 */
	private Boolean mSinglePlayerMode;
	/**
	 * Invisible 30 by 60 pivot for the top hook: it hangs from the top edge, swings between -75
	 * and 75 degrees, and holds the rope and the three hook sprites in its local coordinates.
	 */
	public Rectangle mHookRectangle;
	public Rectangle mHookRectangle_2;
	/**
	 * True while the board is out; scene touches are ignored then.
	 */
	private Boolean ismenushowed = false;
	private Sprite mGrass;
	public Sprite mScoreMenu;
	/**
	 * Rope from the pivot to whichever hook sprite is visible, redrawn each frame by
	 * updateHookLines.
	 */
	public Line mSlingLine;
	public Line mSlingLine_2;
	public Sprite mScoreMenu_2;

	public int mBombTime; // 用来计算炸弹爆炸奖励时间
	/**
	 * Reel speed in px/s: 300 going out; 500 back from a wall, after a steal or with a sick fish;
	 * otherwise the caught item's back speed.
	 */
	private float mHookSpeed;
	private float mHookSpeed_2;
	private float mOriginalHookSpeed;
	/**
	 * On while the ten-tick timer started by a bomb or coin catch runs; updateBombTime wakes sick
	 * fish when it runs out.
	 */
	public boolean isBombOn;

	private int launchHookCount; // 发射计数，用于判断回调是否属于本次发射
	private int launchHookCount_2;

	/**
	 * createScene attaches firstlayer before lastlayer, so getFirstChild returns the layer holding
	 * the coin and getLastChild the one holding the hooks.
	 */
	private Entity lastlayer;
	/**
	 * Set once when the clock reaches 0, so GameOver runs only once and the back key no longer
	 * toggles the board.
	 */
	private Boolean isOver;
	private Entity firstlayer;

	/**
	 * Resets all per-round state, static fields included, so it must run before anything in
	 * createScene reads them.
	 */
	private void init() {
		mSinglePlayerMode = GameData.getInstance().getSinglePlayerMode();

		mRandom = new Random();
		isOver = false;
		mLaunchFishTime1 = System.currentTimeMillis() + 1000;
		mLaunchFishCoolDown1 = 10000;
		mLaunchFishTime2 = 0;
		mLaunchFishCoolDown2 = 15000;
		mLaunchFishTime3 = System.currentTimeMillis() + 3000;
		mLaunchFishCoolDown3 = 20000;
		mLaunchFishTime4 = System.currentTimeMillis() + 3000;
		mLaunchFishCoolDown4 = 20000;
		mLaunchFishTime5 = 0;
		mLaunchFishCoolDown5 = 15000;
		mLaunchFishTime6 = System.currentTimeMillis() + 1000;
		mLaunchFishCoolDown6 = 10000;
		// The first bomb waits 10 s plus a 15000 to 20999 ms cooldown, so it appears 25 to 31 s
		// in; launchBomb itself does not change the cooldown.
		mLaunchBombTime = System.currentTimeMillis() + 10000;
		mLaunchBombCoolDown = mRandom.nextInt(6000) + 15000;
		launchHookCount = 0;
		launchHookCount_2 = 0;
		isDragReady = true;
		isDragReady_2 = true;
		// Both launch paths clear this flag before any catch check, which needs it false.
		isContacted = true;
		isStealed = false;
		isContacted_2 = true;
		isBackReady = false;
		isBackReady_2 = false;
		isStealed_2 = false;
		mOriginalHookSpeed = 300;
		mHookSpeed = mOriginalHookSpeed;
		mHookSpeed_2 = mOriginalHookSpeed;

		// Round length in seconds; createHUD builds the clock text from it, so init must come
		// first.
		mLevelTime = 100;
		mMoney = 0;
		mMoney_2 = 0;
		isBombOn = false;
		mBombTime = 0;

		mTargetFish = null;
	}

	/**
	 * Saves preferences, releases the camera from any chase target and restores the center saved
	 * in createScene before the scene manager builds the menu.
	 */
	private void exitGameScene() {
		ResourcesManager.getInstance().activity.savePreferences();
		resourcesManager.camera.setChaseEntity(null);
		resourcesManager.camera.setCenter(camcenterX, camcenterY);

		SceneManager.getInstance().createMenuFromGameScene(engine);
	}

	/**
	 * Builds the HUD. Player one's labels and board are turned 180 degrees at the top while player
	 * two's are upright at the bottom, both boards start off screen, and the result sprites hang
	 * on the boards hidden.
	 */
	private void createHUD() {
		hud = new HUD();
		mAddMoneyText = new Text(resourcesManager.camera.getWidth() * 0.5f,
				resourcesManager.camera.getHeight() - 80,
				ResourcesManager.getInstance().font, "", 25,
				vbom);
		mAddMoneyText.setScale(0.45f);
		mAddMoneyText.setRotation(180);
		hud.attachChild(mAddMoneyText);

		mAddMoneyText_2 = new Text(resourcesManager.camera.getWidth() * 0.5f,
				80, ResourcesManager.getInstance().font, "", 25,
				vbom);
		mAddMoneyText_2.setScale(0.45f);
		hud.attachChild(mAddMoneyText_2);

		mScoreMenu = new Sprite(resourcesManager.camera.getWidth(), 750,
				ResourcesManager.getInstance().mScoreRegion,
				vbom);
		mScoreMenu.setAnchorCenterX(0);
		mScoreMenu.setScale(0.6f);
		mScoreMenu.setRotation(180);
		hud.attachChild(mScoreMenu);

		mScoreMenu_2 = new Sprite(0, 50,
				ResourcesManager.getInstance().mScoreRegion,
				vbom);
		mScoreMenu_2.setAnchorCenterX(0);
		mScoreMenu_2.setScale(0.6f);
		hud.attachChild(mScoreMenu_2);

		mLevelTimeText = new Text(mScoreMenu.getWidth() * 0.5f,
				mScoreMenu.getHeight() * 0.7f, ResourcesManager.getInstance().font, ""
						+ mLevelTime, 25, vbom);
		mLevelTimeText.setAnchorCenterX(0);
		mScoreMenu.attachChild(mLevelTimeText);

		mLevelTimeText_2 = new Text(mScoreMenu.getWidth() * 0.5f,
				mScoreMenu.getHeight() * 0.7f, ResourcesManager.getInstance().font, ""
						+ mLevelTime, 25, vbom);
		mLevelTimeText_2.setAnchorCenterX(0);
		mScoreMenu_2.attachChild(mLevelTimeText_2);

		mMoneyText = new Text(mScoreMenu.getWidth() * 0.15f,
				mScoreMenu.getHeight() * 0.3f, ResourcesManager.getInstance().font, "$  "
						+ mMoney, 25, vbom);
		mMoneyText.setAnchorCenterX(0);
		mMoneyText.setColor(Color.GREEN);
		mScoreMenu.attachChild(mMoneyText);

		mMoneyText_2 = new Text(mScoreMenu_2.getWidth() * 0.15f,
				mScoreMenu_2.getHeight() * 0.3f, ResourcesManager.getInstance().font,
				"$  " + mMoney_2, 25, vbom);
		mMoneyText_2.setAnchorCenterX(0);
		mMoneyText_2.setColor(Color.GREEN);
		mScoreMenu_2.attachChild(mMoneyText_2);

		boardMenu = new Sprite(0, 0, ResourcesManager.getInstance().mBoardMenu,
				vbom);
		// Parked 40 px below the bottom edge; showMenu slides it up to half its height and
		// hideMenu back down.
		boardMenu.setPosition(camera.getWidth() * 0.5f, -boardMenu.getHeight()
				* 0.5f - 40);
		hud.attachChild(boardMenu);

		boardMenu_2 = new Sprite(0, 0,
				ResourcesManager.getInstance().mBoardMenu, vbom);
		boardMenu_2.setRotation(180);
		// Mirrored board parked 40 px above the top edge; showMenu brings it down only at game
		// over.
		boardMenu_2.setPosition(camera.getWidth() * 0.5f,
				ResourcesManager.getInstance().camera.getHeight()
						+ boardMenu_2.getHeight() * 0.5f + 40);
		hud.attachChild(boardMenu_2);

		exitMenu = new Sprite(0, 0,
				ResourcesManager.getInstance().mExitMenu,
				vbom) {
			// Grows on press; on release it hides the board and leaves for the menu.
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					setScale(1f);
					hideMenu();

					exitGameScene();
				}
				return true;
			}
		};
		exitMenu.setPosition(boardMenu.getWidth() * 0.35f,
				boardMenu.getHeight() * 0.95f);
		hud.registerTouchArea(exitMenu);
		boardMenu.attachChild(exitMenu);

		restartMenu = new Sprite(0, 0,
				ResourcesManager.getInstance().mRestartMenu,
				vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					setScale(1f);
					// Reloads the whole game scene rather than resetting fields in place.
					resetGame();
				}
				return true;
			}
		};
		restartMenu.setPosition(boardMenu.getWidth() * 0.65f,
				boardMenu.getHeight() * 0.95f);
		hud.registerTouchArea(restartMenu);
		boardMenu.attachChild(restartMenu);

		// Attached to the bottom board, so it shows the bottom player's result from mMoney_2.
		winLossMenu_2 = new AnimatedSprite(0, 0,
				ResourcesManager.getInstance().winLossMenuRegion, vbom);
		winLossMenu_2.setCurrentTileIndex(0);
		winLossMenu_2.setPosition(boardMenu.getWidth() * 0.5f,
				boardMenu.getHeight() * 0.45f);
		winLossMenu_2.setVisible(false);
		boardMenu.attachChild(winLossMenu_2);

		winLossMenu = new AnimatedSprite(0, 0,
				ResourcesManager.getInstance().winLossMenuRegion, vbom);
		winLossMenu.setCurrentTileIndex(0);
		winLossMenu.setPosition(boardMenu.getWidth() * 0.5f,
				boardMenu.getHeight() * 0.45f);
		winLossMenu.setVisible(false);
		boardMenu_2.attachChild(winLossMenu);

		mGrass = new Sprite(240, 400,
				ResourcesManager.getInstance().mGrass, vbom);
		hud.attachChild(mGrass);

		resourcesManager.camera.setHUD(hud);
	}

	@Override
	public void createScene() {
		
		resourcesManager.activity.loadInterstitialAds();
		
		init();

		// Saved so exitGameScene can put the camera back after the round.
		camcenterX = resourcesManager.camera.getCenterX();
		camcenterY = resourcesManager.camera.getCenterY();
		firstlayer = new Entity();
		this.attachChild(firstlayer);

		lastlayer = new Entity();
		this.attachChild(lastlayer);

		createBackground();

		FISH0_POOL = new FishPool(
				ResourcesManager.getInstance().mFish0Region, ResourcesManager.getInstance().activity,
				this);
		FISH1_POOL = new FishPool(
				ResourcesManager.getInstance().mFish1Region, ResourcesManager.getInstance().activity,
				this);
		FISH2_POOL = new FishPool(
				ResourcesManager.getInstance().mFish2Region, ResourcesManager.getInstance().activity,
				this);
		FISH3_POOL = new FishPool(
				ResourcesManager.getInstance().mFish3Region, ResourcesManager.getInstance().activity,
				this);
		FISH4_POOL = new FishPool(
				ResourcesManager.getInstance().mFish4Region, ResourcesManager.getInstance().activity,
				this);
		FISH5_POOL = new FishPool(
				ResourcesManager.getInstance().mFish5Region, ResourcesManager.getInstance().activity,
				this);
		FISH6_POOL = new FishPool(
				ResourcesManager.getInstance().mFish6Region, ResourcesManager.getInstance().activity,
				this);
		FISH7_POOL = new FishPool(
				ResourcesManager.getInstance().mFish7Region, ResourcesManager.getInstance().activity,
				this);
		FISH8_POOL = new FishPool(
				ResourcesManager.getInstance().mFish8Region, ResourcesManager.getInstance().activity,
				this);
		FISH9_POOL = new FishPool(
				ResourcesManager.getInstance().mFish9Region, ResourcesManager.getInstance().activity,
				this);
		BOMB_POOL = new BombPool(
				ResourcesManager.getInstance().mBombRegion, ResourcesManager.getInstance().activity,
				this);
		BOMBSPRITE_POOL = new AnimatedSpritePool(
				ResourcesManager.getInstance().mBombRegion2,
				ResourcesManager.getInstance().activity, this);
		mFishes = new ArrayList<Fish>();
		mFishesBuffer = new ArrayList<Fish>();
		mFishesToRemove = new ArrayList<Fish>();

		mBombs = new ArrayList<BombSprite>();
		mBombsBuffer = new ArrayList<BombSprite>();
		mBombsToRemove = new ArrayList<BombSprite>();

		// Created once and reused; launchMoneySprite only moves and shows it.
		mMoneySprite = new CoinSprite(0, 0,
				ResourcesManager.getInstance().mMoneyRegion, vbom);
		getFirstChild().attachChild(mMoneySprite);
		mMoneySprite.setVisible(false);

		initHooks();

		// Setting all three timestamps now delays the first tick, bomb update and fish update by
		// their full periods.
		mTime = System.currentTimeMillis();
		mUpdateBombTime = System.currentTimeMillis();
		mUpdateFishTime = System.currentTimeMillis();

		// 60 fixed steps per second, gravity twice standard along -y, no sleeping, 8 velocity and
		// 3 position iterations.
		mPhysicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0, -19.6133f), false, 8, 3);

		createHUD();
		setOnSceneTouchListener(this);
		setOnAreaTouchListener(this);

		this.registerUpdateHandler(mPhysicsWorld);
		if(resourcesManager.activity.DEBUG){
		DebugRenderer debugdraw = new DebugRenderer(mPhysicsWorld, vbom);
		attachChild(debugdraw);
		}

		mContactListener = new WorldContact(resourcesManager.activity);
		mPhysicsWorld.setContactListener(mContactListener);

		// Main loop, run each frame while the scene is not ignoring updates. It times itself with
		// System.currentTimeMillis rather than pSecondsElapsed, so after a pause overdue launches
		// fire at once while the clock still drops only one second per tick.
		this.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				if (System.currentTimeMillis() - mLaunchFishTime1 >= mLaunchFishCoolDown1 && mLevelTime>8) {
					mLaunchFishTime1 = System.currentTimeMillis();
					launchFishInLine(1);
					mLaunchFishCoolDown1 = mRandom.nextInt(500) + 12000;
				}
				if (System.currentTimeMillis() - mLaunchFishTime2 >= mLaunchFishCoolDown2 && mLevelTime>8) {
					mLaunchFishTime2 = System.currentTimeMillis();
					launchFishInLine(2);
					mLaunchFishCoolDown2 = mRandom.nextInt(1000) + 6000;
				}
				if (System.currentTimeMillis() - mLaunchFishTime3 >= mLaunchFishCoolDown3 && mLevelTime>8) {
					mLaunchFishTime3 = System.currentTimeMillis();
					launchFishInLine(3);
					mLaunchFishCoolDown3 = mRandom.nextInt(1000) + 11000;
				}

				if (System.currentTimeMillis() - mLaunchFishTime4 >= mLaunchFishCoolDown4 && mLevelTime>8) {
					mLaunchFishTime4 = System.currentTimeMillis();
					launchFishInLine(4);
					mLaunchFishCoolDown4 = mRandom.nextInt(1000) + 11000;
				}

				if (System.currentTimeMillis() - mLaunchFishTime5 >= mLaunchFishCoolDown5 && mLevelTime>8) {
					mLaunchFishTime5 = System.currentTimeMillis();
					launchFishInLine(5);
					mLaunchFishCoolDown5 = mRandom.nextInt(1000) + 6000;
				}

				if (System.currentTimeMillis() - mLaunchFishTime6 >= mLaunchFishCoolDown6 && mLevelTime>8) {
					mLaunchFishTime6 = System.currentTimeMillis();
					launchFishInLine(6);
					mLaunchFishCoolDown6 = mRandom.nextInt(500) + 12000;
				}

				// Only init and a bomb or coin catch set this cooldown; a catch sets it to 15000
				// to 29999 ms.
				if (System.currentTimeMillis() - mLaunchBombTime >= mLaunchBombCoolDown && mLevelTime>8) {
					mLaunchBombTime = System.currentTimeMillis();
					launchBomb();
				}

				// Once a second the clock and the bomb timer count down, then dead fish and bombs
				// are recycled; mTime is reset after the work, so at most one second is counted
				// per frame.
				if (System.currentTimeMillis() - mTime >= 1000) {
					updateTime();
					updateBombTime();
					removeFishes();
					removeBombs();
					mTime = System.currentTimeMillis();
				}

				// Bombs step at most once every 500 ms.
				if (System.currentTimeMillis() - mUpdateBombTime >= 500) {
					updateBombs();

					mUpdateBombTime = System.currentTimeMillis();
				}

				// Fish step at most once per frame, and not at all if less than 20 ms has passed.
				if (System.currentTimeMillis() - mUpdateFishTime >= 20) {
					updateFishes();
					mUpdateFishTime = System.currentTimeMillis();
				}
				// Catches are checked every frame before the ropes are redrawn to the new hook
				// positions.
				checkCollidesPropsWithHook();

				updateHookLines();

				// The computer acts only while its hook is at rest.
				if (mSinglePlayerMode && isDragReady) {
					launchHookByComputer();
				}
			}
		});
	}

	/**
	 * Fish the computer aims at; null or dead means a new one is picked.
	 */
	private Fish mTargetFish;

	/**
	 * Fires the top hook when its angle lies within half a degree beyond the rounded target; for a
	 * target of -8.5 the window is -9.5 to -7.5. It fires only on a frame where a live target fish
	 * is held, even when the angle came from the coin or a bomb, and the no-target value 1000
	 * never matches because the swing stays within ±75.
	 */
	private void launchHookByComputer() {
		float mrotation = getFishRotation();

		if (mTargetFish == null || mTargetFish.isDead()) {
			mTargetFish = getFish();
			// The returned angle is discarded; the call only picks yet another fish when no angle
			// is found.
			getFishRotation();
		} else if (mHookRectangle.getRotation() >= Math.floor(mrotation) - 0.5
				&& mHookRectangle.getRotation() <= Math.ceil(mrotation) + 0.5) {
			// The next target is chosen straight away, so aiming resumes once the hook is back.
			launchHook();
			mTargetFish = getFish();
		}

	}

	/**
	 * Picks one fish at random and returns it only if it is alive; a dead pick returns null and a
	 * later frame tries again.
	 */
	private Fish getFish() {
		if (mFishes.size() > 0) {
			int fishNum = mRandom.nextInt(mFishes.size());
			if (mFishes.get(fishNum) != null & !mFishes.get(fishNum).isDead()) {
				return mFishes.get(fishNum);
			}
		}
		return null;
	}

	// 计算电脑鱼钩瞄准的角度，1000 表示没有目标
	private float getFishRotation() {
		float mRotation = 1000f;
		if (mMoneySprite != null && mMoneySprite.isVisible()
				&& !mMoneySprite.isDead()) {
			// Adds -4 to +5 px of jitter, so the aim point shifts by a few pixels from frame to
			// frame.
			float pX = mMoneySprite.getX()+mRandom.nextInt(10)-4;
			float pY = mMoneySprite.getY();
			// Points within 20 px of the left edge or at 460 or beyond get no angle.
			if (pX > 20 && pX < 460) {
				// The arctangent of the horizontal offset over the vertical distance from the point
				// (240, 800), in degrees. A target at (300, 400) gives atan(-60 / 400), about -8.5°.
				mRotation = (float) (Math.atan((240 - pX)
						/ (ResourcesManager.CAMERA_HEIGHT - pY)) * 180 / Math.PI);

			} else {
				mRotation = 1000f;
			}
		}

		// A randomly picked live bomb overrides the coin's angle, and a bomb outside 20 to 460
		// resets it to 1000 even when the coin was in range.
		if (mBombs.size() > 0) {
			int bombNum = mRandom.nextInt(mBombs.size());
			if (mBombs.get(bombNum) != null & !mBombs.get(bombNum).isDead()) {
				float pX = mBombs.get(bombNum).getX()+mRandom.nextInt(10)-4;
				float pY = mBombs.get(bombNum).getY();
				if (pX > 20 && pX < 460) {
					mRotation = (float) (Math.atan((240 - pX)
							/ (ResourcesManager.CAMERA_HEIGHT - pY)) * 180 / Math.PI);

				} else {
					mRotation = 1000f;
				}
			}
		}

		// A fish is aimed at only when neither the coin nor a bomb gave an angle.
		if (mTargetFish != null && !mTargetFish.isDead() && mRotation == 1000f) {

			float pY = mTargetFish.getY();
			float pX;
			// Leads the fish in its direction of travel: 20 px ahead when y is at most 400, 10 px
			// otherwise.
			if (mTargetFish.getSpeed() > 0) {
				pX = mTargetFish.getX() + (pY <= 400 ? 20 : 10);
			} else {
				pX = mTargetFish.getX() - (pY <= 400 ? 20 : 10);
			}

			if (pX > 20 && pX < 460) {
				mRotation = (float) (Math.atan((240 - pX)
						/ (ResourcesManager.CAMERA_HEIGHT - pY)) * 180 / Math.PI);

			} else {
				mRotation = 1000f;
			}
		}
		// No usable target this frame, so a new fish is drawn for the next one.
		if (mRotation == 1000f) {
			mTargetFish = getFish();

		}
		return mRotation;

	}

	/**
	 * Runs once a second. The step from 1 to 0 only updates the text; the next call sees 0, shows
	 * "0" and ends the round, guarded by isOver.
	 */
	private void updateTime() {
		if (mLevelTimeText != null && mLevelTime > 0) {
			mLevelTime -= 1;
			mLevelTimeText.setText(String.valueOf(mLevelTime));
			mLevelTimeText_2.setText(String.valueOf(mLevelTime));

		} else if (mLevelTimeText != null && mLevelTimeText_2 != null
				&& mLevelTime == 0) {
			mLevelTimeText.setText("0");
			mLevelTimeText_2.setText("0");
			if (!isOver) {
				isOver = true;
				GameOver();
			}
		}

		// Reached on the tick that counts down to 8, the same tick after which fish and bomb
		// spawning stops.
		if (mLevelTimeText != null && mLevelTimeText_2 != null
				&& mLevelTime == 8) {
			launchMoneySprite();
		}

	}

	/**
	 * Counts mBombTime down while isBombOn, and the tick after it hits 0 wakes the sick fish and
	 * turns the timer off. From 10, ten ticks reach 0 and the eleventh wakes them, so fish stay
	 * sick about 11 s.
	 */
	private void updateBombTime() {

		if (isBombOn && mBombTime > 0) {
			mBombTime--;
		} else if (isBombOn) {
			wakeFishes();
			isBombOn = false;
		}

	}

	/**
	 * Adds a catch to the top player's score and floats the amount label; the refreshed total and
	 * the leader colours appear 0.8 s later from a timer.
	 */
	private void updateMoney(final long money, final int currCount) {
		// The throw must still hold an unstolen catch, and the count must be the current launch,
		// so a callback from an older launch adds nothing; the coin passes count 0 to skip that
		// check. A zero amount is skipped and a negative one subtracts.
		if (!isDragReady && isContacted && !isStealed && money != 0
				&& (currCount == launchHookCount || currCount == 0)) {
			mMoney += money;
			mAddMoneyText.setText("$ " + money);
			// Clearing old modifiers and resetting the position lets a new catch restart the float
			// from the same spot.
			mAddMoneyText.clearEntityModifiers();
			mAddMoneyText.setPosition(resourcesManager.camera.getWidth() * 0.5f,
					resourcesManager.camera.getHeight() - 80);
			mAddMoneyText.setVisible(true);

			// Moves 30 up, 10 back and 10 up again, 0.3 s per step; the 0.8 s timer hides the
			// label before the last step ends.
			mAddMoneyText.registerEntityModifier(new SequenceEntityModifier(
					new MoveModifier(0.3f, mAddMoneyText.getX(), mAddMoneyText
							.getY(),
							mAddMoneyText.getX(), mAddMoneyText.getY() + 30),
					new MoveModifier(0.3f, mAddMoneyText.getX(), mAddMoneyText
							.getY() + 30, mAddMoneyText.getX(), mAddMoneyText
							.getY() + 20),
					new MoveModifier(0.3f, mAddMoneyText.getX(), mAddMoneyText
							.getY() + 20, mAddMoneyText.getX(), mAddMoneyText
							.getY() + 30)));

			registerUpdateHandler(new TimerHandler(0.8f,
					new ITimerCallback() {
						@Override
						public void onTimePassed(
								TimerHandler pTimerHandler) {
							mMoneyText.setText("$  " + mMoney);
							mAddMoneyText.setVisible(false);
							// Leader green, trailing player red, both green on a tie;
							// updateMoney_2 uses the same rule.
							if (mMoney > mMoney_2) {
								mMoneyText.setColor(Color.GREEN);
								mMoneyText_2.setColor(Color.RED);
							} else if (mMoney == mMoney_2) {
								mMoneyText.setColor(Color.GREEN);
								mMoneyText_2.setColor(Color.GREEN);
							} else {
								mMoneyText.setColor(Color.RED);
								mMoneyText_2.setColor(Color.GREEN);
							}

							unregisterUpdateHandler(pTimerHandler);
						}
					}));
		}
	}

	/**
	 * Bottom player's version of updateMoney, using the _2 flags and launch count; its label
	 * floats in -y, mirroring the top player's.
	 */
	private void updateMoney_2(final long money, final int currCount) {
		if (!isDragReady_2 && isContacted_2 && !isStealed_2 && money != 0
				&& (currCount == launchHookCount_2 || currCount == 0)) {
			mMoney_2 += money;
			mAddMoneyText_2.setText("$ " + money);
			mAddMoneyText_2.clearEntityModifiers();
			mAddMoneyText_2.setPosition(
					resourcesManager.camera.getWidth() * 0.5f, 80);
			mAddMoneyText_2.setVisible(true);

			// Mirrors the top label's float: 30 down, 10 back, 10 down.
			mAddMoneyText_2.registerEntityModifier(new SequenceEntityModifier(
					new MoveModifier(0.3f, mAddMoneyText_2.getX(),
							mAddMoneyText_2.getY(), mAddMoneyText_2.getX(),
							mAddMoneyText_2.getY() - 30),
					new MoveModifier(0.3f, mAddMoneyText_2.getX(),
							mAddMoneyText_2.getY() - 30,
							mAddMoneyText_2.getX(), mAddMoneyText_2.getY() - 20),
					new MoveModifier(0.3f, mAddMoneyText_2.getX(),
							mAddMoneyText_2.getY() - 20,
							mAddMoneyText_2.getX(), mAddMoneyText_2.getY() - 30)));

			registerUpdateHandler(new TimerHandler(0.8f,
					new ITimerCallback() {
						@Override
						public void onTimePassed(
								TimerHandler pTimerHandler) {

							mMoneyText_2.setText("$  " + mMoney_2);
							mAddMoneyText_2.setVisible(false);
							if (mMoney > mMoney_2) {
								mMoneyText.setColor(Color.GREEN);
								mMoneyText_2.setColor(Color.RED);
							} else if (mMoney == mMoney_2) {
								mMoneyText.setColor(Color.GREEN);
								mMoneyText_2.setColor(Color.GREEN);
							} else {
								mMoneyText.setColor(Color.RED);
								mMoneyText_2.setColor(Color.GREEN);
							}
							unregisterUpdateHandler(pTimerHandler);
						}
					}));
		}
	}

	/**
	 * Moves each rope's far end to that player's visible hook sprite. For the two returning
	 * sprites the end is shifted half their height toward the pivot, so the rope meets their edge
	 * rather than their centre.
	 */
	private void updateHookLines() {
		if (mHook.isVisible()) {
			mSlingLine.setPosition(mHookRectangle.getWidth() * 0.5f,
					mHookRectangle.getHeight() + 2, mHook.getX(), mHook.getY());
		} else if (mHook1.isVisible()) {
			mSlingLine.setPosition(mHookRectangle.getWidth() * 0.5f,
					mHookRectangle.getHeight() + 2, mHook1.getX(),
					mHook1.getY() + mHook1.getHeight() * 0.5f);
		} else if (mHookLeft.isVisible()) {
			mSlingLine.setPosition(mHookRectangle.getWidth() * 0.5f,
					mHookRectangle.getHeight() + 2, mHookLeft.getX(),
					mHookLeft.getY() + mHookLeft.getHeight() * 0.5f);
		}

		if (mHook_2.isVisible()) {
			mSlingLine_2.setPosition(mHookRectangle_2.getWidth() * 0.5f, -2,
					mHook_2.getX(), mHook_2.getY());
		} else if (mHook1_2.isVisible()) {
			mSlingLine_2.setPosition(mHookRectangle_2.getWidth() * 0.5f, -2,
					mHook1_2.getX(), mHook1_2.getY() - mHook1_2.getHeight()
							* 0.5f);
		} else if (mHookLeft_2.isVisible()) {
			mSlingLine_2.setPosition(mHookRectangle_2.getWidth() * 0.5f, -2,
					mHookLeft_2.getX(), mHookLeft_2.getY()
							- mHookLeft_2.getHeight() * 0.5f);
		}

	}

	/**
	 * Builds both swinging pivots, each holding a rope and three hook sprites of which only mHook
	 * starts visible.
	 */
	private void initHooks() {
		mHookRectangle = new Rectangle(resourcesManager.camera.getWidth() * 0.5f,
				resourcesManager.camera.getHeight(), 30, 60, ResourcesManager.getInstance().vbom);
		// Fully transparent; the rectangle only supplies the pivot and rotation for its children.
		mHookRectangle.setAlpha(0);
		// Anchoring and rotating about the top edge puts the pivot at the top centre of the
		// screen.
		mHookRectangle.setAnchorCenterY(1);
		mHookRectangle.setRotationCenterY(1);
		mHookRectangle.setRotation(-90);

		getLastChild().attachChild(mHookRectangle);

		// Endless swing from -75 to 75 degrees and back, 2 s each way with quad easing. Launching
		// clears it, and the reset methods register a fresh copy, so the swing restarts at -75
		// after every throw.
		mHookRectangle.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new RotationModifier(2f, -75, 75,
						EaseQuadInOut.getInstance()), new RotationModifier(2f,
						75, -75, EaseQuadInOut.getInstance()))));

		// Starts as a short stub just past the pivot; the setPosition below and updateHookLines
		// give it its real end.
		mSlingLine = new Line(mHookRectangle.getWidth() * 0.5f,
				mHookRectangle.getHeight() + 2,
				mHookRectangle.getWidth() * 0.5f, mHookRectangle.getHeight(),
				ResourcesManager.getInstance().vbom);
		mSlingLine.setColor(Color.BLACK);
		mSlingLine.setLineWidth(2.5f);
		mSlingLine.setVisible(true);
		mHookRectangle.attachChild(mSlingLine);

		// All three rest at 10 percent of the pivot's height, the end away from the top pivot.
		mHook = new Sprite(mHookRectangle.getWidth() * 0.5f,
				mHookRectangle.getHeight() * 0.1f,
				ResourcesManager.getInstance().mHookRegion,
				ResourcesManager.getInstance().vbom);
		mHook1 = new Sprite(mHookRectangle.getWidth() * 0.5f,
				mHookRectangle.getHeight() * 0.1f,
				ResourcesManager.getInstance().mHookRegion1, ResourcesManager.getInstance().vbom);
		mHookLeft = new Sprite(mHookRectangle.getWidth() * 0.5f,
				mHookRectangle.getHeight() * 0.1f,
				ResourcesManager.getInstance().mHookLeftRegion,
				ResourcesManager.getInstance().vbom);
		mSlingLine.setPosition(mHookRectangle.getWidth() * 0.5f,
				mHookRectangle.getHeight() + 2, mHook.getX(), mHook.getY());

		mHook.setVisible(true);
		mHook1.setVisible(false);
		mHookLeft.setVisible(false);

		mHookRectangle.attachChild(mHook);
		mHookRectangle.attachChild(mHook1);
		mHookRectangle.attachChild(mHookLeft);

		// Bottom pivot at the bottom centre, anchored and rotated about its bottom edge, starting
		// its swing at 75 so the two swings mirror each other.
		mHookRectangle_2 = new Rectangle(
				resourcesManager.camera.getWidth() * 0.5f, 0, 30, 60, ResourcesManager.getInstance().vbom);
		mHookRectangle_2.setAlpha(0);
		mHookRectangle_2.setAnchorCenterY(0);
		mHookRectangle_2.setRotationCenterY(0);
		mHookRectangle_2.setRotation(90);

		getLastChild().attachChild(mHookRectangle_2);

		mHookRectangle_2.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new RotationModifier(2f, 75, -75,
						EaseQuadInOut.getInstance()), new RotationModifier(2f,
						-75, 75, EaseQuadInOut.getInstance()))));

		mSlingLine_2 = new Line(mHookRectangle_2.getWidth() * 0.5f, -2,
				mHookRectangle_2.getWidth() * 0.5f, 0,
				ResourcesManager.getInstance().vbom);
		mSlingLine_2.setColor(Color.BLACK);
		mSlingLine_2.setLineWidth(2.5f);
		mSlingLine_2.setVisible(true);
		mHookRectangle_2.attachChild(mSlingLine_2);

		// These rest at 90 percent of the height, the end away from the bottom pivot.
		mHook_2 = new Sprite(mHookRectangle_2.getWidth() * 0.5f,
				mHookRectangle_2.getHeight() * 0.9f,
				ResourcesManager.getInstance().mHookRegion,
				ResourcesManager.getInstance().vbom);
		mHook1_2 = new Sprite(mHookRectangle_2.getWidth() * 0.5f,
				mHookRectangle_2.getHeight() * 0.9f,
				ResourcesManager.getInstance().mHookRegion1,
				ResourcesManager.getInstance().vbom);
		mHookLeft_2 = new Sprite(mHookRectangle_2.getWidth() * 0.5f,
				mHookRectangle_2.getHeight() * 0.9f,
				ResourcesManager.getInstance().mHookLeftRegion,
				ResourcesManager.getInstance().vbom);
		// Flipped so the bottom hooks point up into the field.
		mHook_2.setFlippedVertical(true);
		mHook1_2.setFlippedVertical(true);
		mHookLeft_2.setFlippedVertical(true);

		mSlingLine_2.setPosition(mHookRectangle_2.getWidth() * 0.5f, -2,
				mHook_2.getX(), mHook_2.getY());
		mHook_2.setVisible(true);
		mHook1_2.setVisible(false);
		mHookLeft_2.setVisible(false);

		mHookRectangle_2.attachChild(mHook_2);
		mHookRectangle_2.attachChild(mHook1_2);
		mHookRectangle_2.attachChild(mHookLeft_2);

	}

	/**
	 * Shows the coin at x 100 to 380 and y 400, switched to moving up half the time; updateTime
	 * calls it once, with 8 seconds left.
	 */
	private void launchMoneySprite() { 

		float pX = mRandom.nextInt(281) + 100;
		float pY = 400;
		mMoneySprite.setPosition(pX, pY);
		mMoneySprite.setVisible(true);
		if (mRandom.nextInt(2) == 0) {
			mMoneySprite.changeDirectionToUp();
		}
	}

	// 粒子爆炸效果
	void initPSystem_2(float pX, float pY, final Scene pScene) {

		// Star burst on a 20 px circle round the point: up to 60 particles at 60 per second.
		// initPSystem is the same burst with the vertical velocity and acceleration reversed.
		CircleOutlineParticleEmitter emitter = new CircleOutlineParticleEmitter(pX, pY, 20);

		final SpriteParticleSystem particleSystem = new SpriteParticleSystem(
				emitter, 60f, 60f, 60,
				ResourcesManager.getInstance().mParticleStarRegion,
				vbom);
		// Particles leave upward at 130 to 150 px/s with ±150 px/s sideways, slowed by a -150 y
		// acceleration, and shrink from scale 1 to 0.2 while fading out over 2 s.
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(
				-150.0f, 150.0f, 130.0f, 150.0f));
		particleSystem
				.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(
						0.0f, -150.0f));
		particleSystem
				.addParticleModifier(new ScaleParticleModifier<Sprite>(
						0.0f, 2.0f, 1.0f, 0.2f));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(
				0.0f, 2.0f, 1.0f, 0.0f));
		particleSystem
				.addParticleInitializer(new ExpireParticleInitializer<Sprite>(
						1.1f, 2.1f));

		pScene.getLastChild().attachChild(particleSystem);

		// Spawning is turned off after 0.2 s, roughly 12 particles at 60 per second.
		pScene.registerUpdateHandler(new TimerHandler(0.2f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						particleSystem.setParticlesSpawnEnabled(false);

						pScene.unregisterUpdateHandler(pTimerHandler);

					}

				}));

		// After 2 s the system and its particles are detached from the scene.
		pScene.registerUpdateHandler(new TimerHandler(2.0f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						particleSystem.detachChildren();
						particleSystem.detachSelf();

						pScene.unregisterUpdateHandler(pTimerHandler);
					}

				}));

	}

	// 粒子爆炸效果
	void initPSystem(float pX, float pY, final Scene pScene) {

		// Bottom player's mirror of initPSystem_2, used for the top player's coin: particles leave
		// downward at 130 to 150 px/s and are slowed by a +150 acceleration.
		CircleOutlineParticleEmitter emitter = new CircleOutlineParticleEmitter(pX, pY, 20);

		final SpriteParticleSystem particleSystem = new SpriteParticleSystem(
				emitter, 60f, 60f, 60,
				ResourcesManager.getInstance().mParticleStarRegion,
				vbom);
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(
				-150.0f, 150.0f, -130.0f, -150.0f));
		particleSystem
				.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(
						0.0f, 150.0f));
		particleSystem
				.addParticleModifier(new ScaleParticleModifier<Sprite>(
						0.0f, 2.0f, 1.0f, 0.2f));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(
				0.0f, 2.0f, 1.0f, 0.0f));
		particleSystem
				.addParticleInitializer(new ExpireParticleInitializer<Sprite>(
						1.1f, 2.1f));

		pScene.getLastChild().attachChild(particleSystem);

		pScene.registerUpdateHandler(new TimerHandler(0.2f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						particleSystem.setParticlesSpawnEnabled(false);

						pScene.unregisterUpdateHandler(pTimerHandler);
					}

				}));

		pScene.registerUpdateHandler(new TimerHandler(2.0f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						particleSystem.detachChildren();
						particleSystem.detachSelf();

						pScene.unregisterUpdateHandler(pTimerHandler);
					}

				}));

	}

	/**
	 * Drops one bomb into the field; it reaches mBombs through the buffer.
	 */
	private void launchBomb() {
		// y is 200 to 319 from the bottom, or half the time the same distance from the top, so
		// bombs float near one side or the other.
		float pY = mRandom.nextInt(120) + 200;
		// x runs from 80 to width minus 21; for a 480-wide camera that is 80 to 459.
		float pX = mRandom.nextInt((int) (resourcesManager.camera.getWidth() - 100)) + 80;
		if (mRandom.nextInt(2) == 0) {
			pY = ResourcesManager.CAMERA_HEIGHT - pY;
		}
		BombSprite b = BOMB_POOL.obtainSprite(pX, pY);
		// A caught bomb reels in at 500 px/s.
		b.setBackSpeed(500);

		if (mRandom.nextInt(2) == 0) {
			b.changeDirectionToUp();
		}

		// updateBombs moves it into mBombs within 500 ms.
		mBombsBuffer.add(b);
	}

	/**
	 * Merges new bombs, steps each one and queues the dead for removeBombs.
	 */
	private void updateBombs() {

		if (mBombsBuffer.size() > 0) {
			mBombs.addAll(mBombsBuffer);
			mBombsBuffer.clear();
		}

		if (mBombs.size() > 0) {
			for (BombSprite s : mBombs) {
				if (s != null) {
					s.update();
					// updateBombs runs twice per removal pass, so a bomb already queued is not
					// added again; otherwise removeBombs would recycle it twice.
					if (s.isDead() && !mBombsToRemove.contains(s)) {
						mBombsToRemove.add(s);
					}
				}
			}
		}
	}

	/**
	 * Returns each queued bomb to its pool, drops it from mBombs, then empties the queue.
	 */
	private void removeBombs() {

		if (mBombsToRemove.size() > 0) {
			for (BombSprite z : mBombsToRemove) {

				BOMB_POOL.recyclePoolItem(z);
				mBombs.remove(z);

			}
		}
		mBombsToRemove.clear();
	}

	/**
	 * Spawns one fish 100 px beyond the left or right edge, in one of six horizontal bands chosen
	 * by line.
	 */
	private void launchFishInLine(int line) {
		float pX = -100;
		// The field between 150 px from the top and 150 px from the bottom is split into six
		// bands; for an 800-high camera each is 83.3 px, and band 1 gives y 625 down to 568.
		float lineHeight = (ResourcesManager.getInstance().camera.getHeight() - 300) / 6.0f;
		float pY = ResourcesManager.getInstance().camera.getHeight() - 150;
		switch (line) {
		case 1:
			if (mRandom.nextInt(2) == 0) {
				pX = resourcesManager.camera.getWidth() + 100;
			}
			pY = pY - 25 - mRandom.nextInt((int) lineHeight - 25);
			break;
		case 2:
			if (mRandom.nextInt(2) == 0) {
				pX = resourcesManager.camera.getWidth() + 100;
			}

			pY = pY - 25 - lineHeight - mRandom.nextInt((int) lineHeight - 25);
			break;
		case 3:
			if (mRandom.nextInt(2) == 0) {
				pX = resourcesManager.camera.getWidth() + 100;
			}

			// Band 3 draws from a range 25 px narrower than the others.
			pY = pY - 25 - 2 * lineHeight - mRandom.nextInt((int) lineHeight - 50);
			break;

		case 4:
			if (mRandom.nextInt(2) == 0) {
				pX = resourcesManager.camera.getWidth() + 100;
			}

			// Band 4 starts 25 px lower in its band than the others.
			pY = pY - 50 - 3 * lineHeight - mRandom.nextInt((int) lineHeight - 25);
			break;

		case 5:
			if (mRandom.nextInt(2) == 0) {
				pX = resourcesManager.camera.getWidth() + 100;
			}

			pY = pY - 25 - 4 * lineHeight - mRandom.nextInt((int) lineHeight - 25);
			break;

		case 6:
			if (mRandom.nextInt(2) == 0) {
				pX = resourcesManager.camera.getWidth() + 100;
			}

			pY = pY - 25 - 5 * lineHeight - mRandom.nextInt((int) lineHeight - 25);
			break;
		}

		// Above 80 s only types 0 to 2 appear, from 80 s types 0 to 6, and from 50 s all ten.
		if (mLevelTime > 80) {
			launchFish(mRandom.nextInt(3), pX, pY);
		} else if (mLevelTime > 50) {
			launchFish(mRandom.nextInt(7), pX, pY);
		} else {
			launchFish(mRandom.nextInt(10), pX, pY);
		}
	}

	/**
	 * Takes a fish of the given type from its pool, sets its back speed, speed, value and a 25000
	 * lifetime, and queues it in the buffer.
	 */
	private void launchFish(int fishType, float pX, float pY) {
		Fish f;
		switch (fishType) {
		case 1:
			f = FISH1_POOL.obtainSprite(pX, pY);
			f.setBackSpeed(100);
			f.setSpeed(2);
			f.setMoney(20);
			f.setLifeTime(25000);
			break;
		case 2:
			f = FISH2_POOL.obtainSprite(pX, pY);
			f.setBackSpeed(150);
			f.setSpeed(2);
			f.setMoney(30);
			f.setLifeTime(25000);
			break;
		case 3:
			f = FISH3_POOL.obtainSprite(pX, pY);
			f.setBackSpeed(180);
			f.setSpeed(5);
			f.setMoney(50);
			f.setLifeTime(25000);
			break;
		case 4:
			f = FISH4_POOL.obtainSprite(pX, pY);
			f.setBackSpeed(300);
			f.setSpeed(4);
			f.setMoney(80);
			f.setLifeTime(25000);
			break;
		case 5:
			f = FISH5_POOL.obtainSprite(pX, pY);
			f.setBackSpeed(200);
			f.setSpeed(3);
			f.setMoney(100);
			f.setLifeTime(25000);
			break;
		case 6:
			f = FISH6_POOL.obtainSprite(pX, pY);
			f.setBackSpeed(250);
			f.setSpeed(2);
			// money != 0 still passes in updateMoney, so catching this type takes 30 off the
			// score.
			f.setMoney(-30);
			f.setLifeTime(25000);
			break;
		case 7:
			f = FISH7_POOL.obtainSprite(pX, pY);
			f.setBackSpeed(150);
			f.setSpeed(2);
			f.setMoney(120);
			f.setLifeTime(25000);
			break;
		case 8:
			f = FISH8_POOL.obtainSprite(pX, pY);
			f.setBackSpeed(50);
			f.setSpeed(1);
			f.setMoney(150);
			f.setLifeTime(25000);
			break;
		case 9:
			f = FISH9_POOL.obtainSprite(pX, pY);
			f.setBackSpeed(30);
			f.setSpeed(4);
			f.setMoney(300);
			f.setLifeTime(25000);
			break;
		// Type 0, and any value outside 1 to 9, comes from FISH0_POOL.
		default:
			f = FISH0_POOL.obtainSprite(pX, pY);
			f.setBackSpeed(200);
			f.setSpeed(3);
			f.setMoney(10);
			f.setLifeTime(25000);
			break;
		}

		// Culling skips drawing the fish while it is off camera.
		f.setCullingEnabled(true);

		// removeFishes chooses the pool from this stored type and handles only 0 to 9.
		f.setType(fishType);
		mFishesBuffer.add(f);
		// Fish spawned on the left (x -100) swim right and those on the right swim left, each
		// heading up or down at random.
		if (pX < 0) {
			f.clearEntityModifiers();
			f.changeDirectionToRight();
			if (mRandom.nextInt(2) == 0) {
				f.changeDirectionToUp();
			} else {
				f.changeDirectionToDown();
			}
		} else {
			f.clearEntityModifiers();
			f.changeDirectionToLeft();
			if (mRandom.nextInt(2) == 0) {
				f.changeDirectionToUp();
			} else {
				f.changeDirectionToDown();
			}
		}
	}

	/**
	 * Merges new fish, steps each one, then marks visible fish that left the field as dead.
	 */
	private void updateFishes() {

		if (mFishesBuffer.size() > 0) {
			mFishes.addAll(mFishesBuffer);
			mFishesBuffer.clear();
		}
		if (mFishes.size() > 0) {
			for (Fish f1 : mFishes) {
				if (f1 != null) {
					f1.update();
				}
			}
		}
		// Fish more than 110 px beyond either edge die; spawning 100 px out keeps a new fish
		// inside this limit.
		if (mFishes.size() > 0) {
			for (Fish f : mFishes) {
				if (f.isVisible()
						&& (f.getX() < -110 || f.getX() > resourcesManager.camera
								.getWidth() + 110)) {

					f.setDead(true);

				}
			}
		}

	}

	/**
	 * Queues dead fish, returns each to the pool for its type, removes it from mFishes and empties
	 * the queue.
	 */
	private void removeFishes() {
		if (mFishes.size() > 0) {
			for (Fish z : mFishes) {
				if (z != null && z.isDead()) {
					mFishesToRemove.add(z);
				}
			}
		}
		if (mFishesToRemove.size() > 0) {
			for (Fish z : mFishesToRemove) {
				// Queued fish are removed from mFishes here, outside any loop over mFishes.
				switch (z.getType()) {
				case 0:
					FISH0_POOL.recyclePoolItem(z);
					mFishes.remove(z);
					break;
				case 1:
					FISH1_POOL.recyclePoolItem(z);
					mFishes.remove(z);
					break;
				case 2:
					FISH2_POOL.recyclePoolItem(z);
					mFishes.remove(z);
					break;
				case 3:
					FISH3_POOL.recyclePoolItem(z);
					mFishes.remove(z);
					break;
				case 4:
					FISH4_POOL.recyclePoolItem(z);
					mFishes.remove(z);
					break;
				case 5:
					FISH5_POOL.recyclePoolItem(z);
					mFishes.remove(z);
					break;
				case 6:
					FISH6_POOL.recyclePoolItem(z);
					mFishes.remove(z);
					break;
				case 7:
					FISH7_POOL.recyclePoolItem(z);
					mFishes.remove(z);
					break;
				case 8:
					FISH8_POOL.recyclePoolItem(z);
					mFishes.remove(z);
					break;
				case 9:
					FISH9_POOL.recyclePoolItem(z);
					mFishes.remove(z);
					break;
				}

			}
			mFishesToRemove.clear();
		}
	}

	/**
	 * Toggles the pause board while the round is running; after game over the key does nothing
	 * here.
	 */
	@Override
	public void onBackKeyPressed() {
		if (!isOver) {
			if (ismenushowed) {
				hideMenu();
			} else {
				showMenu();
			}
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {

		}

		return false;
	}

	/**
	 * On touch down with no board showing, single-player mode fires the bottom hook from any
	 * touch; otherwise the upper half of the screen fires the top hook and the lower half the
	 * bottom one. The bottom hook's flags are set here because launchHook_2 does not set them.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent touchEvent) {
		if (!ismenushowed && touchEvent.isActionDown()) {
			if (mSinglePlayerMode) {
				if (mPhysicsWorld != null && isDragReady_2) {
					isDragReady_2 = false;
					isContacted_2 = false;
					isBackReady_2 = false;
					launchHook_2();
				}
			} else {
				if (touchEvent.getY() > resourcesManager.camera.getHeight() * 0.5f) {
					if (mPhysicsWorld != null && isDragReady) {
						launchHook();
					}
				} else {
					if (mPhysicsWorld != null && isDragReady_2) {
						isDragReady_2 = false;
						isContacted_2 = false;
						isBackReady_2 = false;
						launchHook_2();
					}
				}
			}
		}
		return true;
	}

	/**
	 * Throws the top hook along its current angle. Two timers follow: one at arrival starts the
	 * empty return, and one after the full round trip resets the hook.
	 */
	public void launchHook() {
		SFXManager.playHookSound(1, 1);
		isDragReady = false;
		isContacted = false;
		isBackReady = false;

		
		// Each launch gets a new number; delayed callbacks capture it and drop themselves if a
		// newer launch has happened.
		launchHookCount++;
		final int currCount = launchHookCount;

		final float len;
		final float mRotation = mHookRectangle.getRotation();

		final float mHookReadyRadian = (float) (mRotation * Math.PI / 180);

		// Past atan2(w/2, h) the hook reaches a side wall first, otherwise the far edge. For a 480
		// by 800 camera the limit is 16.7 degrees: 30 degrees gives 240 / sin 30 + 10 = 490 px,
		// and 10 degrees gives 800 / cos 10 ≈ 812 px.
		if (Math.abs(mHookReadyRadian) > Math.atan2(
				resourcesManager.camera.getWidth() * 0.5f,
				resourcesManager.camera.getHeight())) {
			len = (float) Math.abs(resourcesManager.camera.getWidth() * 0.5f
					/ Math.sin(mHookReadyRadian)) + 10;
		} else {
			len = (float) Math.abs(resourcesManager.camera.getHeight()
					/ Math.cos(mHookReadyRadian));
		}
		// Stopping the swing freezes the throw angle.
		mHookRectangle.clearEntityModifiers();
		mHook.clearEntityModifiers();
		// Moves the hook len px from rest in the pivot's frame at mHookSpeed, 300 on a fresh
		// launch, so 490 px takes about 1.63 s.
		mHook.registerEntityModifier(new MoveModifier(len / mHookSpeed, mHook
				.getX(), mHook.getY(), mHook.getX(), mHook.getY() - len));

		// On arrival, switchHookToHookWall starts the empty return unless something was caught
		// first.
		registerUpdateHandler(new TimerHandler(len / mHookSpeed,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						switchHookToHookWall(len, currCount);
						unregisterUpdateHandler(pTimerHandler);
					}
				}));
		// Out time, plus the 500 px/s return, plus 0.1 s: for 490 px about 1.63 + 0.98 + 0.1 =
		// 2.71 s, after which switchHookWallToHook resets a hook that came back empty.
		registerUpdateHandler(new TimerHandler(len / mHookSpeed + len / 500f
				+ 0.1f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {

				switchHookWallToHook(currCount);
				unregisterUpdateHandler(pTimerHandler);
			}
		}));
	}

	/**
	 * Bottom player's throw, with the same length rule and timers as launchHook; the caller must
	 * already have cleared isDragReady_2, isContacted_2 and isBackReady_2.
	 */
	public void launchHook_2() {
		SFXManager.playHookSound(1, 1);
		launchHookCount_2++;
		final int currCount = launchHookCount_2;
		final float len;
		final float mRotation = mHookRectangle_2.getRotation();
		final float mHookReadyRadian = (float) (mRotation * Math.PI / 180);
		if (Math.abs(mHookReadyRadian) > Math.atan2(
				resourcesManager.camera.getWidth() * 0.5f,
				resourcesManager.camera.getHeight())) {
			len = (float) Math.abs(resourcesManager.camera.getWidth() * 0.5f
					/ Math.sin(mHookReadyRadian)) + 10;
		} else {
			len = (float) Math.abs(resourcesManager.camera.getHeight()
					/ Math.cos(mHookReadyRadian));
		}
		mHookRectangle_2.clearEntityModifiers();
		mHook_2.clearEntityModifiers();
		// +len, because the bottom pivot points up into the field.
		mHook_2.registerEntityModifier(new MoveModifier(len / mHookSpeed_2,
				mHook_2.getX(), mHook_2.getY(), mHook_2.getX(), mHook_2.getY()
						+ len));

		registerUpdateHandler(new TimerHandler(len / mHookSpeed_2,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {

						switchHookToHookWall_2(len, currCount);
						unregisterUpdateHandler(pTimerHandler);
					}
				}));
		registerUpdateHandler(new TimerHandler(len / mHookSpeed_2 + len
				/ 500f + 0.1f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {

				switchHookWallToHook_2(currCount);
				unregisterUpdateHandler(pTimerHandler);
			}
		}));
	}

	/**
	 * Coin return: mHook1 runs from the catch point back to rest at the coin's back speed, and the
	 * bomb timer and bomb cooldown are reset as for a bomb.
	 */
	public void switchHookToHookMoney(float x0, float y0, final float len) {

		mHook.setVisible(false);
		mHookLeft.setVisible(false);
		mHook.clearEntityModifiers();
		mHook1.clearEntityModifiers();
		mHook1.setPosition(x0, y0);
		mHook.setPosition(mHookRectangle.getWidth() * 0.5f,
				mHookRectangle.getHeight() * 0.1f);
		mHook1.registerEntityModifier(new MoveModifier(len / mHookSpeed, x0,
				y0, mHook.getX(), mHook.getY()));

		mHook1.setVisible(true);

		// Starting the ten-tick timer here means wakeFishes also runs after a coin catch, even
		// with no fish sick.
		isBombOn = true;
		mBombTime = 10;
		mLaunchBombCoolDown = mRandom.nextInt(15000) + 15000;
		// switchHookBombToHook finishes the return 0.1 s after the hook should be home.
		registerUpdateHandler(new TimerHandler(len / mHookSpeed + 0.1f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						switchHookBombToHook();
						unregisterUpdateHandler(pTimerHandler);
					}
				}));
	}

	/**
	 * Bottom player's coin return, mirroring switchHookToHookMoney with rest at 90 percent of the
	 * pivot height.
	 */
	public void switchHookToHookMoney_2(float x0, float y0, final float len) {

		mHook_2.setVisible(false);
		mHook_2.clearEntityModifiers();

		mHookLeft_2.setVisible(false);
		mHook1_2.clearEntityModifiers();
		mHook1_2.setPosition(x0, y0);
		mHook_2.setPosition(mHookRectangle_2.getWidth() * 0.5f,
				mHookRectangle_2.getHeight() * 0.9f);
		mHook1_2.registerEntityModifier(new MoveModifier(len / mHookSpeed_2,
				x0, y0, mHook_2.getX(), mHook_2.getY()));

		mHook1_2.setVisible(true);

		isBombOn = true;
		mBombTime = 10;
		mLaunchBombCoolDown = mRandom.nextInt(15000) + 15000;
		registerUpdateHandler(new TimerHandler(len / mHookSpeed_2 + 0.1f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						switchHookBombToHook_2();
						unregisterUpdateHandler(pTimerHandler);
					}
				}));
	}

	/**
	 * Bomb return: the hook comes back empty while an explosion plays at the catch point and
	 * nearby fish turn sick.
	 */
	public void switchHookToHookBomb(float x0, float y0, final float len) {

		mHook.setVisible(false);
		mHookLeft.setVisible(false);
		mHook.clearEntityModifiers();
		mHook1.clearEntityModifiers();
		mHook1.setPosition(x0, y0);
		mHook.setPosition(mHookRectangle.getWidth() * 0.5f,
				mHookRectangle.getHeight() * 0.1f);

		mHook1.registerEntityModifier(new MoveModifier(len / mHookSpeed, x0,
				y0, mHook.getX(), mHook.getY()));

		mHook1.setVisible(true);

		// World point of the hook at the catch, using the same formula as checkCollidesStatus; the
		// explosion and the sickness area are centred there.
		final float x1 = (float) (resourcesManager.camera.getWidth() * 0.5f + (y0 - mHookRectangle
				.getHeight())
				* Math.sin(mHookRectangle.getRotation() * Math.PI / 180));
		final float y1 = (float) (resourcesManager.camera.getHeight() + (y0 - mHookRectangle
				.getHeight())
				* Math.cos(mHookRectangle.getRotation() * Math.PI / 180));

		bombbang(x1, y1);
		bombFishes(x1, y1);

		// Restarts the ten-tick timer and pushes the next bomb 15 to 30 s away.
		isBombOn = true;
		mBombTime = 10;
		mLaunchBombCoolDown = mRandom.nextInt(15000) + 15000;

		registerUpdateHandler(new TimerHandler(len / mHookSpeed + 0.1f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						switchHookBombToHook();
						unregisterUpdateHandler(pTimerHandler);
					}
				}));
	}

	/**
	 * Bottom player's bomb return, mirroring switchHookToHookBomb.
	 */
	public void switchHookToHookBomb_2(float x0, float y0, final float len) {
		mHook_2.setVisible(false);
		mHook_2.clearEntityModifiers();

		mHookLeft_2.setVisible(false);
		mHook1_2.clearEntityModifiers();
		mHook1_2.setPosition(x0, y0);
		mHook_2.setPosition(mHookRectangle_2.getWidth() * 0.5f,
				mHookRectangle_2.getHeight() * 0.9f);

		mHook1_2.registerEntityModifier(new MoveModifier(len / mHookSpeed_2,
				x0, y0, mHook_2.getX(), mHook_2.getY()));
		mHook1_2.setVisible(true);

		// Bottom catch point, using the same formula as checkCollidesStatus_2.
		final float x1 = (float) (resourcesManager.camera.getWidth() * 0.5f + y0
				* Math.sin(mHookRectangle_2.getRotation() * Math.PI / 180));
		final float y1 = (float) (y0 * Math.cos(mHookRectangle_2.getRotation()
				* Math.PI / 180));

		bombbang(x1, y1);
		bombFishes(x1, y1);

		isBombOn = true;
		mBombTime = 10;
		mLaunchBombCoolDown = mRandom.nextInt(15000) + 15000;

		registerUpdateHandler(new TimerHandler(len / mHookSpeed_2 + 0.1f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						switchHookBombToHook_2();
						unregisterUpdateHandler(pTimerHandler);
					}
				}));
	}

	/**
	 * Resets the top hook after a coin or bomb return. It has no launch-count check and relies on
	 * isContacted still being true from the catch.
	 */
	public void switchHookBombToHook() {
		if (!isDragReady && isContacted) {
			isDragReady = true;
			isContacted = false;
			isBackReady = false;
			mHookSpeed = mOriginalHookSpeed;

			mHook1.setVisible(false);
			mHookLeft.setVisible(false);
			mHook.setVisible(true);
			mHook.setPosition(mHookRectangle.getWidth() * 0.5f,
					mHookRectangle.getHeight() * 0.1f);

			mHookRectangle.clearEntityModifiers();
			// Re-registering the swing makes the rectangle jump to -75 and start over.
			mHookRectangle.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(new RotationModifier(2f, -75,
							75, EaseQuadInOut.getInstance()),
							new RotationModifier(2f, 75, -75,
									EaseQuadInOut.getInstance()))));
		}

	}

	/**
	 * Bottom player's reset after a coin or bomb, restarting its swing at 75.
	 */
	public void switchHookBombToHook_2() {
		if (!isDragReady_2 && isContacted_2) {
			isDragReady_2 = true;
			isContacted_2 = false;
			isBackReady_2 = false;
			mHookSpeed_2 = mOriginalHookSpeed;

			mHook1_2.setVisible(false);
			mHookLeft_2.setVisible(false);
			mHook_2.setVisible(true);
			mHook_2.setPosition(mHookRectangle_2.getWidth() * 0.5f,
					mHookRectangle_2.getHeight() * 0.9f);

			mHookRectangle_2.clearEntityModifiers();
			mHookRectangle_2.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(new RotationModifier(2f, 75,
							-75, EaseQuadInOut.getInstance()),
							new RotationModifier(2f, -75, 75,
									EaseQuadInOut.getInstance()))));
		}

	}

	/**
	 * Starts the empty return when the hook reaches the wall, only for the current launch and only
	 * if nothing was caught. A catch sets isContacted first, so this does nothing and the catch's
	 * own return takes over.
	 */
	public void switchHookToHookWall(float len, int curCount) {
		if (curCount == launchHookCount && !isDragReady && !isContacted
				&& !isBackReady) {
			isBackReady = true;
			// 500 px/s matches the len / 500 that launchHook's reset timer allows for.
			mHookSpeed = 500;

			mHook.setVisible(false);
			mHookLeft.setVisible(false);

			mHook.clearEntityModifiers();
			mHook1.clearEntityModifiers();
			// mHook1 takes over from mHook's current spot before mHook is put back at rest.
			mHook1.setPosition(mHook.getX(), mHook.getY());
			mHook.setPosition(mHookRectangle.getWidth() * 0.5f,
					mHookRectangle.getHeight() * 0.1f);

			mHook1.clearEntityModifiers();
			mHook1.registerEntityModifier(new MoveModifier(len / mHookSpeed,
					mHook1.getX(), mHook1.getY(), mHook.getX(), mHook.getY()));

			mHook1.setVisible(true);

		}

	}

	/**
	 * Bottom player's wall return, mirroring switchHookToHookWall.
	 */
	public void switchHookToHookWall_2(float len, int curCount) {
		if (curCount == launchHookCount_2 && !isDragReady_2 && !isContacted_2
				&& !isBackReady_2) {
			isBackReady_2 = true;
			mHookSpeed_2 = 500;

			mHook_2.setVisible(false);
			mHookLeft_2.setVisible(false);

			mHook_2.clearEntityModifiers();
			mHook1_2.clearEntityModifiers();
			mHook1_2.setPosition(mHook_2.getX(), mHook_2.getY());
			mHook_2.setPosition(mHookRectangle_2.getWidth() * 0.5f,
					mHookRectangle_2.getHeight() * 0.9f);

			mHook1_2.clearEntityModifiers();
			mHook1_2.registerEntityModifier(new MoveModifier(len / mHookSpeed_2,
					mHook1_2.getX(), mHook1_2.getY(), mHook_2.getX(),
					mHook_2.getY()));

			mHook1_2.setVisible(true);

		}

	}

	/**
	 * && binds tighter than ||, so this resets on either an empty return of the current launch or
	 * a steal return, which passes count 0 while isContacted is still true.
	 */
	public void switchHookWallToHook(int count) {

		if (count == launchHookCount && isBackReady && !isDragReady
				&& !isContacted || count == 0 && !isDragReady && isContacted)

		{
			isDragReady = true;
			isContacted = false;
			isBackReady = false;
			isStealed = false;
			mHookSpeed = mOriginalHookSpeed;

			mHook1.setVisible(false);
			mHookLeft.setVisible(false);
			mHook.setVisible(true);
			mHook.setPosition(mHookRectangle.getWidth() * 0.5f,
					mHookRectangle.getHeight() * 0.1f);

			mHookRectangle.clearEntityModifiers();
			mHookRectangle.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(new RotationModifier(2f, -75,
							75, EaseQuadInOut.getInstance()),
							new RotationModifier(2f, 75, -75,
									EaseQuadInOut.getInstance()))));
		}
	}

	/**
	 * Bottom player's reset, with the same two accepted cases as switchHookWallToHook.
	 */
	public void switchHookWallToHook_2(int count) {

		if (count == launchHookCount_2 && isBackReady_2 && !isDragReady_2
				&& !isContacted_2 || count == 0 && !isDragReady_2
				&& isContacted_2)

		{
			isDragReady_2 = true;
			isContacted_2 = false;
			isBackReady_2 = false;
			isStealed_2 = false;
			mHookSpeed_2 = mOriginalHookSpeed;

			mHook1_2.setVisible(false);
			mHookLeft_2.setVisible(false);
			mHook_2.setVisible(true);
			mHook_2.setPosition(mHookRectangle_2.getWidth() * 0.5f,
					mHookRectangle_2.getHeight() * 0.9f);

			mHookRectangle_2.clearEntityModifiers();
			mHookRectangle_2.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(new RotationModifier(2f, 75,
							-75, EaseQuadInOut.getInstance()),
							new RotationModifier(2f, -75, 75,
									EaseQuadInOut.getInstance()))));
		}
	}

	/**
	 * Fish catch: mHookLeft and the fish travel together from the catch point back to rest. After
	 * the trip, updateMoney scores the fish and switchHookLeftToHook ends the throw.
	 */
	public void switchHookToHookLeft(final Fish fish, float x0, float y0,
			final float len) {

		mHook.setVisible(false);
		mHook1.setVisible(false);
		mHook.clearEntityModifiers();
		mHookLeft.clearEntityModifiers();
		mHookLeft.setPosition(x0, y0);
		mHook.setPosition(mHookRectangle.getWidth() * 0.5f,
				mHookRectangle.getHeight() * 0.1f);

		mHookLeft.registerEntityModifier(new MoveModifier(len / mHookSpeed, x0,
				y0, mHook.getX(), mHook.getY()));

		mHookLeft.setVisible(true);

		// 从绳子起始点计算
		final float x1 = (float) (resourcesManager.camera.getWidth() * 0.5f + (y0 - mHookRectangle
				.getHeight())
				* Math.sin(mHookRectangle.getRotation() * Math.PI / 180));
		// x1, y1 is the world catch point, and x2, y2 below is the same formula at the hook's rest
		// y of 0.1 pivot height. The fish therefore follows the rope back beside the hook over the
		// same time.
		final float y1 = (float) (resourcesManager.camera.getHeight() + (y0 - mHookRectangle
				.getHeight())
				* Math.cos(mHookRectangle.getRotation() * Math.PI / 180));
		// 从鱼钩起始点计算
		final float x2 = (float) (resourcesManager.camera.getWidth() * 0.5f - mHookRectangle
				.getHeight()
				* 0.9f * Math.sin(mHookRectangle.getRotation() * Math.PI / 180));
		final float y2 = (float) (resourcesManager.camera.getHeight() - mHookRectangle
				.getHeight()
				* 0.9f
				* Math.cos(mHookRectangle.getRotation() * Math.PI / 180));

		fish.clearEntityModifiers();

		// Turns the fish 90 or 270 degrees, depending on its facing, so it hangs along the rope.
		if (fish.isFlippedHorizontal()) {
			fish.setRotation(270);
		} else {
			fish.setRotation(90);
		}

		// Shifted by a quarter of the fish's width, which is vertical after the turn, so it hangs
		// off the hook rather than centred on it.
		fish.registerEntityModifier(new MoveModifier(len / mHookSpeed, x1, y1
				- fish.getWidth() * 0.25f, x2, y2 - fish.getWidth() * 0.25f));

		// Captured now so the delayed callback can tell whether a newer launch replaced this one.
		final int currCount = launchHookCount;

		// updateMoney must run first: switchHookLeftToHook sets isDragReady and clears
		// isContacted, which would make updateMoney's guard fail.
		registerUpdateHandler(new TimerHandler(len / mHookSpeed + 0.1f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						updateMoney(fish.getMoney(), currCount);

						switchHookLeftToHook(fish, currCount);
						unregisterUpdateHandler(pTimerHandler);
					}
				}));

	}

	/**
	 * Bottom player's fish catch, mirroring switchHookToHookLeft with the pivot at world y 0.
	 */
	public void switchHookToHookLeft_2(final Fish fish, float x0, float y0,
			final float len) {

		mHook_2.setVisible(false);
		mHook1_2.setVisible(false);

		mHook_2.clearEntityModifiers();
		mHookLeft_2.clearEntityModifiers();
		mHookLeft_2.setPosition(x0, y0);
		mHook_2.setPosition(mHookRectangle_2.getWidth() * 0.5f,
				mHookRectangle_2.getHeight() * 0.9f);

		mHookLeft_2.registerEntityModifier(new MoveModifier(len / mHookSpeed_2,
				x0, y0, mHook_2.getX(), mHook_2.getY()));
		mHookLeft_2.setVisible(true);

		// 从绳子起始点计算
		final float x1 = (float) (resourcesManager.camera.getWidth() * 0.5f + y0
				* Math.sin(mHookRectangle_2.getRotation() * Math.PI / 180));
		// x1, y1 is the bottom catch point and x2, y2 the same formula at the rest y of 0.9 pivot
		// height.
		final float y1 = (float) (y0 * Math.cos(mHookRectangle_2.getRotation()
				* Math.PI / 180));
		// 从鱼钩起始点计算
		final float x2 = (float) (resourcesManager.camera.getWidth() * 0.5f + mHookRectangle_2
				.getHeight()
				* 0.9f * Math.sin(mHookRectangle_2.getRotation() * Math.PI / 180));
		final float y2 = (float) (mHookRectangle_2.getHeight() * 0.9f * Math
				.cos(mHookRectangle_2.getRotation() * Math.PI / 180));

		fish.clearEntityModifiers();

		if (fish.isFlippedHorizontal()) {
			fish.setRotation(90);
		} else {
			fish.setRotation(270);
		}

		fish.registerEntityModifier(new MoveModifier(len / mHookSpeed_2, x1, y1
				+ fish.getWidth() * 0.25f, x2, y2 + fish.getWidth() * 0.25f));

		final int currCount = launchHookCount_2;

		registerUpdateHandler(new TimerHandler(len / mHookSpeed_2 + 0.1f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						updateMoney_2(fish.getMoney(), currCount);

						switchHookLeftToHook_2(fish, currCount);
						unregisterUpdateHandler(pTimerHandler);
					}
				}));

	}

	/**
	 * Called when the bottom hook takes the fish the top hook is reeling: the top hook lets go and
	 * returns empty at 500 px/s from where mHookLeft had got to.
	 */
	public void switchHookLeftToHookSteal() {
		if (!isDragReady && isContacted) {
			isDragReady = false;
			isContacted = true;
			isBackReady = false;
			// isStealed makes the pending updateMoney and switchHookLeftToHook for the stolen
			// fish do nothing. The return below passes count 0, so switchHookWallToHook accepts it
			// even though isContacted stays true.
			isStealed = true;
			mHookSpeed = 500;

			mHookLeft.setVisible(false);
			mHook.setVisible(false);
			mHook1.setPosition(mHookLeft.getX(), mHookLeft.getY());
			mHook.clearEntityModifiers();
			mHook1.clearEntityModifiers();
			mHook.setPosition(mHookRectangle.getWidth() * 0.5f,
					mHookRectangle.getHeight() * 0.1f);
			// Duration is the remaining distance to rest divided by 500; rest lies above the catch
			// for the top hook, so mHook.getY() - mHook1.getY() is positive.
			mHook1.registerEntityModifier(new MoveModifier((mHook.getY() - mHook1
					.getY()) / 500f, mHook1.getX(), mHook1.getY(), mHook.getX(),
					mHook.getY()));

			mHook1.setVisible(true);

			registerUpdateHandler(new TimerHandler((mHook.getY() - mHook1.getY()) / 500f + 0.1f,
					new ITimerCallback() {
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							switchHookWallToHook(0);
							unregisterUpdateHandler(pTimerHandler);
						}
					}));
		}

	}

	/**
	 * Top hook stealing from the bottom one; mirrors switchHookLeftToHookSteal.
	 */
	public void switchHookLeftToHookSteal_2() {
		if (!isDragReady_2 && isContacted_2) {
			isDragReady_2 = false;
			isContacted_2 = true;
			isBackReady_2 = false;
			isStealed_2 = true;
			mHookSpeed_2 = 500;

			mHookLeft_2.setVisible(false);
			mHook_2.setVisible(false);
			mHook1_2.setPosition(mHookLeft_2.getX(), mHookLeft_2.getY());
			mHook_2.clearEntityModifiers();
			mHook1_2.clearEntityModifiers();
			mHook_2.setPosition(mHookRectangle_2.getWidth() * 0.5f,
					mHookRectangle_2.getHeight() * 0.9f);
			// For the bottom hook the catch lies above rest, so the distance is mHook1_2.getY() -
			// mHook_2.getY().
			mHook1_2.registerEntityModifier(new MoveModifier(
					(mHook1_2.getY() - mHook_2.getY()) / 500f,
					mHook1_2.getX(), mHook1_2.getY(), mHook_2.getX(),
					mHook_2.getY()));

			mHook1_2.setVisible(true);

			registerUpdateHandler(new TimerHandler((mHook1_2.getY() - mHook_2
					.getY()) / 500f + 0.1f, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					switchHookWallToHook_2(0);
					unregisterUpdateHandler(pTimerHandler);
				}
			}));
		}

	}

	/**
	 * Ends a fish catch: puts the hook back at rest and swinging, and marks the fish dead so the
	 * next removeFishes pass recycles it. A stolen or outdated catch is ignored.
	 */
	public void switchHookLeftToHook(Fish fish, int currCount) {
		if (!isDragReady && isContacted && !isStealed
				&& currCount == launchHookCount) {
			isDragReady = true;
			isContacted = false;
			isBackReady = false;
			isStealed = false;
			mHookSpeed = mOriginalHookSpeed;

			// Only the player who ends up with the fish reaches this line, since the other's call
			// is blocked by isStealed.
			fish.setDead(true);
			mHook1.setVisible(false);
			mHookLeft.setVisible(false);
			mHook.setVisible(true);
			mHook.setPosition(mHookRectangle.getWidth() * 0.5f,
					mHookRectangle.getHeight() * 0.1f);

			mHookRectangle.clearEntityModifiers();
			mHookRectangle.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(new RotationModifier(2f, -75,
							75, EaseQuadInOut.getInstance()),
							new RotationModifier(2f, 75, -75,
									EaseQuadInOut.getInstance()))));
		}

	}

	/**
	 * Bottom player's end of a fish catch, mirroring switchHookLeftToHook.
	 */
	public void switchHookLeftToHook_2(Fish fish, int currCount) {

		if (!isDragReady_2 && isContacted_2 && !isStealed_2
				&& currCount == launchHookCount_2) {
			isDragReady_2 = true;
			isContacted_2 = false;
			isBackReady_2 = false;
			isStealed_2 = false;
			mHookSpeed_2 = mOriginalHookSpeed;

			fish.setDead(true);
			mHook1_2.setVisible(false);
			mHookLeft_2.setVisible(false);
			mHook_2.setVisible(true);
			mHook_2.setPosition(mHookRectangle_2.getWidth() * 0.5f,
					mHookRectangle_2.getHeight() * 0.9f);

			mHookRectangle_2.clearEntityModifiers();
			mHookRectangle_2.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(new RotationModifier(2f, 75,
							-75, EaseQuadInOut.getInstance()),
							new RotationModifier(2f, -75, 75,
									EaseQuadInOut.getInstance()))));
		}
	}

	/**
	 * Order matters within a frame. A fish touched by both hooks is caught by the top hook and
	 * then stolen by the bottom one, whose check finds it eaten; the coin goes to the top hook
	 * because it is already dead when the bottom check runs.
	 */
	private void checkCollidesPropsWithHook() {

		checkCollidesFishWithHook();
		checkCollidesBombWithHook();

		checkCollidesFishWithHook_2();
		checkCollidesBombWithHook_2();

		checkCollidesMoneyWithHook();

		checkCollidesMoneyWithHook_2();
	}

	/**
	 * Catch check for the top hook against every live fish.
	 */
	private void checkCollidesFishWithHook() {

		if (mFishes.size() > 0) {
			float x, y;

			for (final Fish t : mFishes) {
				// Only an outgoing hook can catch, and setting isContacted keeps the rest of the
				// loop from catching a second fish.
				if (!isDragReady && !isContacted && !isBackReady && t != null
						&& !t.isDead() && checkCollidesStatus(t)) {
					isContacted = true;
					isStealed = false;

					// A fish already being eaten belongs to the other hook, which is sent back
					// empty before this hook takes the fish.
					if (t.isEating()) {
						switchHookLeftToHookSteal_2();
					}
					t.setEating(true);

					SFXManager.playGetFish(1, 1);

					x = mHook.getX();
					y = mHook.getY();

					// Sick fish reel in at 500 px/s; healthy ones at their own back speed, 30 to
					// 300 per launchFish.
					if (t.isSick()) {
						mHookSpeed = 500;
					} else {
						mHookSpeed = t.getBackSpeed();
					}

					switchHookToHookLeft(t, x, y, Math.abs(mHook.getY()));
				}
			}
		}
	}

	private void checkCollidesFishWithHook_2() {

		if (mFishes.size() > 0) {
			float x, y;
			for (final Fish t : mFishes) {
				if (!isDragReady_2 && !isContacted_2 && !isBackReady_2
						&& t != null && !t.isDead() && checkCollidesStatus_2(t)) {
					isContacted_2 = true;
					isStealed_2 = false;

					if (t.isEating()) {
						switchHookLeftToHookSteal();
					}
					t.setEating(true);
					SFXManager.playGetFish(1, 1);

					x = mHook_2.getX();
					y = mHook_2.getY();

					if (t.isSick()) {
						mHookSpeed_2 = 500;
					} else {
						mHookSpeed_2 = t.getBackSpeed();
					}

					// The length is the hook's distance back to its rest y at 0.9 pivot height.
					switchHookToHookLeft_2(t, x, y,
							Math.abs(mHook_2.getY()
									- mHookRectangle_2.getHeight() * 0.9f));
				}
			}
		}
	}

	/**
	 * Coin catch for the top hook: scores 300 at once and returns the hook at the coin's back
	 * speed.
	 */
	private void checkCollidesMoneyWithHook() {

		if (!isDragReady && !isContacted && !isBackReady
				&& mMoneySprite != null && mMoneySprite.isVisible()
				&& !mMoneySprite.isDead() && checkCollidesStatus(mMoneySprite)) {
			isContacted = true;
			// Marked dead at once so neither hook can take it again.
			mMoneySprite.setDead(true);
			mMoneySprite.clearEntityModifiers();

			SFXManager.playGetCoin(1, 1);

			float x = mHook.getX();
			float y = mHook.getY();

			mHookSpeed = mMoneySprite.getBackSpeed();
			switchHookToHookMoney(x, y,
					Math.abs(mHook.getY() + mHookRectangle.getHeight() * 0.1f));

			// The burst is shown at the field centre, wherever the coin was.
			initPSystem(240, 400, this);

			// Count 0 skips the launch check, and the guard passes because isContacted was just
			// set while isDragReady is false during a throw.
			updateMoney(300, 0);
		}

	}

	private void checkCollidesMoneyWithHook_2() {

		if (!isDragReady_2 && !isContacted_2 && !isBackReady_2
				&& mMoneySprite != null && mMoneySprite.isVisible()
				&& !mMoneySprite.isDead()
				&& checkCollidesStatus_2(mMoneySprite)) {
			isContacted_2 = true;
			mMoneySprite.setDead(true);
			mMoneySprite.clearEntityModifiers();

			SFXManager.playGetCoin(1, 1);

			float x = mHook_2.getX();
			float y = mHook_2.getY();

			mHookSpeed_2 = mMoneySprite.getBackSpeed();
			switchHookToHookMoney_2(x, y, Math.abs(mHook_2.getY()
					- mHookRectangle_2.getHeight() * 0.9f));

			initPSystem_2(240, 400, this);
			updateMoney_2(300, 0);
		}

	}

	/**
	 * Bomb catch for the top hook; a bomb scores nothing and returns at its back speed of 500.
	 */
	private void checkCollidesBombWithHook() {

		if (mBombs.size() > 0) {
			float x, y;
			for (BombSprite b : mBombs) {
				if (!isDragReady && !isContacted && !isBackReady && b != null
						&& !b.isDead() && checkCollidesStatus(b)) {
					isContacted = true;
					// Marked dead here; the next updateBombs queues it and removeBombs recycles
					// it.
					b.setDead(true);
					b.clearEntityModifiers();
					SFXManager.playBomb(1, 1);
					x = mHook.getX();
					y = mHook.getY();
					mHookSpeed = b.getBackSpeed();
					switchHookToHookBomb(x, y,
							Math.abs(mHook.getY() + mHookRectangle.getHeight() * 0.1f));
				}
			}
		}
	}

	private void checkCollidesBombWithHook_2() {

		if (mBombs.size() > 0) {
			float x, y;
			for (BombSprite b : mBombs) {
				if (!isDragReady_2 && !isContacted_2 && !isBackReady_2
						&& b != null && !b.isDead()
						&& checkCollidesStatus_2(b)) {
					isContacted_2 = true;
					b.setDead(true);
					b.clearEntityModifiers();
					SFXManager.playBomb(1, 1);
					x = mHook_2.getX();
					y = mHook_2.getY();
					mHookSpeed_2 = b.getBackSpeed();

					switchHookToHookBomb_2(x, y, Math.abs(mHook_2.getY()
							- mHookRectangle_2.getHeight() * 0.9f));
				}
			}
		}

	}

	/**
	 * Makes each live fish within 400 px of the blast on both axes sick; sick fish reel in at 500
	 * px/s until wakeFishes.
	 */
	private void bombFishes(float x, float y) {
		for (Fish f : mFishes) {
			if (f != null && !f.isDead()
					&& Math.abs(f.getX() - x) <= 400f
					&& Math.abs(f.getY() - y) <= 400f) {
				f.setSick(true);
			}
		}
	}

	/**
	 * Clears sickness on every live fish once the ten-tick timer ends.
	 */
	private void wakeFishes() {
		for (Fish f : mFishes) {
			if (f != null && !f.isDead() && f.isSick()) {
				f.setSick(false);
			}
		}
	}

	/**
	 * Top hook's hit test: rotates the hook's offset from the pivot into world coordinates and
	 * checks that point against the shape's half width and half height around its position. At
	 * rotation 0, with an 800-high camera and the 60-high pivot, a hook at local y -340 is at
	 * world y 800 + (-340 - 60) = 400.
	 */
	private boolean checkCollidesStatus(Shape pShape) {

		float x = (float) (resourcesManager.camera.getWidth() * 0.5f + (mHook.getY() - mHookRectangle
				.getHeight())
				* Math.sin(mHookRectangle.getRotation() * Math.PI / 180));
		float y = (float) (resourcesManager.camera.getHeight() + (mHook.getY() - mHookRectangle
				.getHeight())
				* Math.cos(mHookRectangle.getRotation() * Math.PI / 180));

		float width = pShape.getWidth() * 0.5f;
		float height = pShape.getHeight() * 0.5f;

		// A hook point outside the screen's width never hits, and the shape's box is treated as
		// unrotated.
		if (x >= 0 && x <= resourcesManager.camera.getWidth()
				&& Math.abs(x - pShape.getX()) <= width
				&& Math.abs(y - pShape.getY()) <= height) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Bottom hook's hit test: the pivot sits at world y 0 on its bottom edge, so the local y is
	 * used as the offset directly, with no on-screen check.
	 */
	private boolean checkCollidesStatus_2(Shape pShape) {

		float x = (float) (resourcesManager.camera.getWidth() * 0.5f + mHook_2
				.getY()
				* Math.sin(mHookRectangle_2.getRotation() * Math.PI / 180));
		float y = (float) (mHook_2.getY() * Math.cos(mHookRectangle_2
				.getRotation() * Math.PI / 180));

		float width = pShape.getWidth() * 0.5f;
		float height = pShape.getHeight() * 0.5f;

		if (Math.abs(x - pShape.getX()) <= width
				&& Math.abs(y - pShape.getY()) <= height) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Plays the explosion once at 150 ms per frame, shakes the camera for 0.2 s, and recycles the
	 * sprite after 2 s.
	 */
	private void bombbang(float x, float y) {

		final AnimatedSprite bombbang = BOMBSPRITE_POOL.obtainSprite(x, y);
		bombbang.animate(150, false);
		ResourcesManager.getInstance().camera.shake(0.2f, 5);
		registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				BOMBSPRITE_POOL.recyclePoolItem(bombbang);
				unregisterUpdateHandler(pTimerHandler);
			}
		}));
	}

	/**
	 * Background: one sprite at 240, 400 wrapped in a ParallaxBackground2d.
	 */
	private void createBackground() {
		mBackground = new ParallaxBackground2d(0, 0, 0);
		mBackground.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(
				0f,
				0.0f,
				new Sprite(240, 400, resourcesManager.mGameBackgroundRegion,
						vbom), false, false, true));
		setBackground(mBackground);
	}

	/**
	 * Ends the round: shows final scores, marks winner and loser, brings out both boards and may
	 * show an ad.
	 */
	public void GameOver() {
		resourcesManager.activity.savePreferences();
		mAddMoneyText.setVisible(false);
		mAddMoneyText_2.setVisible(false);

		mMoneyText.setText("$  " + mMoney);
		mMoneyText_2.setText("$  " + mMoney_2);

		// Clears the engine's update handlers; the scene's own loop stops through showMenu's
		// setIgnoreUpdate.
		ResourcesManager.getInstance().engine.clearUpdateHandlers();

		// Tile 0 for the higher score, tile 1 for the lower, tile 2 for both on a tie.
		if (mMoney > mMoney_2) {
			winLossMenu.setCurrentTileIndex(0);
			winLossMenu_2.setCurrentTileIndex(1);
		} else if (mMoney == mMoney_2) {
			winLossMenu.setCurrentTileIndex(2);
			winLossMenu_2.setCurrentTileIndex(2);
		} else {
			winLossMenu.setCurrentTileIndex(1);
			winLossMenu_2.setCurrentTileIndex(0);
		}

		SFXManager.playGameOver(1, 1);

		showMenu();
		// 4 chances in 15 of an interstitial after 0.8 s, otherwise a banner; the timer goes on
		// the engine because the scene no longer updates.
		if(mRandom.nextInt(15)<4){
			resourcesManager.engine.registerUpdateHandler(new TimerHandler(0.8f,
					new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					ResourcesManager.getInstance().activity.showInterstitialAds();
					resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);
				}
			}));
		}else{
			resourcesManager.activity.showBannerAds();
		}
	}

	@Override
	public void disposeScene() {

	}

	/**
	 * Hides the banner, saves, clears engine handlers and builds a fresh game scene through the
	 * scene manager.
	 */
	public void resetGame() {
		resourcesManager.activity.hideBannerAds();
		resourcesManager.activity.savePreferences();
		ResourcesManager.getInstance().engine.clearUpdateHandlers();

		SceneManager.getInstance().loadGameScene(engine);

	}

	/**
	 * Slides the bottom board up with a bounce, and at game over the top board down as well, then
	 * pauses the scene.
	 */
	private void showMenu() {
		ismenushowed = true;
		boardMenu.clearEntityModifiers();
		boardMenu.registerEntityModifier(new MoveModifier(1f, boardMenu.getX(),
				-boardMenu.getHeight() * 0.5f - 50, boardMenu.getX(), boardMenu
						.getHeight() * 0.5f, EaseBounceOut.getInstance()));
		if (isOver) {
			winLossMenu.setVisible(true);
			winLossMenu_2.setVisible(true);
			// The top board moves down by its own height plus 50 px.
			boardMenu_2
					.registerEntityModifier(new MoveModifier(1.0f, boardMenu_2
							.getX(), boardMenu_2.getY(), boardMenu_2.getX(),
							boardMenu_2.getY() - boardMenu_2.getHeight() - 50,
							EaseBounceOut.getInstance()));
		} else {
			winLossMenu.setVisible(false);
			winLossMenu_2.setVisible(false);
		}
		// Pauses the scene's update handlers, the main loop and pending hook timers included,
		// until hideMenu.
		setIgnoreUpdate(true);
	}

	/**
	 * Resumes the scene, slides the bottom board back below the screen and restarts the music.
	 */
	private void hideMenu() {
		ismenushowed = false;
		setIgnoreUpdate(false);
		boardMenu.clearEntityModifiers();
		boardMenu.registerEntityModifier(new MoveModifier(1f, boardMenu.getX(),
				boardMenu.getHeight() * 0.5f, boardMenu.getX(), -boardMenu
						.getHeight() * 0.5f - 50, EaseStrongOut.getInstance()));
		SFXManager.playMusic();

	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return null;
	}

}
