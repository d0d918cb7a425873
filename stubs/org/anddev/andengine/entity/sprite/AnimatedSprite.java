package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Stand-in for AndEngine's AnimatedSprite: one tile of its region in size. An animation steps
 * through the tiles with the update time, looping or stopping on the last tile.
 */
public class AnimatedSprite extends BaseSprite {
	private boolean mAnimationRunning;
	private boolean mLoop;
	private long mFrameDuration;
	private float mAnimationMillis;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
	}

	@Override
	public TiledTextureRegion getTextureRegion() {
		return (TiledTextureRegion) this.mTextureRegion;
	}

	public AnimatedSprite animate(final long pFrameDurationEach) {
		return this.animate(pFrameDurationEach, true);
	}

	/**
	 * This stub has no animation listener and no per-frame duration array, unlike AndEngine's
	 * animate overloads, so every tile shows for the same time.
	 */
	public AnimatedSprite animate(final long pFrameDurationEach, final boolean pLoop) {
		this.mFrameDuration = pFrameDurationEach;
		this.mLoop = pLoop;
		this.mAnimationMillis = 0;
		this.mAnimationRunning = true;
		this.setCurrentTileIndex(0);
		return this;
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	public int getCurrentTileIndex() {
		return this.getTextureRegion().getCurrentTileIndex();
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		this.getTextureRegion().setCurrentTileIndex(pTileIndex);
	}

	public void setCurrentTileIndex(final int pTileColumn, final int pTileRow) {
		this.getTextureRegion().setCurrentTileIndex(pTileColumn, pTileRow);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (this.mAnimationRunning) {
			this.mAnimationMillis += pSecondsElapsed * 1000;
			final int frame = (int) (this.mAnimationMillis / this.mFrameDuration);
			final int tileCount = this.getTextureRegion().getTileCount();
			if (this.mLoop) {
				this.setCurrentTileIndex(frame % tileCount);
			} else {
				this.setCurrentTileIndex(Math.min(frame, tileCount - 1));
				if (frame >= tileCount - 1)
					this.mAnimationRunning = false;
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
