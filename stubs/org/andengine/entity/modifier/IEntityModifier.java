/* Stand-in for AndEngine's IEntityModifier: changes an entity over time. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public interface IEntityModifier {
	/** Returns the seconds of pSecondsElapsed that this modifier used. */
	float onUpdate(float pSecondsElapsed, Entity pEntity);

	boolean isFinished();

	void reset();

	interface IEntityModifierListener {
	}
}
