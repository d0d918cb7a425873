/*
 * Keeps a static table of game audio assets, each loaded from the app's assets either as
 * looping-capable Music or as a short Sound effect, and drives them by table index. The index
 * constants and the array entries must line up by position. Playing and resuming only happen while
 * GameView.isNeedMusic is true; pause, stop and release ignore that flag. A loaded object is
 * cached in its SoundRes until releaseSound clears it.
 */
package com.prilerio.com.boomMan.res;

import com.prilerio.com.boomMan.core.GameView;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;

public class CSound {

	/**
	 * Type tags for SoundRes.type: BG_MUSIC entries fill the music field, EFFECT_MUSIC entries
	 * fill the sound field.
	 */
	public static final int BG_MUSIC = 0;
	public static final int EFFECT_MUSIC = 1;
	/**
	 * Static initializers run in textual order, so this starts at 0 and each constant below takes
	 * the next value: menu is 0 and die is 4.
	 */
	private static int sCount = 0;

	public static final int BG_SOUND_MENU = sCount++;
	public static final int BG_SOUND_PLAYING = sCount++;
	public static final int EFF_SOUND_BUTTON = sCount++;
	public static final int EFF_SOUND_TOP = sCount++;
	public static final int EFF_SOUND_DIE = sCount++;

	public static class SoundRes {
		public String		path;
		public int			type;
		public Sound		sound;
		public Music		music;

		public SoundRes(String path, int type) {
			this.path = path;
			this.type = type;
			sound = null;
			music = null;
		}
	}

	/**
	 * Position must match the index constants, e.g. index 1 (BG_SOUND_PLAYING) is play.ogg. A new
	 * sound needs both a constant and an entry at the same position.
	 */
	public static SoundRes[]	soundsArray	= { 
		new SoundRes("mfx/menu.ogg", BG_MUSIC), 
		new SoundRes("mfx/play.ogg", BG_MUSIC), 
		new SoundRes("mfx/Button.ogg", EFFECT_MUSIC),
		new SoundRes("mfx/top.ogg", EFFECT_MUSIC), 
		new SoundRes("mfx/die.ogg", EFFECT_MUSIC)};

	/**
	 * Creates the object for the entry's type and stores it in the entry. Load exceptions are only
	 * printed, so the field stays null on failure.
	 */
	public static void loadSound(GameView gameView, int sound) {
		if (soundsArray[sound].type == BG_MUSIC) {
			try {
				soundsArray[sound].music = MusicFactory.createMusicFromAsset(gameView.getmEngine().getMusicManager(), gameView.getContext(), soundsArray[sound].path);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		else if (soundsArray[sound].type == EFFECT_MUSIC) {
			try {
				soundsArray[sound].sound = SoundFactory.createSoundFromAsset(gameView.getmEngine().getSoundManager(), gameView.getContext(), soundsArray[sound].path);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Loads the entry on first use. A numOfLoop of -1 loops forever. Otherwise music plays once,
	 * while effects pass the count to setLoopCount.
	 */
	public static void playSound(GameView gameView, int sound, int numOfLoop) {
		if (sound >= 0) {
			if (soundsArray[sound].type == BG_MUSIC) {
				System.out.println("bgmussic " +GameView.isNeedMusic);
				
				if (GameView.isNeedMusic) {
					if (soundsArray[sound].music == null)
						loadSound(gameView, sound);
					// -1 means loop forever
					if (numOfLoop == -1) {
						soundsArray[sound].music.setLooping(true);
					} else
						soundsArray[sound].music.setLooping(false);
					
					System.out.println("setloop");
					
					// Volume is fixed at half regardless of caller.
					soundsArray[sound].music.setVolume(0.5f);
					soundsArray[sound].music.play();
					
					System.out.println("play");
				}
			}
			else if (soundsArray[sound].type == EFFECT_MUSIC)
				if (GameView.isNeedMusic) {
					if (soundsArray[sound].sound == null)
						loadSound(gameView, sound);
					if (numOfLoop == -1) {
						soundsArray[sound].sound.setLooping(true);
					} else {
						// For example, numOfLoop 2 sets a loop count of 2 on the effect.
						soundsArray[sound].sound.setLoopCount(numOfLoop);
					}
					soundsArray[sound].sound.setVolume(0.5f);
					soundsArray[sound].sound.play();
				}
		}
	}

	/**
	 * Does nothing if the entry was never loaded.
	 */
	public static void pauseSound(int sound) {
		if (sound >= 0) {
			if (soundsArray[sound].type == BG_MUSIC) {
				if (soundsArray[sound].music != null)
					soundsArray[sound].music.pause();
			}
			else
				if (soundsArray[sound].type == EFFECT_MUSIC)
					if (soundsArray[sound].sound != null)
						soundsArray[sound].sound.pause();
		}
	}

	public static void stopSound(int sound) {
		if (sound >= 0) {
			if (soundsArray[sound].type == BG_MUSIC) {
				if (soundsArray[sound].music != null)
					soundsArray[sound].music.stop();
			}
			else
				if (soundsArray[sound].type == EFFECT_MUSIC)
					if (soundsArray[sound].sound != null)
						soundsArray[sound].sound.stop();
		}
	}

	/**
	 * Unlike pause, this respects isNeedMusic, so turning music off keeps a paused track paused.
	 */
	public static void resumeSound(int sound) {
		if (sound >= 0) {
			if (soundsArray[sound].type == BG_MUSIC) {
				if (GameView.isNeedMusic)
					if (soundsArray[sound].music != null)
						soundsArray[sound].music.resume();
			}
			else
				if (soundsArray[sound].type == EFFECT_MUSIC)
					if (GameView.isNeedMusic)
						if (soundsArray[sound].sound != null)
							soundsArray[sound].sound.resume();
		}
	}

	/**
	 * Stops before releasing, then nulls the field so a later playSound(GameView, ...) reloads the
	 * asset.
	 */
	public static void releaseSound(int sound) {
		if (sound >= 0) {
			if (soundsArray[sound].type == BG_MUSIC) {
				if (soundsArray[sound].music != null) {
					soundsArray[sound].music.stop();
					soundsArray[sound].music.release();
					soundsArray[sound].music = null;
				}
			}
			else
				if (soundsArray[sound].type == EFFECT_MUSIC)
					if (soundsArray[sound].sound != null) {
						soundsArray[sound].sound.stop();
						soundsArray[sound].sound.release();
						soundsArray[sound].sound = null;
					}
		}
	}

	/**
	 * Never loads, so an entry that has not been loaded yet plays nothing. For music this happens
	 * silently; for effects it prints before returning.
	 */
	public static void playSound(int sound, boolean isLoop) {
		if(sound<0){
			System.out.println("sound<0");
		return;
		}
		if (soundsArray[sound].type == BG_MUSIC) {
			if (GameView.isNeedMusic)
				if (soundsArray[sound].music != null) {
					soundsArray[sound].music.setLooping(isLoop);
					soundsArray[sound].music.setVolume(0.5f);
					soundsArray[sound].music.play();
				}
		}
		else
			if (soundsArray[sound].type == EFFECT_MUSIC) {
				if (!GameView.isNeedMusic){
					System.out.println("ko can am thanh" + GameView.isNeedMusic);
					return;
				}
				 
				if (soundsArray[sound].sound == null){
					
					System.out.println("null");
					return;
				}
				 
				soundsArray[sound].sound.setLooping(isLoop);
				soundsArray[sound].sound.setVolume(0.5f);
				soundsArray[sound].sound.play();
				
			}
	}
}
