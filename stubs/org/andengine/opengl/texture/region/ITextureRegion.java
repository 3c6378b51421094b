/* Stand-in for AndEngine's ITextureRegion: an image's place and size in a texture. */
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
