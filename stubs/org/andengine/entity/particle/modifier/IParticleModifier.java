/* Stand-in for AndEngine's IParticleModifier: inert, as particles are drawing only. */
package org.andengine.entity.particle.modifier;

public interface IParticleModifier<T> {
}
