/* Stand-in for AndEngine's CircleOutlineParticleEmitter: where particles start; inert, as drawing only. */
package org.andengine.entity.particle.emitter;

public class CircleOutlineParticleEmitter {
	public CircleOutlineParticleEmitter(final float pCenterX, final float pCenterY, final float pRadius) {
	}
}
