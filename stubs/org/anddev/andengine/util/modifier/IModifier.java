package org.anddev.andengine.util.modifier;

/**
 * Stand-in for AndEngine's IModifier: changes an item over time, and tells its listener when it
 * starts and finishes.
 */
public interface IModifier<T> {
	public void setRemoveWhenFinished(final boolean pRemoveWhenFinished);

	public boolean isRemoveWhenFinished();

	public boolean isFinished();

	/** Returns the seconds that it used of those given. */
	public float onUpdate(final float pSecondsElapsed, final T pItem);

	public void reset();

	public interface IModifierListener<T> {
		public void onModifierStarted(final IModifier<T> pModifier, final T pItem);

		public void onModifierFinished(final IModifier<T> pModifier, final T pItem);
	}
}
