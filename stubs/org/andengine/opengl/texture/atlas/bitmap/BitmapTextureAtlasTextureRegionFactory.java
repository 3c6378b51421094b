/*
 * Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: makes regions from asset images
 * under a base path, sized from the image itself. A missing image is logged and gives size 0.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.debug.Debug;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/**
	 * pBitmapTextureAtlas is ignored, so no bounds check happens; AndEngine adds the image to that
	 * atlas and throws IllegalArgumentException when the position is negative or the image runs
	 * past the atlas edge.
	 */
	public static ITextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext,
			final String pAssetPath, final int pTextureX, final int pTextureY) {
		final String path = sAssetBasePath + pAssetPath;
		final int[] size = readImageSize(pContext, path);
		final TextureRegion region = new TextureRegion(path, size[0], size[1]);
		region.setTexturePosition(pTextureX, pTextureY);
		return region;
	}

	public static ITextureRegion createFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas,
			final Context pContext, final String pAssetPath) {
		final String path = sAssetBasePath + pAssetPath;
		final int[] size = readImageSize(pContext, path);
		final TextureRegion region = new TextureRegion(path, size[0], size[1]);
		pBuildableBitmapTextureAtlas.addTextureRegion(region);
		return region;
	}

	public static ITiledTextureRegion createTiledFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas,
			final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows) {
		final String path = sAssetBasePath + pAssetPath;
		final int[] size = readImageSize(pContext, path);
		final TiledTextureRegion region = new TiledTextureRegion(path, size[0], size[1], pTileColumns, pTileRows);
		pBuildableBitmapTextureAtlas.addTextureRegion(region);
		return region;
	}

	private static int[] readImageSize(final Context pContext, final String pPath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			final InputStream in = pContext.getAssets().open(pPath);
			try {
				BitmapFactory.decodeStream(in, null, options);
			} finally {
				in.close();
			}
			return new int[] { Math.max(options.outWidth, 0), Math.max(options.outHeight, 0) };
		} catch (final IOException e) {
			Debug.e("Failed loading asset: " + pPath, e);
			return new int[] { 0, 0 };
		}
	}
}
