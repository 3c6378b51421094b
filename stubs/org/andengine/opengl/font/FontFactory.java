/* Stand-in for AndEngine's FontFactory: opens the font asset under a base path; a missing one throws. */
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;

import org.andengine.opengl.texture.ITexture;

public class FontFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/**
	 * Size, colours and stroke width are ignored; AndEngine renders a stroke font with them.
	 */
	public static Font createStrokeFromAsset(final FontManager pFontManager, final ITexture pTexture,
			final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias,
			final int pColor, final float pStrokeWidth, final int pStrokeColor) {
		try {
			pAssetManager.open(sAssetBasePath + pAssetPath).close();
		} catch (final IOException e) {
			throw new RuntimeException("Font asset not found: " + sAssetBasePath + pAssetPath, e);
		}
		return new Font(pTexture);
	}
}
