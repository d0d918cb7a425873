package org.anddev.andengine.entity;

/**
 * Stand-in for AndEngine's IEntity: what modifiers and setPosition(IEntity) read and write.
 */
public interface IEntity {
	public float getX();

	public float getY();

	public void setAlpha(final float pAlpha);
}
