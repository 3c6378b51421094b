/* Stand-in for AndEngine's AccelerationParticleInitializer: inert, as particles are drawing only. */
package org.andengine.entity.particle.initializer;

public class AccelerationParticleInitializer<T> implements IParticleInitializer<T> {
	public AccelerationParticleInitializer(final float pAccelerationX, final float pAccelerationY) {
	}
}
