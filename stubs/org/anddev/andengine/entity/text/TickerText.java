package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

/**
 * Stand-in for AndEngine's TickerText. Revealing the characters over time is drawing, and nothing
 * is drawn here, so it is a plain Text.
 */
public class TickerText extends Text {
	public TickerText(final float pX, final float pY, final Font pFont, final String pText,
			final HorizontalAlign pHorizontalAlign, final float pCharactersPerSecond) {
		super(pX, pY, pFont, pText, pHorizontalAlign);
	}
}
