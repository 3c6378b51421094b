/* Stand-in for AndEngine's Font: a typeface at a size, with its texture; nothing is drawn. */
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

public class Font {
	private final ITexture mTexture;
	public Font(final ITexture pTexture) {
		mTexture = pTexture;
	}

	public void load() {
		mTexture.load();
	}
}
