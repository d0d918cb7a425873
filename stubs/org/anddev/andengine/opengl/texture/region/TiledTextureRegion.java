package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.Texture;

/**
 * Stand-in for AndEngine's TiledTextureRegion: a grid of equal tiles, numbered row by row, and the
 * index of the tile shown. A deep copy has its own index.
 */
public class TiledTextureRegion extends TextureRegion {
	private final int mTileColumns, mTileRows;
	private int mCurrentTileIndex;

	public TiledTextureRegion(final Texture pTexture, final int pTexturePositionX, final int pTexturePositionY,
			final int pWidth, final int pHeight, final int pTileColumns, final int pTileRows) {
		super(pTexture, pTexturePositionX, pTexturePositionY, pWidth, pHeight);
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
	}

	public int getTileWidth() {
		return this.mWidth / this.mTileColumns;
	}

	public int getTileHeight() {
		return this.mHeight / this.mTileRows;
	}

	public int getTileCount() {
		return this.mTileColumns * this.mTileRows;
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	/**
	 * Stores the index only; AndEngine also shifts the texture coordinates to that tile.
	 */
	public void setCurrentTileIndex(final int pTileIndex) {
		this.mCurrentTileIndex = pTileIndex;
	}

	public void setCurrentTileIndex(final int pTileColumn, final int pTileRow) {
		this.mCurrentTileIndex = pTileRow * this.mTileColumns + pTileColumn;
	}

	/**
	 * The copy starts at tile 0; AndEngine's copy keeps the current tile.
	 */
	public TiledTextureRegion deepCopy() {
		return new TiledTextureRegion(this.mTexture, this.mTexturePositionX, this.mTexturePositionY,
				this.mWidth, this.mHeight, this.mTileColumns, this.mTileRows);
	}
}
