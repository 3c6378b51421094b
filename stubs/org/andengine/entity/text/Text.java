/* Stand-in for AndEngine's Text: keeps its string and font; nothing is drawn. */
package org.andengine.entity.text;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Shape {
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mText = pText;
	}

	public CharSequence getText() {
		return mText;
	}

	/**
	 * Never limited by pCharactersMaximum; AndEngine throws OutOfCharactersException here.
	 */
	public void setText(final CharSequence pText) {
		mText = pText;
	}
}
