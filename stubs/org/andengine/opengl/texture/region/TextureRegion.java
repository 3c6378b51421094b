/* Stand-in for AndEngine's TextureRegion: an asset image's size and its place in its atlas. */
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITextureRegion {
	protected final String mAssetPath;
	protected final float mSourceWidth;
	protected final float mSourceHeight;
	private int mTextureX;
	private int mTextureY;

	public TextureRegion(final String pAssetPath, final float pSourceWidth, final float pSourceHeight) {
		mAssetPath = pAssetPath;
		mSourceWidth = pSourceWidth;
		mSourceHeight = pSourceHeight;
	}

	public float getSourceWidth() {
		return mSourceWidth;
	}

	public float getSourceHeight() {
		return mSourceHeight;
	}

	/**
	 * This stub returns the source size as it is, while AndEngine's region scales it and swaps
	 * width and height when the region is rotated.
	 */
	@Override
	public float getWidth() {
		return mSourceWidth;
	}

	@Override
	public float getHeight() {
		return mSourceHeight;
	}

	public void setTexturePosition(final int pTextureX, final int pTextureY) {
		mTextureX = pTextureX;
		mTextureY = pTextureY;
	}

	@Override
	public String toString() {
		return mAssetPath + "@" + mTextureX + "," + mTextureY;
	}
}
