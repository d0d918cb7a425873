/*
 * Checks the start-up path and what survives a restart: splash then menu with its music, the sound
 * switch kept in the SAVE preferences, the high score store across starts and its ranking, and the
 * total of the saved level scores. A restart is freshProcess, which resets static state, followed
 * by a new activity. Anything asserted after that must have come back from preferences.
 */
package com.prilerio.com.boomMan.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.prilerio.com.boomMan.GameHarness;
import com.prilerio.com.boomMan.res.CFont;
import com.prilerio.com.boomMan.res.CRes;
import com.prilerio.com.boomMan.res.CSound;
import com.prilerio.com.boomMan.screen.Menu;
import com.prilerio.com.boomMan.screen.Splash;

import org.anddev.andengine.audio.music.Music;
import org.junit.Test;

public class StartTest extends GameHarness {

	private static Music menuMusic() {
		return CSound.soundsArray[CSound.BG_SOUND_MENU].music;
	}

	@Test
	public void startShowsTheSplashThenTheMenuWithItsMusic() {
		start();
		assertTrue(screen() instanceof Splash);
		// Before any looper time passes, the splash already shows and the fonts, button sound and
		// store are loaded.
		assertEquals(1, shown(CRes.IMG_SPLASH));
		assertNotNull(CFont.getFont(CFont.FONT_SCORE));
		assertNotNull(CSound.soundsArray[CSound.EFF_SOUND_BUTTON].sound);
		assertNotNull(GameView.store);

		run(2.5);
		assertTrue(screen() instanceof Menu);
		assertEquals(1, shown(CRes.IMG_BG_MENU));
		assertEquals(1, shown(CRes.IMG_BUTTON_PLAY));
		assertEquals(1, shown(CRes.IMG_BUTTON_SOUND_ON));
		assertEquals(0, shown(CRes.IMG_BUTTON_SOUND_OFF));
		assertTrue(menuMusic().isPlaying());
		// The frame holds only the render view, so no banner is showing on the menu.
		assertEquals(1, frame().getChildCount());
	}

	@Test
	public void soundButtonTurnsTheMusicOffAndTheNextStartRemembers() {
		startToMenu();
		// The sound button, given in scene units; the harness scales it to the view's pixel size.
		tap(1195, 710);
		assertFalse(menuMusic().isPlaying());
		assertEquals(1, shown(CRes.IMG_BUTTON_SOUND_OFF));
		assertFalse(game.getSharedPreferences("SAVE", Context.MODE_PRIVATE).getBoolean("Sound", true));

		freshProcess();
		startToMenu();
		assertEquals(1, shown(CRes.IMG_BUTTON_SOUND_OFF));
		assertEquals(0, shown(CRes.IMG_BUTTON_SOUND_ON));
		// After a restart with sound off, the menu music may not be loaded at all, so either case
		// counts as silent.
		assertTrue(menuMusic() == null || !menuMusic().isPlaying());

		tap(1195, 710);
		assertTrue(menuMusic().isPlaying());
		assertTrue(game.getSharedPreferences("SAVE", Context.MODE_PRIVATE).getBoolean("Sound", false));
	}

	@Test
	public void storeKeepsItsTableAndLastPlayerAcrossStarts() {
		start();
		assertTrue(GameView.store.PutHighScore("Ann", 50));
		assertTrue(GameView.store.PutHighScore("Bob", 30));
		GameView.store.setLatestPlayerName("Bob");
		GameView.store.setLatestLevel(4);

		freshProcess();
		start();
		assertEquals("Ann", GameView.store.getHighScore(0).getName());
		assertEquals(30, GameView.store.getHighScore(1).getScore());
		assertEquals("Bob", game.getPreferences(Context.MODE_PRIVATE).getString("lastestNameFMA", null));
		assertEquals(4, game.getPreferences(Context.MODE_PRIVATE).getInt("lastestLevelFMA", 0));
		assertEquals("Bob", GameView.store.getLatestPlayerName());
		assertEquals(4, GameView.store.getLatestLevel());
	}

	@Test
	public void storeRanksHighScores() {
		start();
		CStore store = GameView.store;
		assertEquals("Player 1", store.getHighScore(0).getName());
		// Trace: after a, b and c the top three are a 50, c 30, b 10. Then d 40 goes in second and
		// pushes b out of the three. e 30 only ties the lowest and is refused, so a new score must
		// beat the lowest one strictly, as isHighScore(31) and isHighScore(30) confirm.
		store.PutHighScore("a", 50);
		store.PutHighScore("b", 10);
		store.PutHighScore("c", 30);
		assertTrue(store.PutHighScore("d", 40));
		assertFalse(store.PutHighScore("e", 30));
		assertEquals("a d c", store.getHighScore(0).getName() + " " + store.getHighScore(1).getName() + " "
				+ store.getHighScore(2).getName());
		assertTrue(store.isHighScore(31));
		assertFalse(store.isHighScore(30));

		// The overloads with an extra int rank differently: f with 35 ends up first, ahead of the
		// earlier 50. Their check accepts 20 but refuses 100.
		assertTrue(store.PutHighScore("f", 1, 35));
		assertEquals("f", store.getHighScore(0).getName());
		assertEquals(40, store.getHighScore(1).getScore());
		assertFalse(store.isHighScore(1, 100));
		assertTrue(store.isHighScore(1, 20));
	}

	@Test
	public void highScoreIsTheSumOfTheDecodedEvenBestScores() {
		start();
		// Trace: only levels 1 and 30 count, for 1200 + 560 = 1760. Level 2's value is one off an
		// exact encoding. Level 3 decodes to the odd 35. Level 31 is not summed.
		prefs().edit().putInt("KEY_LEVEL_SCORE1", encodedScore(1200)).putInt("KEY_LEVEL_SCORE30", encodedScore(560))
				.putInt("KEY_LEVEL_SCORE2", encodedScore(1200) + 1).putInt("KEY_LEVEL_SCORE31", encodedScore(40))
				.putInt("KEY_LEVEL_SCORE3", encodedScore(35)).commit();
		assertEquals(1760, game.getHighScore());
	}
}
