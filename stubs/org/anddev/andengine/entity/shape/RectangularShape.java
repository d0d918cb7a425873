package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.buffer.BufferObject;

/**
 * Stand-in for AndEngine's RectangularShape: an entity with a size, a vertex buffer and a blend
 * function.
 */
public class RectangularShape extends Entity {
	protected float mWidth, mHeight;
	private final BufferObject mVertexBuffer = new BufferObject();
	private int mSourceBlendFunction, mDestinationBlendFunction;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	/**
	 * This stub changes only the fields; AndEngine also updates the vertex buffer for the new
	 * size.
	 */
	public void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public BufferObject getVertexBuffer() {
		return this.mVertexBuffer;
	}

	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		this.mSourceBlendFunction = pSourceBlendFunction;
		this.mDestinationBlendFunction = pDestinationBlendFunction;
	}
}
