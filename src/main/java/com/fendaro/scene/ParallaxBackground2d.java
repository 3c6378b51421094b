package com.fendaro.scene;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;

/**
 * A background of entities that move with the camera by their own factors in x and y; a repeated
 * entity shows the copy nearest the camera's centre, and a culled one hides while out of view.
 */
public class ParallaxBackground2d extends Background {

	private final ArrayList<ParallaxBackground2dEntity> mParallaxEntities = new ArrayList<ParallaxBackground2dEntity>();

	public ParallaxBackground2d(float pRed, float pGreen, float pBlue) {
		super(pRed, pGreen, pBlue);
	}

	public void attachParallaxEntity(ParallaxBackground2dEntity pParallaxEntity) {
		mParallaxEntities.add(pParallaxEntity);
	}

	@Override
	public void onDraw(Camera pCamera) {
		for (ParallaxBackground2dEntity parallaxEntity : mParallaxEntities) {
			parallaxEntity.onDraw(pCamera);
		}
	}

	public static class ParallaxBackground2dEntity {
		private final float mParallaxFactorX;
		private final float mParallaxFactorY;
		private final Entity mEntity;
		private final boolean mRepeatX;
		private final boolean mRepeatY;
		private final boolean mShouldCull;
		private final float mX;
		private final float mY;

		public ParallaxBackground2dEntity(float pParallaxFactorX, float pParallaxFactorY, Entity pEntity,
				boolean pRepeatX, boolean pRepeatY, boolean pShouldCull) {
			mParallaxFactorX = pParallaxFactorX;
			mParallaxFactorY = pParallaxFactorY;
			mEntity = pEntity;
			mRepeatX = pRepeatX;
			mRepeatY = pRepeatY;
			mShouldCull = pShouldCull;
			mX = pEntity.getX();
			mY = pEntity.getY();
		}

		private void onDraw(Camera pCamera) {
			// In scene space: fixed to the screen, less the camera's offset times the factor.
			float x = mX + pCamera.getXMin() * (1 - mParallaxFactorX);
			float y = mY + pCamera.getYMin() * (1 - mParallaxFactorY);
			float width = mEntity.getWidth();
			float height = mEntity.getHeight();
			if (mRepeatX && width > 0) {
				x += width * Math.round((pCamera.getCenterX() - x) / width);
			}
			if (mRepeatY && height > 0) {
				y += height * Math.round((pCamera.getCenterY() - y) / height);
			}
			mEntity.setPosition(x, y);
			if (mShouldCull) {
				mEntity.setVisible(Math.abs(x - pCamera.getCenterX()) < (width + pCamera.getWidth()) * 0.5f
						&& Math.abs(y - pCamera.getCenterY()) < (height + pCamera.getHeight()) * 0.5f);
			}
		}
	}
}
