/* Stand-in for AndEngine's Font: a typeface at a size, with its texture; nothing is drawn. */
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

public class Font {
	private final ITexture mTexture;
	private final float mSize;

	public Font(final ITexture pTexture, final float pSize) {
		mTexture = pTexture;
		mSize = pSize;
	}

	public float getSize() {
		return mSize;
	}

	public void load() {
		mTexture.load();
	}
}
