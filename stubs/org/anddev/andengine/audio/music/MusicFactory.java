package org.anddev.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

/**
 * Stand-in for AndEngine's MusicFactory: opens the asset, which must exist, and makes a silent
 * Music for it.
 */
public class MusicFactory {
	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath)
			throws IOException {
		pContext.getAssets().open(pAssetPath).close();
		final Music music = new Music();
		pMusicManager.add(music);
		return music;
	}
}
