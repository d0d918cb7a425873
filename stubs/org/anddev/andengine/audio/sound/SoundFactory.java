package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

/**
 * Stand-in for AndEngine's SoundFactory: opens the asset, which must exist, and makes a silent
 * Sound for it.
 */
public class SoundFactory {
	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath)
			throws IOException {
		pContext.getAssets().open(pAssetPath).close();
		final Sound sound = new Sound();
		pSoundManager.add(sound);
		return sound;
	}
}
