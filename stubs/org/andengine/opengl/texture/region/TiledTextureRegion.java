/* Stand-in for AndEngine's TiledTextureRegion: columns by rows of equal tiles. */
package org.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
	private final int mTileColumns;
	private final int mTileRows;

	public TiledTextureRegion(final String pAssetPath, final float pSourceWidth, final float pSourceHeight,
			final int pTileColumns, final int pTileRows) {
		super(pAssetPath, pSourceWidth, pSourceHeight);
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
	}

	/**
	 * This stub splits the size evenly by columns, while AndEngine returns the width of the
	 * current tile's own region.
	 */
	@Override
	public float getWidth() {
		return mSourceWidth / mTileColumns;
	}

	@Override
	public float getHeight() {
		return mSourceHeight / mTileRows;
	}

	@Override
	public int getTileCount() {
		return mTileColumns * mTileRows;
	}

	@Override
	public ITiledTextureRegion deepCopy() {
		return new TiledTextureRegion(mAssetPath, mSourceWidth, mSourceHeight, mTileColumns, mTileRows);
	}
}
