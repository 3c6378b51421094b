/*
 * Stand-in for AndEngine's Entity (GLES2 AnchorCenter): a node of the scene graph. Nothing is drawn;
 * position, size, rotation, scale, colour, visibility, z-order, modifiers and update handlers are
 * kept and updated as the game's logic needs them.
 */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.adt.color.Color;

public class Entity {
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	private float mRotation;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private float mAnchorCenterX = 0.5f;
	private float mAnchorCenterY = 0.5f;
	private float mRotationCenterX = 0.5f;
	private float mRotationCenterY = 0.5f;
	private float mScaleCenterX = 0.5f;
	private float mScaleCenterY = 0.5f;
	private boolean mVisible = true;
	private boolean mIgnoreUpdate;
	private boolean mCullingEnabled;
	private int mZIndex;
	private final Color mColor = new Color(1, 1, 1, 1);

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this(pX, pY, 0, 0);
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public float getRotation() {
		return mRotation;
	}

	/** Degrees, clockwise. */
	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	public float getScaleX() {
		return mScaleX;
	}

	public float getScaleY() {
		return mScaleY;
	}

	public void setScale(final float pScale) {
		setScale(pScale, pScale);
	}

	public void setScale(final float pScaleX, final float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	/** The anchor is also the point that the entity is turned and scaled about. */
	public void setAnchorCenterX(final float pAnchorCenterX) {
		mAnchorCenterX = pAnchorCenterX;
		mRotationCenterX = pAnchorCenterX;
		mScaleCenterX = pAnchorCenterX;
	}

	public void setAnchorCenterY(final float pAnchorCenterY) {
		mAnchorCenterY = pAnchorCenterY;
		mRotationCenterY = pAnchorCenterY;
		mScaleCenterY = pAnchorCenterY;
	}

	public void setRotationCenterY(final float pRotationCenterY) {
		mRotationCenterY = pRotationCenterY;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	public boolean isIgnoreUpdate() {
		return mIgnoreUpdate;
	}

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	/** Kept for a renderer, which would skip drawing such an entity while it is out of view. */
	public boolean isCullingEnabled() {
		return mCullingEnabled;
	}

	public void setCullingEnabled(final boolean pCullingEnabled) {
		mCullingEnabled = pCullingEnabled;
	}

	public void setZIndex(final int pZIndex) {
		mZIndex = pZIndex;
	}

	public float getAlpha() {
		return mColor.getAlpha();
	}

	public void setAlpha(final float pAlpha) {
		mColor.setAlpha(pAlpha);
	}

	public void setColor(final Color pColor) {
		mColor.set(pColor);
	}

	// ===== Children =====

	public Entity getParent() {
		return mParent;
	}

	public void attachChild(final Entity pEntity) {
		if (pEntity.mParent != null) {
			throw new IllegalStateException("The entity already has a parent");
		}
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public boolean detachChild(final Entity pEntity) {
		if (mChildren.remove(pEntity)) {
			pEntity.mParent = null;
			return true;
		}
		return false;
	}

	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public void detachChildren() {
		for (final Entity child : mChildren) {
			child.mParent = null;
		}
		mChildren.clear();
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Entity getChildByIndex(final int pIndex) {
		return mChildren.get(pIndex);
	}

	public Entity getFirstChild() {
		return mChildren.isEmpty() ? null : mChildren.get(0);
	}

	public Entity getLastChild() {
		return mChildren.isEmpty() ? null : mChildren.get(mChildren.size() - 1);
	}

	/** Stable sort by z-index. */
	public void sortChildren() {
		Collections.sort(mChildren, new Comparator<Entity>() {
			@Override
			public int compare(final Entity pA, final Entity pB) {
				return Integer.compare(pA.mZIndex, pB.mZIndex);
			}
		});
	}

	// ===== Modifiers and update handlers =====

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	public final void onUpdate(final float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	/** Modifiers, then update handlers, then children; each may change its own list meanwhile. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				mEntityModifiers.remove(modifier);
			}
		}
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (final Entity child : new ArrayList<Entity>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/** Visible, unrotated, unscaled, opaque and updating again, children too. */
	public void reset() {
		mVisible = true;
		mIgnoreUpdate = false;
		mCullingEnabled = false;
		mRotation = 0;
		mScaleX = 1;
		mScaleY = 1;
		mColor.set(Color.WHITE);
		for (final IEntityModifier modifier : mEntityModifiers) {
			modifier.reset();
		}
		for (final Entity child : mChildren) {
			child.reset();
		}
	}

	// ===== Coordinates =====

	/** From this entity's own space (origin at its bottom-left) to its parent's. */
	private float[] toParent(final float pX, final float pY) {
		final float rcx = mRotationCenterX * mWidth;
		final float rcy = mRotationCenterY * mHeight;
		final float scx = mScaleCenterX * mWidth;
		final float scy = mScaleCenterY * mHeight;
		final float sx = scx + (pX - scx) * mScaleX - rcx;
		final float sy = scy + (pY - scy) * mScaleY - rcy;
		final double rad = Math.toRadians(mRotation);
		final float cos = (float) Math.cos(rad);
		final float sin = (float) Math.sin(rad);
		return new float[] { mX - mAnchorCenterX * mWidth + rcx + sx * cos + sy * sin,
				mY - mAnchorCenterY * mHeight + rcy - sx * sin + sy * cos };
	}

	private float[] fromParent(final float pX, final float pY) {
		final float rcx = mRotationCenterX * mWidth;
		final float rcy = mRotationCenterY * mHeight;
		final float dx = pX - mX + mAnchorCenterX * mWidth - rcx;
		final float dy = pY - mY + mAnchorCenterY * mHeight - rcy;
		final double rad = Math.toRadians(mRotation);
		final float cos = (float) Math.cos(rad);
		final float sin = (float) Math.sin(rad);
		final float sx = dx * cos - dy * sin + rcx;
		final float sy = dx * sin + dy * cos + rcy;
		final float scx = mScaleCenterX * mWidth;
		final float scy = mScaleCenterY * mHeight;
		return new float[] { scx + (sx - scx) / mScaleX, scy + (sy - scy) / mScaleY };
	}

	/**
	 * Both conversions return a new array on each call, while AndEngine's Entity fills and returns
	 * one shared array that the next conversion overwrites.
	 */
	public float[] convertLocalCoordinatesToSceneCoordinates(final float pX, final float pY) {
		final float[] parent = toParent(pX, pY);
		return mParent == null ? parent : mParent.convertLocalCoordinatesToSceneCoordinates(parent[0], parent[1]);
	}

	public float[] convertSceneCoordinatesToLocalCoordinates(final float pX, final float pY) {
		final float[] parent = mParent == null ? new float[] { pX, pY }
				: mParent.convertSceneCoordinatesToLocalCoordinates(pX, pY);
		return fromParent(parent[0], parent[1]);
	}

	public float[] getSceneCenterCoordinates() {
		return convertLocalCoordinatesToSceneCoordinates(0.5f * mWidth, 0.5f * mHeight);
	}
}
