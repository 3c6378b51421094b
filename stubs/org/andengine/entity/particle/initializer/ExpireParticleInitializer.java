/* Stand-in for AndEngine's ExpireParticleInitializer: inert, as particles are drawing only. */
package org.andengine.entity.particle.initializer;

public class ExpireParticleInitializer<T> implements IParticleInitializer<T> {
	public ExpireParticleInitializer(final float pMinLifeTime, final float pMaxLifeTime) {
	}
}
