/*
 * Eagerly built singleton that holds the engine, activity, camera and vertex buffer manager, and
 * owns the texture atlases, regions and font the scenes draw with. prepareManager must run before
 * any load method, because every loader reads the activity for its texture manager or assets. Most
 * loaders set the shared asset base path, create regions on an atlas, then build and load it.
 * Scenes read the public region fields directly. The unload methods release atlases but leave
 * region fields in place, except the splash region, which is cleared.
 */
package com.fendaro.manager;

import android.content.Context;

import com.fishingday.activity.GameActivity;
import com.fishingday.activity.ShakeCamera;

import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class ResourcesManager {
	public static final int CAMERA_WIDTH = 480;
	public static final int CAMERA_HEIGHT = 800;
	/**
	 * Created when the class loads, so getInstance never returns null, but its fields stay null
	 * until prepareManager fills them.
	 */
	private static final ResourcesManager INSTANCE = new ResourcesManager();

	public Engine engine;
	public GameActivity activity;
	public ShakeCamera camera;
	public VertexBufferObjectManager vbom;
	public Context context;

	/**
	 * The first atlas holds only the menu background; the second holds the logo, buttons and menu
	 * icons. unloadMenuTextures and loadMenuTextures act on the first alone.
	 */
	private BuildableBitmapTextureAtlas menuTextureAtlas;
	private BuildableBitmapTextureAtlas menuOtherAtlas;

	public ITextureRegion menu_background_region;

	public ITextureRegion mPlay1ButtonRegion;
	public ITextureRegion mPlay2ButtonRegion;
	public ITextureRegion logoRegion;

	public ITiledTextureRegion soundMenuRegion;
	public ITextureRegion exitMenuRegion;

	private BitmapTextureAtlas splashTextureAtlas;
	public ITextureRegion splash_region;

	/**
	 * Public, unlike the menu atlases, and assigned only in loadNewGameGraphics.
	 */
	public BuildableBitmapTextureAtlas EnemyTextureAtlas;

	public ITiledTextureRegion mFishSickRegion;
	public ITextureRegion mFish0Region;
	public ITextureRegion mFish1Region;
	public ITextureRegion mFish2Region;
	public ITextureRegion mFish3Region;
	public ITextureRegion mFish4Region;
	public ITextureRegion mFish5Region;
	public ITextureRegion mFish6Region;
	public ITextureRegion mFish7Region;
	public ITextureRegion mFish8Region;
	public ITextureRegion mFish9Region;
	public ITextureRegion mBombRegion;
	public ITiledTextureRegion mBombRegion2;
	public ITextureRegion mMoneyRegion;
	public ITextureRegion mParticleStarRegion;
	public ITextureRegion mGrass;

	public BuildableBitmapTextureAtlas GameMenuTextureAtlas;

	public ITextureRegion mBoardMenu;
	public ITextureRegion mExitMenu;
	public ITextureRegion mRestartMenu;
	public ITiledTextureRegion winLossMenuRegion;
	public ITextureRegion mScoreRegion;

	public BuildableBitmapTextureAtlas HookTextureAtlas;

	public ITextureRegion mHookRegion;
	public ITextureRegion mHookRegion1;
	public ITextureRegion mHookLeftRegion;

	public BuildableBitmapTextureAtlas GameBackgroundTextureAtlas;
	public ITextureRegion mGameBackgroundRegion;

	public Font font;

	public void loadMenuResources() {
		loadMenuGraphics();
		loadMenuAudio();
		loadMenuFonts();
	}

	public void loadGameResources() {
		loadNewGameGraphics();
		loadGameFonts();
	}

	private void loadMenuGraphics() {
		// The base path is static and shared by every factory call, so each loader sets it before
		// creating regions. Calling loadNewGameGraphics after the menu loader leaves it at "gfx/".
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
		// A buildable atlas places its sources only when build runs, so the regions created below
		// have no position within it until then.
		menuTextureAtlas = new BuildableBitmapTextureAtlas(activity
				.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		menu_background_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuTextureAtlas, activity,
						"menu_background.png");

		menuOtherAtlas = new BuildableBitmapTextureAtlas(activity
				.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		logoRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuOtherAtlas, activity, "logo.png");
		mPlay1ButtonRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuOtherAtlas, activity, "1player.png");
		mPlay2ButtonRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuOtherAtlas, activity, "2player.png");

		// 2 columns by 1 row splits menu_sound.png into two equal tiles, each half its width.
		soundMenuRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(menuOtherAtlas, activity,
						"menu_sound.png", 2, 1);

		exitMenuRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuOtherAtlas, activity, "menuexit.png");

		// Both atlases share one try block. If the first build throws, the second atlas is neither
		// built nor loaded, and the error is only logged.
		try {
			this.menuTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			// load must follow build, since it hands the packed atlas to the texture manager.
			this.menuTextureAtlas.load();
			this.menuOtherAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.menuOtherAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}

	private void loadMenuAudio() {

	}

	private void loadMenuFonts() {

		FontFactory.setAssetBasePath("font/");
		// This separate 1024 by 1024 atlas is used only by this font.
		final ITexture mainFontTexture = new BitmapTextureAtlas(activity
				.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// The glyphs are 48 pixels, antialiased, white, with a 2 pixel black stroke.
		font = FontFactory.createStrokeFromAsset(activity.getFontManager(),
				mainFontTexture, this.activity.getAssets(), "font.ttf", 48,
				true, android.graphics.Color.WHITE, 2,
				android.graphics.Color.BLACK);
		font.load();
	}

	private void loadNewGameGraphics() {
		// Game assets sit directly under "gfx/", not "gfx/menu/", so the path has to be reset
		// here.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		GameBackgroundTextureAtlas = new BuildableBitmapTextureAtlas(activity
				.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mGameBackgroundRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(GameBackgroundTextureAtlas, activity,
						"back.png");

		EnemyTextureAtlas = new BuildableBitmapTextureAtlas(activity
				.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// 3 columns by 1 row gives three frames side by side.
		mFishSickRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(EnemyTextureAtlas, activity,
						"fish_sick.png", 3, 1);

		mFish0Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				EnemyTextureAtlas, activity, "fish0.png");
		mFish1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				EnemyTextureAtlas, activity, "fish1.png");
		mFish2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				EnemyTextureAtlas, activity, "fish2.png");
		mFish3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				EnemyTextureAtlas, activity, "fish3.png");
		mFish4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				EnemyTextureAtlas, activity, "fish4.png");
		mFish5Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				EnemyTextureAtlas, activity, "fish5.png");
		mFish6Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				EnemyTextureAtlas, activity, "fish6.png");
		mFish7Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				EnemyTextureAtlas, activity, "fish7.png");
		mFish8Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				EnemyTextureAtlas, activity, "fish8.png");
		mFish9Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				EnemyTextureAtlas, activity, "fish9.png");
		mBombRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				EnemyTextureAtlas, activity, "bomb.png");

		// Nine frames in one row, so each frame is one ninth of bomb2.png's width.
		mBombRegion2 = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(EnemyTextureAtlas, activity,
						"bomb2.png", 9, 1);

		mMoneyRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				EnemyTextureAtlas, activity, "money.png");
		mParticleStarRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(EnemyTextureAtlas, activity,
						"particle_star.png");
		mGrass = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				EnemyTextureAtlas, activity, "grass.png");

		GameMenuTextureAtlas = new BuildableBitmapTextureAtlas(activity
				.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mBoardMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GameMenuTextureAtlas, activity, "menuboard.png");

		mExitMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GameMenuTextureAtlas, activity, "menu_exit.png");

		mRestartMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GameMenuTextureAtlas, activity, "menu_reset.png");

		// 1 column by 3 rows gives three tiles stacked vertically, each a third of winlose.png's
		// height.
		winLossMenuRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(GameMenuTextureAtlas, activity,
						"winlose.png", 1, 3);

		mScoreRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GameMenuTextureAtlas, activity, "score.png");

		HookTextureAtlas = new BuildableBitmapTextureAtlas(activity
				.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mHookRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				HookTextureAtlas, activity, "hook.png");
		mHookRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				HookTextureAtlas, activity, "hook1.png");
		mHookLeftRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(HookTextureAtlas, activity, "hookleft.png");

		// All four builds run before any load, so a build failure in any atlas skips loading all
		// four; the exception is only logged.
		try {
			// The background atlas gets 0 for the third builder argument, where the other three
			// atlases get 1.
			this.GameBackgroundTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 0));
			this.EnemyTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.GameMenuTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.HookTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.GameBackgroundTextureAtlas.load();
			this.EnemyTextureAtlas.load();
			this.GameMenuTextureAtlas.load();
			this.HookTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

	}

	private void loadGameFonts() {

	}

	public void loadSplashScreen() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// A plain atlas, not a buildable one: the region is placed by hand at (0,0), so splash.png
		// must fit in 256 by 256. It uses BILINEAR without premultiplied alpha, unlike the other
		// atlases.
		splashTextureAtlas = new BitmapTextureAtlas(activity
				.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				splashTextureAtlas, activity, "splash.png", 0, 0);
		splashTextureAtlas.load();
	}

	/**
	 * Requires loadSplashScreen first. The region field is then null until loadSplashScreen runs
	 * again.
	 */
	public void unloadSplashScreen() {
		splashTextureAtlas.unload();
		splash_region = null;
	}

	/**
	 * Unloads the four game atlases but keeps their region fields. A later loadGameResources
	 * creates new atlases and regions from the assets. System.gc only requests a collection.
	 */
	public void unloadGameTextures() {
		this.GameBackgroundTextureAtlas.unload();
		this.EnemyTextureAtlas.unload();
		this.GameMenuTextureAtlas.unload();
		this.HookTextureAtlas.unload();
		System.gc();
	}

	/**
	 * Only the menu background atlas is released; menuOtherAtlas stays loaded.
	 */
	public void unloadMenuTextures() {
		this.menuTextureAtlas.unload();
	}

	/**
	 * Reloads the already built background atlas without rebuilding it, so loadMenuResources must
	 * have run at least once.
	 */
	public void loadMenuTextures() {
		this.menuTextureAtlas.load();
	}

	/**
	 * Fills the shared references on the one instance. This must happen before any scene is
	 * constructed, because BaseScene copies these fields in its constructor.
	 */
	public static void prepareManager(Engine engine, GameActivity activity,
			ShakeCamera camera, Context context, VertexBufferObjectManager vbom) {
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
		getInstance().context = context;
	}

	public static ResourcesManager getInstance() {
		return INSTANCE;
	}
}
