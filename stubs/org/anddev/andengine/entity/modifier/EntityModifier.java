package org.anddev.andengine.entity.modifier;

/**
 * Stand-in for AndEngine's EntityModifier: the finished and remove-when-finished state and the
 * listener that the modifiers share.
 */
public abstract class EntityModifier implements IEntityModifier {
	protected final IEntityModifierListener mModifierListener;
	protected boolean mFinished;
	private boolean mRemoveWhenFinished = true;

	public EntityModifier(final IEntityModifierListener pModifierListener) {
		this.mModifierListener = pModifierListener;
	}

	public boolean isFinished() {
		return this.mFinished;
	}

	public boolean isRemoveWhenFinished() {
		return this.mRemoveWhenFinished;
	}

	public void setRemoveWhenFinished(final boolean pRemoveWhenFinished) {
		this.mRemoveWhenFinished = pRemoveWhenFinished;
	}
}
