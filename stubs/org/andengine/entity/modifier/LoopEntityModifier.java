/* Stand-in for AndEngine's LoopEntityModifier: repeats a modifier; a count of -1 loops forever. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class LoopEntityModifier implements IEntityModifier {
	public static final int LOOP_CONTINUOUS = -1;

	private final IEntityModifier mModifier;
	private final int mLoopCount;
	private int mLoop;

	public LoopEntityModifier(final IEntityModifier pModifier) {
		this(null, LOOP_CONTINUOUS, null, pModifier);
	}

	/**
	 * Both listeners are ignored, so no loop or finish callback ever runs, unlike AndEngine, which
	 * calls them.
	 */
	public LoopEntityModifier(final IEntityModifierListener pListener, final int pLoopCount,
			final ILoopEntityModifierListener pLoopListener, final IEntityModifier pModifier) {
		mModifier = pModifier;
		mLoopCount = pLoopCount;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		float remaining = pSecondsElapsed;
		while (remaining > 0 && !isFinished()) {
			final float used = mModifier.onUpdate(remaining, pEntity);
			remaining -= used;
			if (!mModifier.isFinished()) {
				break;
			}
			mLoop++;
			if (!isFinished()) {
				mModifier.reset();
			}
			if (used == 0) {
				break;
			}
		}
		return pSecondsElapsed - remaining;
	}

	@Override
	public boolean isFinished() {
		return mLoopCount != LOOP_CONTINUOUS && mLoop >= mLoopCount;
	}

	@Override
	public void reset() {
		mLoop = 0;
		mModifier.reset();
	}

	public interface ILoopEntityModifierListener {
	}
}
