/* Stand-in for AndEngine's DebugRenderer extension: would draw the physics bodies; a plain entity here. */
package org.andengine.extension.debugdraw;

import org.andengine.entity.Entity;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class DebugRenderer extends Entity {
	public DebugRenderer(final FixedStepPhysicsWorld pPhysicsWorld, final VertexBufferObjectManager pVertexBufferObjectManager) {
	}
}
