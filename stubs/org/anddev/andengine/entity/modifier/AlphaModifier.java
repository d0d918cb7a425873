/*
 * Each update uses at most the time left, so alpha ends exactly on the target: with duration 1,
 * two updates of 0.6 seconds return 0.6, then 0.4.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine's AlphaModifier: moves the alpha from one value to another over its
 * duration.
 */
public class AlphaModifier extends EntityModifier {
	private final float mDuration, mFromAlpha, mToAlpha;
	private float mSecondsElapsed;
	private boolean mStarted;

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		this(pDuration, pFromAlpha, pToAlpha, null);
	}

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha,
			final IEntityModifierListener pModifierListener) {
		super(pModifierListener);
		this.mDuration = pDuration;
		this.mFromAlpha = pFromAlpha;
		this.mToAlpha = pToAlpha;
	}

	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished)
			return 0;
		if (!this.mStarted) {
			this.mStarted = true;
			if (this.mModifierListener != null)
				this.mModifierListener.onModifierStarted(this, pItem);
		}
		final float used = Math.min(this.mDuration - this.mSecondsElapsed, pSecondsElapsed);
		this.mSecondsElapsed += used;
		pItem.setAlpha(this.mFromAlpha + (this.mToAlpha - this.mFromAlpha) * this.mSecondsElapsed / this.mDuration);
		if (this.mSecondsElapsed >= this.mDuration) {
			this.mFinished = true;
			if (this.mModifierListener != null)
				this.mModifierListener.onModifierFinished(this, pItem);
		}
		return used;
	}

	public void reset() {
		this.mSecondsElapsed = 0;
		this.mStarted = false;
		this.mFinished = false;
	}
}
