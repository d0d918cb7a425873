package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.buffer.BufferObject;
import org.anddev.andengine.opengl.texture.Texture;

/**
 * Stand-in for AndEngine's TextureRegion: a rectangle of a texture, with its texture buffer.
 */
public class TextureRegion {
	protected final Texture mTexture;
	/**
	 * These are final here, so a region never moves or changes size; AndEngine's regions can be
	 * repositioned and resized.
	 */
	protected final int mTexturePositionX, mTexturePositionY;
	protected final int mWidth, mHeight;
	private final BufferObject mTextureBuffer = new BufferObject();

	public TextureRegion(final Texture pTexture, final int pTexturePositionX, final int pTexturePositionY,
			final int pWidth, final int pHeight) {
		this.mTexture = pTexture;
		this.mTexturePositionX = pTexturePositionX;
		this.mTexturePositionY = pTexturePositionY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public Texture getTexture() {
		return this.mTexture;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	public BufferObject getTextureBuffer() {
		return this.mTextureBuffer;
	}
}
