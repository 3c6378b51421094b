/*
 * Pool of bomb sprites that appear, pulse and are parked again. Each bomb is created once,
 * registered as a touch area of the scene and attached to its first child, so recycled bombs stay
 * registered and in that layer; recycling hides them below the screen, and obtainSprite restarts
 * their timer and pulse at a new spot.
 */
package com.fendaro.tiledmap;

import com.fendaro.base.BaseScene;
import com.fendaro.manager.ResourcesManager;
import com.fendaro.scene.GameScene;
import com.fishingday.activity.GameActivity;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class BombPool extends GenericPool<BombSprite> {
	// ===========================================================
	// Fields
	// ===========================================================

	protected final GameActivity mParent;
	private ITextureRegion mTextureRegion;
	private BaseScene mScene;


	// ===========================================================
	// Constructor
	// ===========================================================

	public BombPool(final ITextureRegion pTextureRegion, final GameActivity pParent, final GameScene pScene) {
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
	public synchronized BombSprite obtainPoolItem() {
		final BombSprite bomb = super.obtainPoolItem();

		// reset() runs first so that obtainSprite's later visibility, update and modifier settings
		// are not undone.
		bomb.reset();

		return bomb;
	}

	@Override
	public synchronized void recyclePoolItem(final BombSprite bomb) {
		// Clearing stops the looping pulse from obtainSprite while the bomb is parked.
		bomb.clearEntityModifiers();
		bomb.setVisible(false);
		// Recycling also clears the dead flag and restores full alpha, so a bomb that expired
		// mid-blink comes back at alpha 1.
		bomb.setPosition(0, -700);
		bomb.setIgnoreUpdate(true);
		bomb.resetDead();
		bomb.setAlpha(1);
		super.recyclePoolItem(bomb);
	}

	@Override
	protected BombSprite onAllocatePoolItem() {

		// Allocated out of view at y -580; the scene must already have a child to attach to.
		final BombSprite bomb = new BombSprite(0, -580, mTextureRegion, ResourcesManager.getInstance().vbom);
		bomb.setCullingEnabled(true);
		mScene.registerTouchArea(bomb);
		mScene.getFirstChild().attachChild(bomb);
		return bomb;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public BombSprite obtainSprite(float pX, float pY) {
		BombSprite bs=obtainPoolItem();
		bs.setIgnoreUpdate(false);
		bs.setVisible(true);
		bs.setPosition(pX, pY);
		// Restarts the lifetime count; without it a reused bomb keeps the creation time of its
		// previous use and could be judged dead or start blinking at once.
		bs.renewTime();
		
		// Clearing before registering keeps a single pulse: scale 1 to 1.1 and back over two
		// seconds, repeating.
		bs.clearEntityModifiers();
		bs.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(1f, 1, 1.1f), new ScaleModifier(1f, 1.1f, 1))));

		return bs;
	}
}
