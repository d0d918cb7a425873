package org.anddev.andengine.opengl.font;

import java.util.ArrayList;

/**
 * Stand-in for AndEngine's FontManager: keeps the fonts that are loaded.
 */
public class FontManager {
	private final ArrayList<Font> mFontsManaged = new ArrayList<Font>();

	public void loadFont(final Font pFont) {
		this.mFontsManaged.add(pFont);
	}
}
