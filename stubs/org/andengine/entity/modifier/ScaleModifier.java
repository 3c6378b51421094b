/* Stand-in for AndEngine's ScaleModifier. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.EaseLinear;

public class ScaleModifier extends DurationEntityModifier {
	private final float mFromScale, mToScale;

	/**
	 * Always linear; AndEngine's ScaleModifier can also take an ease function.
	 */
	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
		super(pDuration, EaseLinear.getInstance());
		mFromScale = pFromScale;
		mToScale = pToScale;
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pPercentage) {
		pEntity.setScale(mFromScale + (mToScale - mFromScale) * pPercentage);
	}
}
