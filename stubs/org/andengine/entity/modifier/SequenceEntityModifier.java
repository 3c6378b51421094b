/* Stand-in for AndEngine's SequenceEntityModifier: runs its modifiers one after another. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mCurrentIndex;

	/**
	 * An empty list is accepted and finishes at once; AndEngine throws IllegalArgumentException
	 * for it.
	 */
	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		mModifiers = pModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		float remaining = pSecondsElapsed;
		while (remaining > 0 && !isFinished()) {
			remaining -= mModifiers[mCurrentIndex].onUpdate(remaining, pEntity);
			if (!mModifiers[mCurrentIndex].isFinished()) {
				break;
			}
			mCurrentIndex++;
		}
		return pSecondsElapsed - remaining;
	}

	@Override
	public boolean isFinished() {
		return mCurrentIndex >= mModifiers.length;
	}

	@Override
	public void reset() {
		mCurrentIndex = 0;
		for (final IEntityModifier modifier : mModifiers) {
			modifier.reset();
		}
	}
}
