package org.anddev.andengine.audio.sound;

import org.anddev.andengine.audio.BaseAudioEntity;

/**
 * Stand-in for AndEngine's Sound: also keeps how often it repeats.
 */
public class Sound extends BaseAudioEntity {
	private int mLoopCount;

	public void setLoopCount(final int pLoopCount) {
		this.mLoopCount = pLoopCount;
	}
}
