package org.anddev.andengine.opengl.texture;

/**
 * Stand-in for AndEngine's Texture: its size and options; nothing is uploaded.
 */
public abstract class Texture {
	protected final int mWidth, mHeight;
	protected final TextureOptions mTextureOptions;

	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mTextureOptions = pTextureOptions;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}
}
