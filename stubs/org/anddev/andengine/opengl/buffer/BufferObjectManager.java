package org.anddev.andengine.opengl.buffer;

import java.util.HashSet;

/**
 * Stand-in for AndEngine's BufferObjectManager: keeps the buffers that are loaded.
 */
public class BufferObjectManager {
	/**
	 * This instance is fixed for the whole process, and nothing can replace it as AndEngine's
	 * setActiveInstance does.
	 */
	private static final BufferObjectManager sActiveInstance = new BufferObjectManager();

	private final HashSet<BufferObject> mBufferObjectsLoaded = new HashSet<BufferObject>();

	public static BufferObjectManager getActiveInstance() {
		return sActiveInstance;
	}

	public synchronized void loadBufferObject(final BufferObject pBufferObject) {
		this.mBufferObjectsLoaded.add(pBufferObject);
	}

	public synchronized void unloadBufferObject(final BufferObject pBufferObject) {
		this.mBufferObjectsLoaded.remove(pBufferObject);
	}
}
