package org.anddev.andengine.opengl.texture;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for AndEngine's TextureOptions: the filter a texture would be drawn with.
 */
public class TextureOptions {
	public static final TextureOptions DEFAULT = new TextureOptions(GL10.GL_NEAREST);
	public static final TextureOptions BILINEAR = new TextureOptions(GL10.GL_LINEAR);

	public final int mFilter;

	public TextureOptions(final int pFilter) {
		this.mFilter = pFilter;
	}
}
