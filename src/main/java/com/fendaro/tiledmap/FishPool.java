package com.fendaro.tiledmap;

import com.fendaro.base.BaseScene;
import com.fendaro.manager.ResourcesManager;
import com.fendaro.scene.GameScene;
import com.fishingday.activity.GameActivity;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

/**
 * A pool of fish of one kind. Each fish is created once, attached under the scene's first child,
 * and reused after recycling.
 */
public class FishPool extends GenericPool<Fish> {
	// ===========================================================
	// Fields
	// ===========================================================

	protected final GameActivity mParent;
	private ITextureRegion mTextureRegion;
	private BaseScene mScene;

	// ===========================================================
	// Constructor
	// ===========================================================

	public FishPool(final ITextureRegion pTextureRegion, final GameActivity pParent, final GameScene pScene) {
		if(pTextureRegion == null) {
			throw new IllegalArgumentException("The texture region must not be NULL");
		}

		this.mTextureRegion = pTextureRegion;
		this.mParent = pParent;
		this.mScene = pScene;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public synchronized Fish obtainPoolItem() {
		final Fish fish = super.obtainPoolItem();

		fish.reset();

		return fish;
	}

	@Override
	public synchronized void recyclePoolItem(final Fish fish) {
		// A parked fish is hidden, off screen and not updated.
		fish.clearEntityModifiers();
		fish.setVisible(false);
		fish.setPosition(0, -700);
		fish.setIgnoreUpdate(true);
		super.recyclePoolItem(fish);
	}

	@Override
	protected Fish onAllocatePoolItem() {
		final Fish fish = new Fish(0, -580, mTextureRegion, ResourcesManager.getInstance().vbom);
		fish.setCullingEnabled(true);
		mScene.getFirstChild().attachChild(fish);
		return fish;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public Fish obtainSprite(float pX, float pY) {
		Fish fish = obtainPoolItem();
		// reset() made it visible, upright and updating; a caught or sick fish comes back whole.
		fish.setPosition(pX, pY);
		fish.setDead(false);
		fish.setEating(false);
		fish.setSick(false);
		fish.renewTime();

		return fish;
	}
}
