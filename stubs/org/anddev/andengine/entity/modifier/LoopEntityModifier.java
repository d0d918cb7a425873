/*
 * Time left over after a finish goes into the restarted modifier within the same update.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine's LoopEntityModifier: starts its modifier again each time it finishes,
 * forever.
 */
public class LoopEntityModifier extends EntityModifier {
	private final IEntityModifier mEntityModifier;

	public LoopEntityModifier(final IEntityModifier pEntityModifier) {
		super(null);
		this.mEntityModifier = pEntityModifier;
	}

	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float remaining = pSecondsElapsed;
		while (remaining > 0) {
			remaining -= this.mEntityModifier.onUpdate(remaining, pItem);
			if (this.mEntityModifier.isFinished())
				this.mEntityModifier.reset();
		}
		return pSecondsElapsed;
	}

	public void reset() {
		this.mEntityModifier.reset();
	}
}
