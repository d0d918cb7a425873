/*
 * Children keep their attach order until sortChildren is called; setZIndex alone does not move
 * them. Scale and rotation are stored but nothing here reads them, and drawing only visits visible
 * children without rendering anything, so the getters for position, visibility, z-index and alpha
 * expose all the state that can be seen. reset leaves position and z-index as they were.
 */
package org.anddev.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;

/**
 * Stand-in for AndEngine's Entity: the scene graph without OpenGL. An update runs the entity's
 * modifiers, its update handlers, then its children; each list is walked over a copy, so it may
 * change while it runs.
 */
public class Entity implements IEntity {
	private static final Comparator<Entity> Z_INDEX_COMPARATOR = new Comparator<Entity>() {
		public int compare(final Entity pA, final Entity pB) {
			return Integer.compare(pA.mZIndex, pB.mZIndex);
		}
	};

	protected float mX, mY;
	protected float mRotationCenterX, mRotationCenterY;
	private boolean mVisible = true;
	private int mZIndex;
	private float mAlpha = 1;
	private float mScale = 1;
	private float mRotation;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public void setPosition(final IEntity pOtherEntity) {
		this.setPosition(pOtherEntity.getX(), pOtherEntity.getY());
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public int getZIndex() {
		return this.mZIndex;
	}

	public void setZIndex(final int pZIndex) {
		this.mZIndex = pZIndex;
	}

	public float getAlpha() {
		return this.mAlpha;
	}

	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public void setScale(final float pScale) {
		this.mScale = pScale;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public Entity getChild(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	public void attachChild(final Entity pEntity) {
		this.mChildren.add(pEntity);
	}

	public boolean detachChild(final Entity pEntity) {
		return this.mChildren.remove(pEntity);
	}

	/** Orders the children by z-index; children with equal z-index keep their order. */
	public void sortChildren() {
		Collections.sort(this.mChildren, Z_INDEX_COMPARATOR);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
		return this.mEntityModifiers.remove(pEntityModifier);
	}

	public void onUpdate(final float pSecondsElapsed) {
		this.onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(this.mEntityModifiers)) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished() && modifier.isRemoveWhenFinished())
				this.mEntityModifiers.remove(modifier);
		}
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers))
			handler.onUpdate(pSecondsElapsed);
		for (final Entity child : new ArrayList<Entity>(this.mChildren))
			child.onUpdate(pSecondsElapsed);
	}

	/** Draws nothing itself: visits the visible children, so subclasses can wrap their drawing. */
	protected void onManagedDraw(final GL10 pGL, final Camera pCamera) {
		for (final Entity child : new ArrayList<Entity>(this.mChildren))
			if (child.mVisible)
				child.onManagedDraw(pGL, pCamera);
	}

	/** Puts visibility, alpha, scale and rotation back, restarts the modifiers, and resets the children. */
	public void reset() {
		this.mVisible = true;
		this.mAlpha = 1;
		this.mScale = 1;
		this.mRotation = 0;
		for (final IEntityModifier modifier : this.mEntityModifiers)
			modifier.reset();
		for (final Entity child : this.mChildren)
			child.reset();
	}
}
