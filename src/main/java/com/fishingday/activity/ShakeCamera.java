package com.fishingday.activity;

import java.util.Random;

import org.andengine.engine.camera.Camera;

/**
 * A camera that can shake: for the given seconds of updates its centre jumps at random within the
 * intensity around where it was, then goes back there.
 */
public class ShakeCamera extends Camera {

	private final Random mRandom = new Random();
	private boolean mShaking;
	private float mDuration;
	private float mIntensity;
	private float mElapsed;
	private float mCenterX;
	private float mCenterY;

	public ShakeCamera(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void shake(float duration, float intensity) {
		// A shake that starts during another keeps the first one's resting centre.
		if (!mShaking) {
			mCenterX = getCenterX();
			mCenterY = getCenterY();
		}
		mShaking = true;
		mDuration = duration;
		mIntensity = intensity;
		mElapsed = 0;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (mShaking) {
			mElapsed += pSecondsElapsed;
			if (mElapsed < mDuration) {
				setCenter(mCenterX + (mRandom.nextFloat() * 2 - 1) * mIntensity,
						mCenterY + (mRandom.nextFloat() * 2 - 1) * mIntensity);
			} else {
				mShaking = false;
				setCenter(mCenterX, mCenterY);
			}
		}
	}
}
