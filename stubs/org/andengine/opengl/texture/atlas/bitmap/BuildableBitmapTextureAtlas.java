/*
 * Stand-in for AndEngine's BuildableBitmapTextureAtlas: collects regions, and build() places them
 * all with the given builder, or fails when they do not fit.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.TextureRegion;

public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas {
	private final ArrayList<TextureRegion> mTextureRegions = new ArrayList<TextureRegion>();
	private boolean mBuilt;

	public BuildableBitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight,
			final TextureOptions pTextureOptions) {
		super(pTextureManager, pWidth, pHeight, pTextureOptions);
	}

	void addTextureRegion(final TextureRegion pTextureRegion) {
		mTextureRegions.add(pTextureRegion);
	}

	public boolean isBuilt() {
		return mBuilt;
	}

	public BuildableBitmapTextureAtlas build(
			final ITextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> pTextureAtlasBuilder)
			throws ITextureAtlasBuilder.TextureAtlasBuilderException {
		// Unlike AndEngine, which clears its list of regions to place after a build, this stub
		// keeps the list, so a second build places every region again.
		pTextureAtlasBuilder.build(getWidth(), getHeight(), mTextureRegions);
		mBuilt = true;
		return this;
	}
}
