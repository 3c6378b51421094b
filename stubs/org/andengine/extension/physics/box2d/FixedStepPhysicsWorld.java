/*
 * Stand-in for AndEngine's FixedStepPhysicsWorld: an update handler that steps a real libGDX Box2D
 * World at a fixed rate, as many steps as the elapsed time holds.
 */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;

import org.andengine.engine.handler.IUpdateHandler;

public class FixedStepPhysicsWorld implements IUpdateHandler {
	private final World mWorld;
	private final float mTimeStep;
	private final int mVelocityIterations;
	private final int mPositionIterations;
	private float mSecondsElapsedAccumulator;

	public FixedStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep,
			final int pVelocityIterations, final int pPositionIterations) {
		mWorld = new World(pGravity, pAllowSleep);
		mTimeStep = 1.0f / pStepsPerSecond;
		mVelocityIterations = pVelocityIterations;
		mPositionIterations = pPositionIterations;
	}

	/**
	 * Only the Box2D world is stepped; AndEngine's version also runs queued runnables and updates
	 * its physics connectors on each call.
	 */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		mSecondsElapsedAccumulator += pSecondsElapsed;
		while (mSecondsElapsedAccumulator >= mTimeStep) {
			mWorld.step(mTimeStep, mVelocityIterations, mPositionIterations);
			mSecondsElapsedAccumulator -= mTimeStep;
		}
	}

	@Override
	public void reset() {
	}

	public Body createBody(final BodyDef pBodyDef) {
		return mWorld.createBody(pBodyDef);
	}

	public int getBodyCount() {
		return mWorld.getBodyCount();
	}

	public void setContactListener(final ContactListener pListener) {
		mWorld.setContactListener(pListener);
	}
}
