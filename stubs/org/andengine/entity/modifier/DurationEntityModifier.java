/* Stand-in for AndEngine's duration modifiers: runs for a time, eased from 0 to 1. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Unlike AndEngine's modifiers, this stub has no listeners, so nothing is told when a modifier
 * starts or finishes.
 */
public abstract class DurationEntityModifier implements IEntityModifier {
	private final float mDuration;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mFinished;

	protected DurationEntityModifier(final float pDuration, final IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mEaseFunction = pEaseFunction;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		if (mFinished) {
			return 0;
		}
		final float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
		mSecondsElapsed += used;
		mFinished = mSecondsElapsed >= mDuration;
		onSetValue(pEntity, mFinished ? 1 : mEaseFunction.getPercentage(mSecondsElapsed, mDuration));
		return used;
	}

	protected abstract void onSetValue(Entity pEntity, float pPercentage);

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mFinished = false;
	}
}
