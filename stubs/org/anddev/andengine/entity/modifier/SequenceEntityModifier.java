package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine's SequenceEntityModifier: runs its modifiers one after another.
 */
public class SequenceEntityModifier extends EntityModifier {
	private final IEntityModifier[] mEntityModifiers;
	private int mCurrentIndex;

	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
		// No listener is passed, so nothing hears the sequence finish; AndEngine's
		// SequenceEntityModifier constructors can take one and call it then.
		super(null);
		this.mEntityModifiers = pEntityModifiers;
	}

	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float remaining = pSecondsElapsed;
		while (remaining > 0 && !this.mFinished) {
			final IEntityModifier current = this.mEntityModifiers[this.mCurrentIndex];
			remaining -= current.onUpdate(remaining, pItem);
			if (current.isFinished() && ++this.mCurrentIndex == this.mEntityModifiers.length)
				this.mFinished = true;
		}
		return pSecondsElapsed - remaining;
	}

	public void reset() {
		this.mCurrentIndex = 0;
		this.mFinished = false;
		for (final IEntityModifier modifier : this.mEntityModifiers)
			modifier.reset();
	}
}
