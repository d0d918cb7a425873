package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

/**
 * Stand-in for AndEngine's Font: no glyphs are drawn into its texture; texts are measured with a
 * Paint of its typeface and size.
 */
public class Font {
	protected final Texture mTexture;
	protected final Paint mPaint = new Paint();

	public Font(final Texture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mTexture = pTexture;
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.setColor(pColor);
	}

	public float getStringWidth(final String pText) {
		return this.mPaint.measureText(pText);
	}

	/** A line is as high as the font's size. */
	public int getLineHeight() {
		return (int) Math.ceil(this.mPaint.getTextSize());
	}
}
