package org.anddev.andengine.audio;

/**
 * Stand-in for AndEngine's BaseAudioEntity: nothing is heard; it keeps whether it plays, loops
 * and at what volume.
 */
public abstract class BaseAudioEntity {
	protected boolean mPlaying;
	protected boolean mLooping;
	protected float mVolume = 1;

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public void resume() {
		this.mPlaying = true;
	}

	public void stop() {
		this.mPlaying = false;
	}

	public void release() {
		this.mPlaying = false;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}
}
