package com.prilerio.com.boomMan.res;

/**
 * An engine text whose buffers can be freed.
 */
public interface QText {
	public void unloadTextureBuffer();
}
