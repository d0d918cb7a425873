package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.buffer.BufferObject;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

/**
 * Stand-in for AndEngine's Text: its size is measured from its font, the widest line by the
 * number of lines.
 */
public class Text extends RectangularShape {
	protected final Font mFont;
	protected final HorizontalAlign mHorizontalAlign;
	private final BufferObject mTextureBuffer = new BufferObject();
	private String mText;

	public Text(final float pX, final float pY, final Font pFont, final String pText) {
		this(pX, pY, pFont, pText, HorizontalAlign.LEFT);
	}

	public Text(final float pX, final float pY, final Font pFont, final String pText, final HorizontalAlign pHorizontalAlign) {
		super(pX, pY, 0, 0);
		this.mFont = pFont;
		this.mHorizontalAlign = pHorizontalAlign;
		this.updateText(pText);
	}

	protected void updateText(final String pText) {
		this.mText = pText;
		final String[] lines = pText.split("\n", -1);
		float width = 0;
		for (final String line : lines)
			width = Math.max(width, this.mFont.getStringWidth(line));
		this.mWidth = width;
		// The height is the number of lines times the line height, with no gap between lines as
		// AndEngine adds: "a\nb" in a 30 px font is 60 high.
		this.mHeight = lines.length * this.mFont.getLineHeight();
	}

	public BufferObject getTextureBuffer() {
		return this.mTextureBuffer;
	}

	@Override
	public String toString() {
		return this.mText;
	}
}
