/*
 * Stand-in for AndEngine's BlackPawnTextureAtlasBuilder: packs regions, largest first, into a
 * binary tree of free rectangles (Black Pawn's method), with a spacing and a padding around each.
 */
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.andengine.opengl.texture.region.TextureRegion;

public class BlackPawnTextureAtlasBuilder<S, T> implements ITextureAtlasBuilder<S, T> {
	private final int mBorderSpacing;
	private final int mSpacing;
	private final int mPadding;

	public BlackPawnTextureAtlasBuilder(final int pTextureAtlasBorderSpacing, final int pTextureAtlasSourceSpacing,
			final int pTextureAtlasSourcePadding) {
		mBorderSpacing = pTextureAtlasBorderSpacing;
		mSpacing = pTextureAtlasSourceSpacing;
		mPadding = pTextureAtlasSourcePadding;
	}

	@Override
	public void build(final int pWidth, final int pHeight, final List<TextureRegion> pTextureRegions)
			throws TextureAtlasBuilderException {
		final List<TextureRegion> regions = new ArrayList<TextureRegion>(pTextureRegions);
		Collections.sort(regions, new Comparator<TextureRegion>() {
			@Override
			public int compare(final TextureRegion pA, final TextureRegion pB) {
				return Float.compare(pB.getSourceWidth() * pB.getSourceHeight(), pA.getSourceWidth() * pA.getSourceHeight());
			}
		});
		final Node root = new Node(mBorderSpacing, mBorderSpacing, pWidth - 2 * mBorderSpacing + mSpacing,
				pHeight - 2 * mBorderSpacing + mSpacing);
		for (final TextureRegion region : regions) {
			final Node node = root.insert((int) region.getSourceWidth() + 2 * mPadding + mSpacing,
					(int) region.getSourceHeight() + 2 * mPadding + mSpacing);
			if (node == null) {
				throw new TextureAtlasBuilderException("Could not place " + region + " in the atlas");
			}
			// This stub only records the position on the region, while AndEngine's builder also
			// adds each placed source to the atlas so that its bitmap lands there.
			region.setTexturePosition(node.mX + mPadding, node.mY + mPadding);
		}
	}

	private static class Node {
		private final int mX, mY, mWidth, mHeight;
		private Node mChildA, mChildB;
		private boolean mUsed;

		Node(final int pX, final int pY, final int pWidth, final int pHeight) {
			mX = pX;
			mY = pY;
			mWidth = pWidth;
			mHeight = pHeight;
		}

		/** The node the size now takes, or null when it does not fit here. */
		Node insert(final int pWidth, final int pHeight) {
			if (mChildA != null) {
				final Node node = mChildA.insert(pWidth, pHeight);
				return node != null ? node : mChildB.insert(pWidth, pHeight);
			}
			if (mUsed || pWidth > mWidth || pHeight > mHeight) {
				return null;
			}
			if (pWidth == mWidth && pHeight == mHeight) {
				mUsed = true;
				return this;
			}
			if (mWidth - pWidth > mHeight - pHeight) {
				mChildA = new Node(mX, mY, pWidth, mHeight);
				mChildB = new Node(mX + pWidth, mY, mWidth - pWidth, mHeight);
			} else {
				mChildA = new Node(mX, mY, mWidth, pHeight);
				mChildB = new Node(mX, mY + pHeight, mWidth, mHeight - pHeight);
			}
			return mChildA.insert(pWidth, pHeight);
		}
	}
}
