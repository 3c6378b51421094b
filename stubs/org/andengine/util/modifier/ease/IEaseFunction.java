/* Stand-in for AndEngine's IEaseFunction: maps elapsed time to a 0..1 progress. */
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
