/* Stand-in for AndEngine's IUpdateHandler: called once each update pass. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
