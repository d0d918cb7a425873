package org.anddev.andengine.opengl.buffer;

/**
 * Stand-in for AndEngine's BufferObject: nothing is uploaded, so it only stands for a buffer that
 * the active BufferObjectManager holds from its creation on.
 */
public class BufferObject {
	public BufferObject() {
		BufferObjectManager.getActiveInstance().loadBufferObject(this);
	}
}
