/* Stand-in for AndEngine's RotationModifier. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

public class RotationModifier extends DurationEntityModifier {
	private final float mFromRotation, mToRotation;

	/**
	 * No constructor here takes a modifier listener, unlike AndEngine's RotationModifier.
	 */
	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation) {
		this(pDuration, pFromRotation, pToRotation, EaseLinear.getInstance());
	}

	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation,
			final IEaseFunction pEaseFunction) {
		super(pDuration, pEaseFunction);
		mFromRotation = pFromRotation;
		mToRotation = pToRotation;
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pPercentage) {
		pEntity.setRotation(mFromRotation + (mToRotation - mFromRotation) * pPercentage);
	}
}
