/* Stand-in for AndEngine's ITextureAtlasBuilder: places regions in an atlas. */
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.region.TextureRegion;

public interface ITextureAtlasBuilder<S, T> {
	/**
	 * This stub gets only the atlas size, where AndEngine passes the atlas itself.
	 */
	void build(int pWidth, int pHeight, List<TextureRegion> pTextureRegions) throws TextureAtlasBuilderException;

	class TextureAtlasBuilderException extends Exception {
		private static final long serialVersionUID = 1L;

		public TextureAtlasBuilderException(final String pMessage) {
			super(pMessage);
		}
	}
}
