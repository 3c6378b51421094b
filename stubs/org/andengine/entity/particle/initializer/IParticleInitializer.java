/* Stand-in for AndEngine's IParticleInitializer: inert, as particles are drawing only. */
package org.andengine.entity.particle.initializer;

public interface IParticleInitializer<T> {
}
