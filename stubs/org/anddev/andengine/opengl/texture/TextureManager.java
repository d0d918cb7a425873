package org.anddev.andengine.opengl.texture;

import java.util.HashSet;

/**
 * Stand-in for AndEngine's TextureManager: keeps the textures that are loaded.
 */
public class TextureManager {
	private final HashSet<Texture> mTexturesManaged = new HashSet<Texture>();

	public boolean loadTexture(final Texture pTexture) {
		return this.mTexturesManaged.add(pTexture);
	}

	public boolean unloadTexture(final Texture pTexture) {
		return this.mTexturesManaged.remove(pTexture);
	}
}
