/*
 * Recycles animated sprites so effects can be shown and hidden without creating new entities each
 * time. New sprites are attached once, on allocation, to the scene's last child and stay there;
 * recycling only hides them off screen and stops their updates, and obtainSprite reverses that at
 * a new position.
 */
package com.fendaro.tiledmap;

import com.fendaro.base.BaseScene;
import com.fendaro.manager.ResourcesManager;
import com.fendaro.scene.GameScene;
import com.fishingday.activity.GameActivity;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class AnimatedSpritePool extends GenericPool<AnimatedSprite> {
	// ===========================================================
	// Fields
	// ===========================================================

	protected final GameActivity mParent;
	private ITiledTextureRegion mTextureRegion;
	private BaseScene mScene;


	// ===========================================================
	// Constructor
	// ===========================================================

	public AnimatedSpritePool(final ITiledTextureRegion pTextureRegion, final GameActivity pParent, final GameScene pScene) {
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
	public synchronized AnimatedSprite obtainPoolItem() {
		// reset() clears state left over from the last use; it runs before obtainSprite turns
		// updates and visibility back on, so those settings are not undone.
		final AnimatedSprite sprite = super.obtainPoolItem();

		sprite.reset();

		return sprite;
	}

	@Override
	public synchronized void recyclePoolItem(final AnimatedSprite sprite) {
		// Parked at (-200, -200), invisible and skipped by updates, so a pooled sprite neither
		// animates nor draws until it is obtained again.
		sprite.setVisible(false);
		sprite.setPosition(-200, -200);
		sprite.setIgnoreUpdate(true);
		super.recyclePoolItem(sprite);
	}

	@Override
	protected AnimatedSprite onAllocatePoolItem() {

		// Each sprite gets its own deepCopy of the region. The scene must already have a child,
		// since new sprites are attached to its last child.
		final AnimatedSprite sprite = new AnimatedSprite(0, 0, mTextureRegion.deepCopy(), ResourcesManager.getInstance().vbom);
		sprite.setCullingEnabled(true);
		mScene.getLastChild().attachChild(sprite);
		return sprite;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public AnimatedSprite obtainSprite(float pX, float pY) {
		AnimatedSprite bs=obtainPoolItem();
		bs.setIgnoreUpdate(false);
		bs.setVisible(true);
		bs.setPosition(pX, pY);

		return bs;
	}
}
